/*
 * Handles a WebView's request to choose a file. It stores the params and the result callback on
 * MainActivity, then reads the accepted types to decide whether to build takePictureIntent,
 * takeVideoIntent or both. For each one it creates a file and passes that file's Uri as an extra.
 * Finally it launches chooseFileIntent, which wraps a content selection intent and carries the
 * built intents as extras, under request code 776.
 */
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

class FileChooserClient extends WebChromeClient {
    final MainActivity activity;

    FileChooserClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webview, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Below API 21 the method returns false, which tells the WebView this client did not
        // handle the request.
        if (Build.VERSION.SDK_INT < 21) {
            return false;
        }
        // These are stored on the activity before any check, so the activity's result handling can
        // reach the callback after this method returns.
        this.activity.fileChooserParams = fileChooserParams;
        this.activity.filePathCallback = filePathCallback;
        // When the activity says it cannot open a chooser, false is returned and nothing is
        // launched.
        if (this.activity.canOpenFileChooser()) {
            String[] acceptTypes = this.activity.fileChooserParams.getAcceptTypes();
            int n = acceptTypes.length;
            boolean acceptImage = false;
            boolean acceptVideo = false;
            for (int i = 0; i < n; ++i) {
                // Each accept entry may hold several types, which are split here on a decrypted
                // separator.
                String[] types = acceptTypes[i].split(StringCipher.decrypt("90a2bfcb0b6eff59abec84f21078d2a5"));
                int n2 = types.length;
                for (int j = 0; j < n2; ++j) {
                    String type = types[j];
                    int k;
                    // Each type is matched by hash first and by equals second, mapping it to k =
                    // 0, 1 or 2; a type matching none of them is skipped.
                    if (type.hashCode() != 41861) {
                        if ((type.hashCode() != 1911932022) || (!type.equals(StringCipher.decrypt("49944177d4f5ca662b166829ffaaab53")))) {
                            if (type.hashCode() != 452781974) continue;
                            if (!type.equals(StringCipher.decrypt("35a6f874e4d531d34610b74606454470"))) continue;
                            k = 2;
                        } else {
                            k = 1;
                        }
                    } else {
                        if (!type.equals(StringCipher.decrypt("7cef355b8d8b9b15c85f79c926d6cf84"))) continue;
                        k = 0;
                    }
                    // k = 0 enables video and then image, k = 1 enables image only, and k = 2
                    // enables video only.
                    switch (k) {
                        case 0: {
                            // accepts everything: falls through to enable both capture intents
                            acceptVideo = true;
                        }
                        case 1: {
                            acceptImage = true;
                            break;
                        }
                        case 2: {
                            acceptVideo = true;
                            break;
                        }
                    }
                }
            }
            // An empty accept list enables both intents.
            if (acceptTypes.length == 0) {
                acceptImage = true;
                acceptVideo = true;
            }
            Intent takePictureIntent = null;
            if (acceptImage) {
                takePictureIntent = new Intent(StringCipher.decrypt("0fbbc8d9559e551437ef272592b249016a49c03e7f2f23fc8d02efe7db997ba9d086e0d0aa00b4fd9ca6103d7cc49791"));
                // A file is prepared only when some app resolves the intent; otherwise the intent
                // is kept, but without a file extra.
                if (takePictureIntent.resolveActivity(this.activity.getPackageManager()) != null) {
                    File photoFile = null;
                    try {
                        // The activity's cameraImagePath, as it stands after
                        // createCameraImageFile, goes into an extra. An IOException is logged and
                        // leaves photoFile null.
                        photoFile = this.activity.createCameraImageFile();
                        takePictureIntent.putExtra(StringCipher.decrypt("3bfd10cc47fc7f61686e5c7f46796f51"), this.activity.cameraImagePath);
                    } catch (IOException e) {
                        Log.e(StringCipher.decrypt("79d25e94b07760ad8420e312e80cc775"), StringCipher.decrypt("cd13cc305eeee7de83bd2f2d3c61760fbdbbb392390ef11ea01bea4b06e6c180"), e);
                    }
                    // Without a file, the intent is dropped and the stored path is cleared, so no
                    // stale path remains on the activity.
                    if (photoFile == null) {
                        this.activity.cameraImagePath = null;
                        takePictureIntent = null;
                    } else {
                        // The stored path is a decrypted prefix followed by the file's absolute
                        // path, and the file's Uri is passed as an extra.
                        this.activity.cameraImagePath = StringCipher.decrypt("6f62698975d40f25d044249d3b2ecf48") + photoFile.getAbsolutePath();
                        takePictureIntent.putExtra(StringCipher.decrypt("1b557ca7a2ccea3ceac23111c628b700"), Uri.fromFile(photoFile));
                    }
                }
            }
            Intent takeVideoIntent = null;
            if (acceptVideo) {
                takeVideoIntent = new Intent(StringCipher.decrypt("0fbbc8d9559e551437ef272592b249016ed32074a2dc6b3cba6fb0e2cf756bf3d086e0d0aa00b4fd9ca6103d7cc49791"));
                if (takeVideoIntent.resolveActivity(this.activity.getPackageManager()) != null) {
                    File videoFile = null;
                    try {
                        // Follows the same steps as the picture branch, keeping its path in
                        // cameraVideoPath.
                        videoFile = this.activity.createImageFile();
                    } catch (IOException e2) {
                        Log.e(StringCipher.decrypt("79d25e94b07760ad8420e312e80cc775"), StringCipher.decrypt("41efdb98de5a000404000121d338f4b9bdbbb392390ef11ea01bea4b06e6c180"), e2);
                    }
                    if (videoFile == null) {
                        this.activity.cameraVideoPath = null;
                        takeVideoIntent = null;
                    } else {
                        this.activity.cameraVideoPath = StringCipher.decrypt("6f62698975d40f25d044249d3b2ecf48") + videoFile.getAbsolutePath();
                        takeVideoIntent.putExtra(StringCipher.decrypt("1b557ca7a2ccea3ceac23111c628b700"), Uri.fromFile(videoFile));
                    }
                }
            }
            // The action, category, type and boolean extra of the content selection intent all
            // come from decrypted strings.
            Intent contentSelectionIntent = new Intent(StringCipher.decrypt("0eef3df4b17ca231014ba1349a51067354c02c64a99ad896f8175f79c56d853b89299c6f457d76dc329be0891ebdc1ed"));
            contentSelectionIntent.addCategory(StringCipher.decrypt("ce79f9b5c90d03561fb301819a7417932d8f2f20137389b9557326b0fe0a21141425034f5dff7989dccbaea324f066aa"));
            contentSelectionIntent.setType(StringCipher.decrypt("49944177d4f5ca662b166829ffaaab53"));
            contentSelectionIntent.putExtra(StringCipher.decrypt("009951fa02f1e1c7f87cd5e94c2e3e9e7730a34bece4e42179a0341bbbe1bef43053f7daa1e7207f1b25b9afcad78e11"), true);
            Intent[] extraIntents;
            // Only intents that survived are included; when neither did, the array is empty.
            if (takePictureIntent != null && takeVideoIntent != null) {
                extraIntents = new Intent[]{takePictureIntent, takeVideoIntent};
            } else if (takePictureIntent != null) {
                extraIntents = new Intent[]{takePictureIntent};
            } else if (takeVideoIntent != null) {
                extraIntents = new Intent[]{takeVideoIntent};
            } else {
                extraIntents = new Intent[0];
            }
            // The chooser gets three extras under decrypted keys: the content selection intent, a
            // decrypted string and the array of built intents.
            Intent chooseFileIntent = new Intent(StringCipher.decrypt("0eef3df4b17ca231014ba1349a51067355a6843293b7d1769dacb1142a48f409"));
            chooseFileIntent.putExtra(StringCipher.decrypt("009951fa02f1e1c7f87cd5e94c2e3e9ec083ae0b3d334f63dfdaccabd07f4d11"), contentSelectionIntent);
            chooseFileIntent.putExtra(StringCipher.decrypt("009951fa02f1e1c7f87cd5e94c2e3e9ee426ef9e82dcf8e212c3a552a6ca04b2"), StringCipher.decrypt("928d9c2e485e9f93be9570a169661ea7"));
            chooseFileIntent.putExtra(StringCipher.decrypt("009951fa02f1e1c7f87cd5e94c2e3e9e7ecef31dcbe1e845b102ce2fbf4fe76eef7be7ac2000fd6242b782a0d790075f"), extraIntents);
            // Request code 776 identifies this launch when the result returns to the activity.
            // Returning true tells the WebView that a result will come through filePathCallback.
            this.activity.startActivityForResult(chooseFileIntent, 776);
            return true;
        }
        return false;
    }
}
