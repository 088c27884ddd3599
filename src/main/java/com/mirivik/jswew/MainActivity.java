package com.mirivik.jswew;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Timer;

/**
 * The launcher: shows the game, reports the install to the servers (with the deferred deep link and
 * the push token), switches to the web overlay when a server or a push names a page, and sends push
 * events. The MainActivity$N classes are its callbacks.
 */
public class MainActivity extends Stop {
    private static final String TAG = "MainActivity";
    private static final int SLOTS = 64;

    // Primary and fallback server URLs, read once from the app's resources.
    static String[] servers;
    static String[] fallbackServers;

    // Install report: one slot per request, indexed by requestId.
    boolean isLoading = true;
    int[] failureCounts = new int[SLOTS];
    boolean[] succeeded = new boolean[SLOTS];
    boolean[] responded = new boolean[SLOTS];
    int serverCount;
    int expectedRequests;
    int serverIndex = 0;
    int sessionCount = 0;
    int requestId = 0;
    Map<String, String> installParams = new HashMap<>();
    Map<String, String> linkParams = new HashMap<>();

    // Web overlay and its file chooser.
    View overlay;
    WebView webView;
    boolean pageShown = false;
    WebChromeClient.FileChooserParams fileChooserParams;
    ValueCallback<Uri[]> filePathCallback;
    String cameraImagePath;
    String cameraVideoPath;

    // Housekeeping timer, in seconds.
    Timer timer;
    float elapsedTime = 0f;
    float nextShortCheck = 0f;
    float nextLongCheck = 0f;

    // Push token and events.
    boolean tokenRequested = false;
    String cachedToken = "";
    boolean retryPending = true;
    boolean backgroundSent = false;

    Lake lake;
    AsyncHttpClient client = new AsyncHttpClient();
    SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (servers == null) {
            servers = getResources().getStringArray(R.array.servers);
            fallbackServers = getResources().getStringArray(R.array.fallback_servers);
        }
        prefs = getSharedPreferences("app", MODE_PRIVATE);
        cachedToken = prefs.getString("token", "");
        Night.createNotificationChannel(this);
        setContentView(R.layout.game);
        lake = findViewById(R.id.lake);

        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new MainActivity$11(this));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links within the page's own site stay in the overlay; others open outside.
                if (Pump.hostsMatch(Pump.extractHost(url), Pump.extractHost(view.getUrl()))) {
                    return false;
                }
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        });
        overlay = webView;

        timer = new Timer();
        timer.schedule(new MainActivity$12(this), 5000L, 5000L);
        Move.fetchDeferredAppLinkData(servers[0], new MainActivity$3(this, 1));
        handleExtras(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleExtras(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lake.setSkyRunning(true);
    }

    @Override
    protected void onPause() {
        lake.setSkyRunning(false);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        lake.stopSky();
        super.onDestroy();
    }

    /** A tap on a push notification opens the app with the push data as extras. */
    void handleExtras(Intent intent) {
        Map<String, String> extras = Pump.bundleToMap(intent.getExtras());
        if (extras != null) {
            handlePush(extras, false);
        }
    }

    /** Push data reaching the app while it is in the foreground (from Night). */
    void handlePushData(Map<String, String> data) {
        handlePush(data, true);
    }

    void handlePush(Map<String, String> data, boolean foreground) {
        new MainActivity$20(this, new MainActivity$18(this, getMapValue(data, "push_id", ""), foreground)).run();
        new Timer().schedule(new MainActivity$14(this, data, foreground), 1000L);
    }

    // ---- deferred deep link ----

    Uri resolveUri(Move move) {
        return move == null ? null : move.getTargetUri();
    }

    void retryUri(Uri uri, int tryCount) {
        runOnUiThread(new MainActivity$1(this, uri, tryCount));
        if (uri == null && tryCount == 1) {
            // A link can reach the link service late: ask once more after 10 s.
            new Handler(Looper.getMainLooper()).postDelayed(
                    () -> Move.fetchDeferredAppLinkData(servers[0], new MainActivity$3(this, 2)), 10000L);
        }
    }

    void parseQuery(Uri uri) {
        linkParams.put("link", uri.toString());
        for (String name : uri.getQueryParameterNames()) {
            linkParams.put(name, uri.getQueryParameter(name));
        }
    }

    // ---- install report ----

    void sendInstallData(int tryCount) {
        installParams = new HashMap<>(linkParams);
        installParams.put("app", getPackageName());
        installParams.put("model", Build.MODEL);
        installParams.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
        installParams.put("token", cachedToken);
        installParams.put("try", String.valueOf(tryCount));
        requestId = (requestId + 1) % SLOTS;
        failureCounts[requestId] = 0;
        succeeded[requestId] = false;
        responded[requestId] = false;
        postToAll(requestId, installParams);
        new MainActivity$6(this, this, requestId, installParams).start();
        new MainActivity$2(this).start();
    }

    /** Posts to every server at once; the first 200 wins (MainActivity$5). */
    void postToAll(int requestId, Map params) {
        serverCount = servers.length;
        for (int i = 0; i < servers.length; i++) {
            client.post(servers[i], new RequestParams(params), new MainActivity$5(this, this, requestId, i + 1));
        }
    }

    /** The install report still has no answer after 10 s: ask every server once more. */
    void retryRequest() {
        if (succeeded[requestId] || responded[requestId]) {
            return;
        }
        sessionCount++;
        expectedRequests = failureCounts[requestId] + servers.length;
        for (String server : servers) {
            client.post(server, new RequestParams(installParams), new MainActivity$7(this, this, requestId));
        }
    }

    void applyResult(String response, boolean fresh) {
        try {
            loadWhenReady(new JSONObject(response).optString("url", ""), true);
        } catch (JSONException e) {
            Log.w(TAG, "unreadable answer: " + response, e);
        }
    }

    void processResponse(String response, boolean fresh) {
        applyResult(response, fresh);
    }

    void showErrorDialog() {
        MainActivity$4 listener = new MainActivity$4(this, this);
        new AlertDialog.Builder(this)
                .setTitle(R.string.error_title)
                .setMessage(R.string.error_message)
                .setCancelable(false)
                .setPositiveButton(R.string.retry, listener)
                .setNegativeButton(R.string.exit, listener)
                .show();
    }

    /** The user gave up on the servers: report it, then exit (MainActivity$9). */
    void reportFailure() {
        sendEventPair("install_failed", String.valueOf(failureCounts[requestId]));
        new MainActivity$9(this).start();
    }

    // ---- web overlay ----

    /** Loads the page and, the first time, switches the screen to the overlay (MainActivity$10). */
    void loadWhenReady(final String url, boolean foreground) {
        if (url.equals("")) {
            return;
        }
        runOnUiThread(() -> {
            webView.loadUrl(url);
            if (!pageShown) {
                pageShown = true;
                new MainActivity$10(this).start();
            }
        });
    }

    boolean canOpenFileChooser() {
        if (Build.VERSION.SDK_INT < 23 || checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        requestPermissions(new String[]{Manifest.permission.CAMERA}, 775);
        return false;
    }

    File createCameraImageFile() throws IOException {
        return File.createTempFile("IMG_" + System.currentTimeMillis(), ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
    }

    /** The video capture target (MainActivity$11's video branch calls it). */
    File createImageFile() throws IOException {
        return File.createTempFile("VID_" + System.currentTimeMillis(), ".mp4", getExternalFilesDir(Environment.DIRECTORY_MOVIES));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 776 || filePathCallback == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (data != null && data.getClipData() != null) {
                results = new Uri[data.getClipData().getItemCount()];
                for (int i = 0; i < results.length; i++) {
                    results[i] = data.getClipData().getItemAt(i).getUri();
                }
            } else if (data != null && data.getData() != null) {
                results = new Uri[]{data.getData()};
            } else if (cameraVideoPath != null && new File(Uri.parse(cameraVideoPath).getPath()).length() > 0) {
                // The camera wrote into the video file, so the video was taken rather than a photo.
                results = new Uri[]{Uri.parse(cameraVideoPath)};
            } else if (cameraImagePath != null) {
                results = new Uri[]{Uri.parse(cameraImagePath)};
            }
        }
        filePathCallback.onReceiveValue(results);
        filePathCallback = null;
    }

    // ---- housekeeping (MainActivity$12) ----

    void syncCookies() {
        CookieManager.getInstance().flush();
    }

    void periodicCheck() {
        sendEventPair("check", String.valueOf((int) elapsedTime));
    }

    void logProgress() {
        Log.i(TAG, "running for " + (int) elapsedTime + " s");
        sendEventPair("progress", String.valueOf((int) elapsedTime));
    }

    // ---- push token ----

    /** Fetches the push token (MainActivity$16) after a short delay. */
    void scheduleLoad() {
        new Timer().schedule(new MainActivity$16(this), 500L);
    }

    /** Any thread: Night calls it from the push service. */
    void onFcmToken(final String token) {
        runOnUiThread(() -> {
            cachedToken = token;
            prefs.edit().putString("token", token).apply();
            if (!token.equals("")) {
                Map<String, String> data = new HashMap<>();
                data.put("token", token);
                data.put("app", getPackageName());
                new MainActivity$20(this, data).run();
            }
        });
    }

    // ---- events (MainActivity$20 → sendNext → MainActivity$19) ----

    void sendEventPair(String name, String value) {
        Map<String, String> data = new HashMap<>();
        data.put("event", name);
        data.put("value", value);
        runOnUiThread(new MainActivity$20(this, data));
    }

    boolean shouldSend() {
        return servers.length > 0;
    }

    void sendNext(Map data, String server, Queue<String> reservedServers) {
        client.post(server, new RequestParams(data), new MainActivity$19(this, reservedServers, data));
    }

    void handleResponse(String response) {
        Log.d(TAG, "event answered: " + response);
    }

    String getMapValue(Map map, String key, String def) {
        Object value = map.get(key);
        return value == null ? def : value.toString();
    }
}
