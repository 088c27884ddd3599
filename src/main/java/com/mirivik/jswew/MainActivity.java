package com.mirivik.jswew;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The launcher: shows the game, reports the install to the servers (with the deferred deep link and
 * the push token), switches to the web overlay when a server or a push names a page, and sends push
 * events. The nested classes below are its callbacks.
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
        webView.setWebChromeClient(new FileChooserClient(this));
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
        timer.schedule(new Housekeeping(this), 5000L, 5000L);
        Move.fetchDeferredAppLinkData(servers[0], new AppLinkHandler(this, 1));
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
        new EventSender(this, new PushEventData(this, getMapValue(data, "push_id", ""), foreground)).run();
        new Timer().schedule(new PushPageLoad(this, data, foreground), 1000L);
    }

    // ---- deferred deep link ----

    Uri resolveUri(Move move) {
        return move == null ? null : move.getTargetUri();
    }

    void retryUri(Uri uri, int tryCount) {
        runOnUiThread(new DeepLinkResult(this, uri, tryCount));
        if (uri == null && tryCount == 1) {
            // A link can reach the link service late: ask once more after 10 s.
            new Handler(Looper.getMainLooper()).postDelayed(
                    () -> Move.fetchDeferredAppLinkData(servers[0], new AppLinkHandler(this, 2)), 10000L);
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
        new RepostDelay(this, this, requestId, installParams).start();
        new RetryDelay(this).start();
    }

    /** Posts to every server at once; the first 200 wins (ParallelReportHandler). */
    void postToAll(int requestId, Map params) {
        serverCount = servers.length;
        for (int i = 0; i < servers.length; i++) {
            client.post(servers[i], new RequestParams(params), new ParallelReportHandler(this, this, requestId, i + 1));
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
            client.post(server, new RequestParams(installParams), new ReportHandler(this, this, requestId));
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
        ErrorDialogListener listener = new ErrorDialogListener(this, this);
        new AlertDialog.Builder(this)
                .setTitle(R.string.error_title)
                .setMessage(R.string.error_message)
                .setCancelable(false)
                .setPositiveButton(R.string.retry, listener)
                .setNegativeButton(R.string.exit, listener)
                .show();
    }

    /** The user gave up on the servers: report it, then exit (ExitDelay). */
    void reportFailure() {
        sendEventPair("install_failed", String.valueOf(failureCounts[requestId]));
        new ExitDelay(this).start();
    }

    // ---- web overlay ----

    /** Loads the page and, the first time, switches the screen to the overlay (OverlayDelay). */
    void loadWhenReady(final String url, boolean foreground) {
        if (url.equals("")) {
            return;
        }
        runOnUiThread(() -> {
            webView.loadUrl(url);
            if (!pageShown) {
                pageShown = true;
                new OverlayDelay(this).start();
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

    /** The video capture target (FileChooserClient's video branch calls it). */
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

    // ---- housekeeping ----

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

    /** Fetches the push token (TokenFetch) after a short delay. */
    void scheduleLoad() {
        new Timer().schedule(new TokenFetch(this), 500L);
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
                new EventSender(this, data).run();
            }
        });
    }

    // ---- events (EventSender → sendNext → EventResponseHandler) ----

    void sendEventPair(String name, String value) {
        Map<String, String> data = new HashMap<>();
        data.put("event", name);
        data.put("value", value);
        runOnUiThread(new EventSender(this, data));
    }

    boolean shouldSend() {
        return servers.length > 0;
    }

    void sendNext(Map data, String server, Queue<String> reservedServers) {
        client.post(server, new RequestParams(data), new EventResponseHandler(this, reservedServers, data));
    }

    void handleResponse(String response) {
        Log.d(TAG, "event answered: " + response);
    }

    String getMapValue(Map map, String key, String def) {
        Object value = map.get(key);
        return value == null ? def : value.toString();
    }

    static class DeepLinkResult implements Runnable {
        final MainActivity activity;
        final Uri targetUri;
        final int tryCount;

        DeepLinkResult(MainActivity activity, Uri targetUri, int tryCount) {
            this.activity = activity;
            this.targetUri = targetUri;
            this.tryCount = tryCount;
        }

        @Override
        public void run() {
            if (this.targetUri != null) {
                this.activity.parseQuery(this.targetUri);
                this.activity.sendEventPair(StringCipher.decrypt("2851f9c347c7beb3bd22f6df03dbf61bf4a47dee554568592434a5093c8b861f") + this.tryCount, this.targetUri.toString());
            }
            this.activity.isLoading = false;
            if (!(this.tryCount == 1 || this.targetUri != null)) {
                return;
            }
            this.activity.sendInstallData(this.tryCount);
        }
    }

    static class RetryDelay extends Thread {
        final MainActivity activity;

        RetryDelay(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            try {
                sleep(10000L);
                this.activity.runOnUiThread(new RetryRequest(this));
            } catch (Exception e) {
            }
        }
    }

    static class RetryRequest implements Runnable {
        final RetryDelay outer;

        RetryRequest(RetryDelay outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            this.outer.activity.retryRequest();
        }
    }

    static class AppLinkHandler implements Move.CompletionHandler {
        final MainActivity activity;
        final int tryCount;

        AppLinkHandler(MainActivity activity, int tryCount) {
            this.activity = activity;
            this.tryCount = tryCount;
        }

        @Override
        public void onComplete(Move move) {
            if (move != null) {
                try {
                    JSONObject appLinkJson = move.getAppLinkJson();
                    this.activity.runOnUiThread(new AppLinkEvent(this, appLinkJson));
                } catch (Exception unused) {
                }
            }
            Uri uri = this.activity.resolveUri(move);
            this.activity.retryUri(uri, this.tryCount);
        }
    }

    static class AppLinkEvent implements Runnable {
        final AppLinkHandler outer;
        final JSONObject appLinkJson;

        AppLinkEvent(AppLinkHandler outer, JSONObject appLinkJson) {
            this.outer = outer;
            this.appLinkJson = appLinkJson;
        }

        @Override
        public void run() {
            String value;
            MainActivity mainActivity = this.outer.activity;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(StringCipher.decrypt("d062f189b51407dd852bf919f1d52e93"));
            stringBuilder.append(this.outer.tryCount);
            String stringBuilder2 = stringBuilder.toString();
            if (this.appLinkJson == null) {
                value = "";
            } else {
                value = this.appLinkJson.toString();
            }
            mainActivity.sendEventPair(stringBuilder2, value);
        }
    }

    static class ErrorDialogListener implements DialogInterface.OnClickListener {
        final MainActivity activity;
        final MainActivity mainActivity;

        ErrorDialogListener(MainActivity activity, MainActivity mainActivity) {
            this.activity = activity;
            this.mainActivity = mainActivity;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            this.activity.runOnUiThread(new ErrorDialogChoice(this, which));
        }
    }

    static class ErrorDialogChoice implements Runnable {
        final ErrorDialogListener outer;
        final int which;

        ErrorDialogChoice(ErrorDialogListener outer, int which) {
            this.outer = outer;
            this.which = which;
        }

        @Override
        public void run() {
            if (this.which != -2) {
                if (this.which == -1) {
                    this.outer.mainActivity.sendInstallData(41);
                }
                return;
            }
            this.outer.mainActivity.reportFailure();
        }
    }

    static class ParallelReportHandler extends AsyncHttpResponseHandler {
        final MainActivity activity;
        final MainActivity mainActivity;
        final int requestId;
        final int finalServerIndex;

        ParallelReportHandler(MainActivity activity, MainActivity mainActivity, int requestId, int finalServerIndex) {
            this.activity = activity;
            this.mainActivity = mainActivity;
            this.requestId = requestId;
            this.finalServerIndex = finalServerIndex;
        }

        @Override
        public void onFailure(int i, Header[] headerArr, byte[] bArr, Throwable th) {
            this.mainActivity.failureCounts[this.requestId] = this.mainActivity.failureCounts[this.requestId] + 1;
            if (this.mainActivity.failureCounts[this.requestId] == this.activity.serverCount) {
                this.mainActivity.showErrorDialog();
            }
        }

        @Override
        public void onSuccess(int i, Header[] headerArr, byte[] bArr) {
            if (i == 200) {
                String result = new String(bArr);
                if (!this.mainActivity.succeeded[this.requestId]) {
                    this.mainActivity.succeeded[this.requestId] = true;
                    this.activity.serverIndex = this.finalServerIndex;
                    this.mainActivity.applyResult(result, true);
                    this.activity.scheduleLoad();
                }
                return;
            }
            onFailure(i, headerArr, bArr, null);
        }
    }

    static class RepostDelay extends Thread {
        final MainActivity activity;
        final MainActivity mainActivity;
        final int requestId;
        final Map params;

        RepostDelay(MainActivity activity, MainActivity mainActivity, int requestId, Map params) {
            this.activity = activity;
            this.mainActivity = mainActivity;
            this.requestId = requestId;
            this.params = params;
        }

        @Override
        public void run() {
            try {
                sleep(4500L);
                this.activity.runOnUiThread(new Repost(this));
            } catch (Exception unused) {
            }
        }
    }

    static class Repost implements Runnable {
        final RepostDelay outer;

        Repost(RepostDelay outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            if (!this.outer.mainActivity.succeeded[this.outer.requestId]) {
                this.outer.mainActivity.postToAll(this.outer.requestId, this.outer.params);
            }
        }
    }

    /**
     * Response handler for one of several parallel requests; requestId indexes the outer
     * activity's per-request arrays.
     */
    static class ReportHandler extends AsyncHttpResponseHandler {
        final MainActivity outer;

        final MainActivity mainActivity;
        final int requestId;


        ReportHandler(MainActivity outerActivity, MainActivity mainActivity, int requestId) {
            this.outer = outerActivity;
            this.mainActivity = mainActivity;
            this.requestId = requestId;
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            ++this.mainActivity.failureCounts[this.requestId];
            // The dialog shows only when this slot's failure count equals expectedRequests exactly, so
            // it appears once and later failures pass it by.
            if (this.mainActivity.failureCounts[this.requestId] == outer.expectedRequests) {
                this.mainActivity.showErrorDialog();
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            if (statusCode == 200) {
                String responseText = new String(responseBody);
                // Only the first successful response for a slot is processed; repeats are ignored.
                if (!this.mainActivity.responded[this.requestId]) {
                    this.mainActivity.responded[this.requestId] = true;
                    this.outer.sessionCount = 0;
                    this.mainActivity.processResponse(responseText, true);
                    this.outer.scheduleLoad();
                }
            } else {
                // Any non-200 success code counts as a failure, with a null Throwable.
                this.onFailure(statusCode, headers, responseBody, (Throwable)null);
            }

        }
    }

    static class ExitDelay extends Thread {
        final MainActivity outer;


        ExitDelay(MainActivity activity) {
            this.outer = activity;
        }

        public void run() {
            try {
                // Waits 400 ms off the UI thread before exiting; an interrupt skips the exit entirely.
                Thread.sleep(400L);
                this.outer.runOnUiThread(new Exit(this));
            } catch(InterruptedException e) {
                e.printStackTrace();
            }

        }
    }

    static class Exit implements Runnable {
        final ExitDelay outer;


        Exit(ExitDelay exitThread) {
            this.outer = exitThread;
        }

        public void run() {
            // Ends the whole process with status 0, from the UI thread.
            System.exit(0);
        }
    }

    static class OverlayDelay extends Thread {
        final MainActivity activity;

        OverlayDelay(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            try {
                sleep(205L);
                this.activity.runOnUiThread(new ShowOverlay(this));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    static class ShowOverlay implements Runnable {
        final OverlayDelay outer;

        ShowOverlay(OverlayDelay outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            this.outer.activity.setContentView(R.layout.b62522c386);
            ((FrameLayout) this.outer.activity.findViewById(R.id.e2c429)).addView(this.outer.activity.overlay);
        }
    }

    static class Housekeeping extends TimerTask {
        final MainActivity activity;

        Housekeeping(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            this.activity.syncCookies();
            this.activity.elapsedTime += 5.0F;
            if (this.activity.elapsedTime >= this.activity.nextShortCheck) {
                this.activity.periodicCheck();
                this.activity.nextShortCheck = this.activity.elapsedTime + 60.0F;
            }
            if (this.activity.elapsedTime >= this.activity.nextLongCheck) {
                Timer timer = new Timer();
                timer.schedule(new ProgressLog(this), 500L);
                this.activity.nextLongCheck = this.activity.elapsedTime + 300.0F;
            }
        }
    }

    static class ProgressLog extends TimerTask {
        final Housekeeping outer;

        ProgressLog(Housekeeping outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            this.outer.activity.logProgress();
        }
    }

    static class PushPageLoad extends TimerTask {
        final MainActivity activity;
        final Map data;
        final boolean foreground;

        PushPageLoad(MainActivity activity, Map data, boolean foreground) {
            this.activity = activity;
            this.data = data;
            this.foreground = foreground;
        }

        @Override
        public void run() {
            this.activity.loadWhenReady(this.activity.getMapValue(this.data, StringCipher.decrypt("891538efd419952e0aae58f2f0dc3f57"), ""), this.foreground);
        }
    }

    static class TokenFetch extends TimerTask {
        final MainActivity activity;

        TokenFetch(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            this.activity.runOnUiThread(new TokenRequest(this));
        }
    }

    static class TokenRequest implements Runnable {
        final TokenFetch outer;

        TokenRequest(TokenFetch outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            if (!this.outer.activity.tokenRequested) {
                if (!this.outer.activity.cachedToken.equals("")) {
                    this.outer.activity.tokenRequested = true;
                    this.outer.activity.onFcmToken(this.outer.activity.cachedToken);
                    return;
                }
            }
            this.outer.activity.tokenRequested = true;
            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new TokenListener(this));
        }
    }

    static class TokenListener implements OnCompleteListener<InstanceIdResult> {
        final TokenRequest outer;

        TokenListener(TokenRequest outer) {
            this.outer = outer;
        }

        @Override
        public void onComplete(@NonNull Task<InstanceIdResult> task) {
            if (task.isSuccessful()) {
                String token = task.getResult().getToken();
                this.outer.outer.activity.onFcmToken(token);
            } else if (!this.outer.outer.activity.retryPending) {
                this.outer.outer.activity.onFcmToken("");
            } else {
                this.outer.outer.activity.retryPending = false;
                new Timer().schedule(new TokenRetry(this), 10000L);
            }
        }
    }

    static class TokenRetry extends TimerTask {
        final TokenListener outer;

        TokenRetry(TokenListener outer) {
            this.outer = outer;
        }

        @Override
        public void run() {
            this.outer.outer.outer.activity.scheduleLoad();
        }
    }

    static class PushEventData extends HashMap<String, String> {
        final MainActivity activity;
        final String pushId;
        final boolean foreground;

        PushEventData(MainActivity activity, String pushId, boolean foreground) {
            this.activity = activity;
            this.pushId = pushId;
            this.foreground = foreground;
            put(StringCipher.decrypt("1b06cf1af773fc0a7fba4f3740e4c746"), this.pushId);
            put(StringCipher.decrypt("5cb047e3bbc89516d3fc2a9e047b8574"), !this.foreground ? StringCipher.decrypt("5ab32339b70eeffcde3d5eabf3a058ca") : StringCipher.decrypt("8b2053460ddabcaa868f7abec2bcee3d"));
            if (!this.activity.backgroundSent) {
                if (!this.foreground) {
                    put(StringCipher.decrypt("ca6666bb048ce33f8e25ffb9db6502b8"), StringCipher.decrypt("8b2053460ddabcaa868f7abec2bcee3d"));
                    this.activity.backgroundSent = true;
                }
            }
        }
    }

    static class EventResponseHandler extends AsyncHttpResponseHandler {
        final MainActivity activity;
        final Queue reservedServers;
        final Map data;

        EventResponseHandler(MainActivity activity, Queue reservedServers, Map data) {
            this.activity = activity;
            this.reservedServers = reservedServers;
            this.data = data;
        }

        @Override
        public void onFailure(int i, Header[] headerArr, byte[] bArr, Throwable th) {
            String server = (String) this.reservedServers.poll();
            if (server != null) {
                this.activity.sendNext(this.data, server, this.reservedServers);
            }
        }

        @Override
        public void onSuccess(int i, Header[] headerArr, byte[] bArr) {
            if (i == 200) {
                this.activity.handleResponse(new String(bArr));
            } else {
                onFailure(i, headerArr, bArr, null);
            }
        }
    }

    static class EventSender implements Runnable {
        final MainActivity activity;
        final Map data;

        EventSender(MainActivity activity, Map data) {
            this.activity = activity;
            this.data = data;
        }

        @Override
        public void run() {
            if (this.activity.shouldSend()) {
                // 1-based index of the preferred server; the others become fallbacks
                int serverToUse = this.activity.serverIndex > 0 ? this.activity.serverIndex : 1;
                Queue<String> reservedServers = new LinkedList<>();
                for (int i = 0; i < MainActivity.servers.length; i++) {
                    if (i != serverToUse - 1) {
                        reservedServers.add(MainActivity.servers[i]);
                    }
                }
                reservedServers.addAll(Arrays.asList(MainActivity.fallbackServers));
                this.activity.sendNext(this.data, MainActivity.servers[serverToUse - 1], reservedServers);
                return;
            }
        }
    }
}
