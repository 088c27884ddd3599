package com.mirivik.jswew;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.io.File;
import java.io.IOException;

class MainActivity$11 extends WebChromeClient {
    final MainActivity activity;

    MainActivity$11(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webview, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (Build.VERSION.SDK_INT < 21) {
            return false;
        }
        this.activity.fileChooserParams = fileChooserParams;
        this.activity.filePathCallback = filePathCallback;
        if (this.activity.canOpenFileChooser()) {
            String[] arrstring = this.activity.fileChooserParams.getAcceptTypes();
            int n = arrstring.length;
            boolean accept_image = false;
            boolean accept_video = false;
            for (int i = 0; i < n; ++i) {
                String[] arrstring2 = arrstring[i].split(StringCipher.decrypt("90a2bfcb0b6eff59abec84f21078d2a5"));
                int n2 = arrstring2.length;
                for (int j = 0; j < n2; ++j) {
                    String to_test = arrstring2[j];
                    int k;
                    if (to_test.hashCode() != 41861) {
                        if ((to_test.hashCode() != 1911932022) || (!to_test.equals(StringCipher.decrypt("49944177d4f5ca662b166829ffaaab53")))) {
                            if (to_test.hashCode() != 452781974) continue;
                            if (!to_test.equals(StringCipher.decrypt("35a6f874e4d531d34610b74606454470"))) continue;
                            k = 2;
                        } else {
                            k = 1;
                        }
                    } else {
                        if (!to_test.equals(StringCipher.decrypt("7cef355b8d8b9b15c85f79c926d6cf84"))) continue;
                        k = 0;
                    }
                    switch (k) {
                        case 0: {
                            // accepts everything: falls through to enable both capture intents
                            accept_video = true;
                        }
                        case 1: {
                            accept_image = true;
                            break;
                        }
                        case 2: {
                            accept_video = true;
                            break;
                        }
                    }
                }
            }
            if (arrstring.length == 0) {
                accept_image = true;
                accept_video = true;
            }
            Intent take_picture_intent = null;
            if (accept_image) {
                take_picture_intent = new Intent(StringCipher.decrypt("0fbbc8d9559e551437ef272592b249016a49c03e7f2f23fc8d02efe7db997ba9d086e0d0aa00b4fd9ca6103d7cc49791"));
                if (take_picture_intent.resolveActivity(this.activity.getPackageManager()) != null) {
                    File photoFile = null;
                    try {
                        photoFile = this.activity.createCameraImageFile();
                        take_picture_intent.putExtra(StringCipher.decrypt("3bfd10cc47fc7f61686e5c7f46796f51"), this.activity.cameraImagePath);
                    } catch (IOException e) {
                        Log.e(StringCipher.decrypt("79d25e94b07760ad8420e312e80cc775"), StringCipher.decrypt("cd13cc305eeee7de83bd2f2d3c61760fbdbbb392390ef11ea01bea4b06e6c180"), e);
                    }
                    if (photoFile == null) {
                        this.activity.cameraImagePath = null;
                        take_picture_intent = null;
                    } else {
                        this.activity.cameraImagePath = StringCipher.decrypt("6f62698975d40f25d044249d3b2ecf48") + photoFile.getAbsolutePath();
                        take_picture_intent.putExtra(StringCipher.decrypt("1b557ca7a2ccea3ceac23111c628b700"), Uri.fromFile(photoFile));
                    }
                }
            }
            Intent take_video_intent = null;
            if (accept_video) {
                take_video_intent = new Intent(StringCipher.decrypt("0fbbc8d9559e551437ef272592b249016ed32074a2dc6b3cba6fb0e2cf756bf3d086e0d0aa00b4fd9ca6103d7cc49791"));
                if (take_video_intent.resolveActivity(this.activity.getPackageManager()) != null) {
                    File videoFile = null;
                    try {
                        videoFile = this.activity.createImageFile();
                    } catch (IOException e2) {
                        Log.e(StringCipher.decrypt("79d25e94b07760ad8420e312e80cc775"), StringCipher.decrypt("41efdb98de5a000404000121d338f4b9bdbbb392390ef11ea01bea4b06e6c180"), e2);
                    }
                    if (videoFile == null) {
                        this.activity.cameraVideoPath = null;
                        take_video_intent = null;
                    } else {
                        this.activity.cameraVideoPath = StringCipher.decrypt("6f62698975d40f25d044249d3b2ecf48") + videoFile.getAbsolutePath();
                        take_video_intent.putExtra(StringCipher.decrypt("1b557ca7a2ccea3ceac23111c628b700"), Uri.fromFile(videoFile));
                    }
                }
            }
            Intent content_selection_intent = new Intent(StringCipher.decrypt("0eef3df4b17ca231014ba1349a51067354c02c64a99ad896f8175f79c56d853b89299c6f457d76dc329be0891ebdc1ed"));
            content_selection_intent.addCategory(StringCipher.decrypt("ce79f9b5c90d03561fb301819a7417932d8f2f20137389b9557326b0fe0a21141425034f5dff7989dccbaea324f066aa"));
            content_selection_intent.setType(StringCipher.decrypt("49944177d4f5ca662b166829ffaaab53"));
            content_selection_intent.putExtra(StringCipher.decrypt("009951fa02f1e1c7f87cd5e94c2e3e9e7730a34bece4e42179a0341bbbe1bef43053f7daa1e7207f1b25b9afcad78e11"), true);
            Intent[] extra_intents;
            if (take_picture_intent != null && take_video_intent != null) {
                extra_intents = new Intent[]{take_picture_intent, take_video_intent};
            } else if (take_picture_intent != null) {
                extra_intents = new Intent[]{take_picture_intent};
            } else if (take_video_intent != null) {
                extra_intents = new Intent[]{take_video_intent};
            } else {
                extra_intents = new Intent[0];
            }
            Intent choose_file_intent = new Intent(StringCipher.decrypt("0eef3df4b17ca231014ba1349a51067355a6843293b7d1769dacb1142a48f409"));
            choose_file_intent.putExtra(StringCipher.decrypt("009951fa02f1e1c7f87cd5e94c2e3e9ec083ae0b3d334f63dfdaccabd07f4d11"), content_selection_intent);
            choose_file_intent.putExtra(StringCipher.decrypt("009951fa02f1e1c7f87cd5e94c2e3e9ee426ef9e82dcf8e212c3a552a6ca04b2"), StringCipher.decrypt("928d9c2e485e9f93be9570a169661ea7"));
            choose_file_intent.putExtra(StringCipher.decrypt("009951fa02f1e1c7f87cd5e94c2e3e9e7ecef31dcbe1e845b102ce2fbf4fe76eef7be7ac2000fd6242b782a0d790075f"), extra_intents);
            this.activity.startActivityForResult(choose_file_intent, 776);
            return true;
        }
        return false;
    }
}
