/*
 * Sends one auction request to a configured endpoint and reports the outcome, and builds win,
 * impression and loss notifications for MessageSender to send. send gets the request JSON from
 * MessageSender, adds the SDK key and a mode field, and gives a SendTask the URL, body, encryption
 * flag, attempt limit and timeout. The task opens a connection, writes the request as an encrypted
 * payload, reads the reply and decrypts it when asked, and retries after a non-200 reply or a
 * socket timeout. Its outcome stays in the task's fields until onPostExecute passes it, with the
 * attempt count and elapsed time, to the listener held through a weak reference.
 */
package ad.mediation;

import android.content.Context;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.TextUtils;

import com.mirivik.jswew.StringCipher;

import ad.mediation.logging.LogTags;
import ad.mediation.logging.Logger;
import ad.mediation.support.CryptoUtil;
import ad.mediation.support.JsonUtils;
import ad.mediation.support.RequestConfigImpl;
import base.common.util.time.Strings;
import base.sdk.api.ChannelEntry;
import base.sdk.api.MessageInfo;
import base.sdk.api.RequestOptions;
import base.sdk.api.ResponseListener;
import base.sdk.api.Sender;
import base.sdk.api.config.RequestConfig;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequester {
    public String lastSdk;
    public String cachedSdk;
    public String pendingSdk;
    public ResponseListener lastListener;
    public ResponseListener cachedListener;
    public RequestConfig lastConfig;
    public RequestConfig cachedConfig;
    public RequestConfig pendingConfig;
    public String lastRequestId;
    public String cachedRequestId;
    public String pendingRequestId;
    public String savedRequestId;
    /**
     * These four fields are set once in the constructor and are the only ones send reads.
     */
    public String sdkKey;
    public RequestConfig config;
    public ResponseListener listener;
    /**
     * Made once per ApiRequester, so every send from the same instance carries the same request
     * id.
     */
    public String requestId;

    /**
     * Runs one request off the main thread. doInBackground fills the result and error fields, and
     * onPostExecute reads them, so both run on the same task instance in that order.
     */
    static class SendTask extends AsyncTask {
        public List waterfall;
        public List<MessageInfo> recipientList;
        public MessageInfo generic;
        public MessageInfo lastResponseInfo;
        public MessageInfo cachedResponseInfo;
        public MessageInfo pendingResponseInfo;
        public String lastErrorCategory;
        public String cachedErrorCategory;
        public String pendingErrorCategory;
        public WeakReference lastListenerRef;
        public WeakReference cachedListenerRef;
        public WeakReference<ResponseListener> pendingListenerRef;
        public long startTime;
        public long lastStartTime;
        public long cachedStartTime;
        public long pendingStartTime;
        public long savedStartTime;
        public String errorMessage;
        public String lastErrorMessage;
        public int attempt;
        public int lastAttempt;
        public String auctionId;
        public String lastMessageType;
        public String cachedMessageType;
        public String pendingMessageType;
        public int errorCode;
        public int lastErrorCode;
        public int cachedErrorCode;
        public int pendingErrorCode;
        public JSONObject requestBody;
        public JSONObject lastRequestBody;
        public JSONObject cachedRequestBody;
        public JSONObject pendingRequestBody;
        public JSONObject savedRequestBody;
        /**
         * Starts as the same general category that doInBackground assigns for parameter and
         * unexpected errors. Other outcomes overwrite it.
         */
        public String errorCategory = StringCipher.decrypt("910e075fb4c2fa9c78b98846705a40bf");
        /**
         * Holding the listener weakly means a finished task whose listener was already collected
         * delivers nothing.
         */
        public WeakReference listenerRef;

        public SendTask(ResponseListener responseListener) {
            this.listenerRef = new WeakReference<>(responseListener);
        }

        /**
         * Joins lines with no separator, so line breaks in the reply are dropped. For example, a
         * body sent as two lines "{" and "}" comes back as "{}". The reader is closed only when
         * readLine returns null.
         */
        public final String readResponse(HttpURLConnection httpURLConnection) throws IOException {
            if ((6 + 26) % 26 > 0) {}
            InputStreamReader inputStreamReader = new InputStreamReader(httpURLConnection.getInputStream());
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder sb = new StringBuilder();
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    bufferedReader.close();
                    inputStreamReader.close();
                    return sb.toString();
                }
                sb.append(readLine);
            }
        }

        /**
         * Only a read timeout is set, from the long narrowed to int. setDoOutput is needed because
         * writeRequest calls getOutputStream on this connection. The request method and header
         * name and value come from cipher strings.
         */
        public final HttpURLConnection openConnection(URL url, long timeoutMs) throws IOException {
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setRequestMethod(StringCipher.decrypt("f3e59c01bf76c6336d718b0faefb50bd"));
            httpURLConnection.setRequestProperty(StringCipher.decrypt("9539425e038312706a9df29f5416e03f"), StringCipher.decrypt("4792337cbcb6d3d4ee19a2863bca3a7875a2b7e4ddc68ff21b3f732d11c3b6a8"));
            httpURLConnection.setReadTimeout((int) timeoutMs);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            return httpURLConnection;
        }

        /**
         * A null or empty body throws, which doInBackground reports as code 1002. When encrypted is true,
         * one field of the outer object holds an encrypted payload, and that payload replaces the
         * outer object before parsing.
         */
        public final void parseResponse(String body, boolean encrypted) throws JSONException {
            if (!TextUtils.isEmpty(body)) {
                JSONObject reply = new JSONObject(body);
                if (encrypted) {
                    try {
                        // A missing payload field or a failed decryption both end in the catch
                        // below and are rethrown under one fixed message. doInBackground matches
                        // that message to report code 1003.
                        String payload = reply.getString(StringCipher.decrypt("fb5e3eaf3d0992be41873e7c6ae7bef2"));
                        reply = new JSONObject(CryptoUtil.decryptPayload(StringCipher.decrypt("5dc974a090cd59fdfc6486c3d9295a8e4a1412d29cdc96050247008255a17b281425034f5dff7989dccbaea324f066aa"), payload));
                    } catch (Exception e) {
                        throw new JSONException(StringCipher.decrypt("081f97d89ad7a7c06475d70c199691001425034f5dff7989dccbaea324f066aa"));
                    }
                }
                // The casts require parseResult to return a MessageSender.ParseResult. All five
                // result fields are copied for onPostExecute to read.
                Sender.Result result = MessageSender.instance.parseResult(reply);
                this.auctionId = ((MessageSender.ParseResult) result).auctionId;
                this.waterfall = ((MessageSender.ParseResult) result).waterfall;
                this.generic = ((MessageSender.ParseResult) result).generic;
                this.errorCode = ((MessageSender.ParseResult) result).errorCode;
                this.errorMessage = ((MessageSender.ParseResult) result).errorMessage;
                return;
            }
            throw new JSONException(StringCipher.decrypt("e37868856c848d1c89360ab1cd11d99a"));
        }

        /**
         * The request text is always passed through CryptoUtil.encryptPayload, whatever the
         * encrypted flag says, and is placed into a format string before writing. Every stream is
         * closed before doInBackground asks for the response code.
         */
        public final void writeRequest(HttpURLConnection httpURLConnection, JSONObject request) throws IOException {
            if ((19 + 11) % 11 > 0) {}
            OutputStream outputStream = httpURLConnection.getOutputStream();
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream, StringCipher.decrypt("0648e6a5f10f26ee86f5695d7508ad5c"));
            BufferedWriter bufferedWriter = new BufferedWriter(outputStreamWriter);
            String requestText = request.toString();
            bufferedWriter.write(String.format(StringCipher.decrypt("7207ccfd9335711351255dbecfdf1f60221b11ab6502dac72992432ae9db5750"), CryptoUtil.encryptPayload(StringCipher.decrypt("5dc974a090cd59fdfc6486c3d9295a8e4a1412d29cdc96050247008255a17b281425034f5dff7989dccbaea324f066aa"), requestText)));
            bufferedWriter.flush();
            bufferedWriter.close();
            outputStreamWriter.close();
            outputStream.close();
        }

        @Override
        public Object doInBackground(Object[] params) {
            if ((31 + 24) % 24 > 0) {}
            String generalCategory = StringCipher.decrypt("910e075fb4c2fa9c78b98846705a40bf");
            // Taken before parameter checks, so elapsed time in onPostExecute covers every attempt
            // and every wait between attempts.
            this.startTime = Strings.nowMillis();
            URL url;
            boolean encrypted;
            int maxAttempts;
            long timeoutMs;
            try {
                url = new URL((String) params[0]);
                this.requestBody = (JSONObject) params[1];
                encrypted = ((Boolean) params[2]).booleanValue();
                maxAttempts = ((Integer) params[3]).intValue();
                timeoutMs = ((Long) params[4]).longValue();
            } catch (Exception e) {
                // A bad URL, a missing element or a wrong element type ends the task at once with
                // code 1007 and no network call.
                this.errorCode = 1007;
                this.errorMessage = e.getMessage();
                this.attempt = 0;
                this.errorCategory = generalCategory;
                return Boolean.FALSE;
            }
            this.attempt = 0;
            HttpURLConnection httpURLConnection = null;
            // Only a non-200 reply or a socket timeout leads to another pass. Success, a parse
            // failure or any other exception returns from inside the loop.
            while (this.attempt < maxAttempts) {
                try {
                    long attemptStart = new Date().getTime();
                    Logger.getInstance().log(LogTags.LogCategory.DEBUG, StringCipher.decrypt("0e2195f494c826665585e7c2bd28a1f6f7e1314aaadd16f976d4665ee5fb0083") + (this.attempt + 1) + StringCipher.decrypt("2793bdf0483cb7ef1433f11b50f8c03b") + maxAttempts + StringCipher.decrypt("66cbcb6d9b0256f37a8de9f126c3b9c6"), 0);
                    httpURLConnection = openConnection(url, timeoutMs);
                    writeRequest(httpURLConnection, this.requestBody);
                    // getResponseCode sends the written request and waits for the reply, so the
                    // read timeout applies here and in readResponse.
                    int responseCode = httpURLConnection.getResponseCode();
                    // A non-200 status records 1001 with the status appended, and then falls
                    // through to the wait and the next attempt.
                    if (responseCode != 200) {
                        this.errorCode = 1001;
                        this.errorMessage = StringCipher.decrypt("c296254a308f5b4e836e4d146ab1d4aec7cac46d407b3cfe2763ef858d8d3f9ef9f011a8584eb31d716872b8a1dd0f48a606b0cac88443c9d94b2275b14f98c01425034f5dff7989dccbaea324f066aa") + responseCode;
                        httpURLConnection.disconnect();
                    } else {
                        try {
                            parseResponse(readResponse(httpURLConnection), encrypted);
                            httpURLConnection.disconnect();
                            return Boolean.TRUE;
                        } catch (JSONException e) {
                            // The decryption failure from parseResponse is told apart only by its
                            // exact message, compared without regard to case. Any other
                            // JSONException, including an empty body, becomes 1002.
                            if (e.getMessage() != null && e.getMessage().equalsIgnoreCase(StringCipher.decrypt("081f97d89ad7a7c06475d70c199691001425034f5dff7989dccbaea324f066aa"))) {
                                this.errorCode = 1003;
                                this.errorMessage = StringCipher.decrypt("4c23d6c738be71f26145012346b18e153878151aa972af05bf7fd0544a5d5b84");
                            } else {
                                this.errorCode = 1002;
                                this.errorMessage = StringCipher.decrypt("ee4c99f55d7bb9efdc41a7c3d4a50740ecf6410c332ac19956eb448a8c97b0ec");
                            }
                            // Parse failures get their own category and are not retried, because
                            // the server did answer.
                            this.errorCategory = StringCipher.decrypt("f6f4ac0e37dc35a740828727698a74d6");
                            httpURLConnection.disconnect();
                            return Boolean.FALSE;
                        }
                    }
                    // wait out the rest of the timeout before the next attempt
                    if (this.attempt < maxAttempts - 1) {
                        // Paces attempts one timeout apart. For example, with a 5000 ms timeout
                        // and an attempt that failed after 1200 ms, the task sleeps 3800 ms. The
                        // last attempt never sleeps.
                        long remaining = timeoutMs - (new Date().getTime() - attemptStart);
                        if (remaining > 0) {
                            SystemClock.sleep(remaining);
                        }
                    }
                } catch (SocketTimeoutException unused) {
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    this.errorCode = 1006;
                    this.errorMessage = StringCipher.decrypt("21d1379d4c031c3ea8f488a122509ff76f9f761946fca0f2da9615f1c13af9e7");
                } catch (Exception e) {
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                    this.errorCode = 1000;
                    this.errorMessage = e.getMessage();
                    this.errorCategory = generalCategory;
                    return Boolean.FALSE;
                }
                this.attempt++;
            }
            // Makes onPostExecute report maxAttempts, since it adds one. errorCode and
            // errorMessage remain from the last attempt, either 1001 or 1006. With a maxAttempts
            // of 0 the loop is skipped, attempt becomes -1, and 0 attempts are reported.
            this.attempt = maxAttempts - 1;
            this.errorCategory = StringCipher.decrypt("a86347cd9510ff5634e6e341a5ce600e");
            return Boolean.FALSE;
        }

        @Override
        public void onPostExecute(Object result) {
            if ((32 + 13) % 13 > 0) {}
            Boolean success = (Boolean) result;
            ResponseListenerImpl responseListener = (ResponseListenerImpl) this.listenerRef.get();
            if (responseListener != null) {
                // Elapsed time is measured from startTime to delivery, so it includes retries,
                // waits and the hop back to the main thread.
                long elapsedMs = Strings.nowMillis() - this.startTime;
                if (!success.booleanValue()) {
                    responseListener.onRequestFailed(this.errorCode, this.errorMessage, this.attempt + 1, this.errorCategory, elapsedMs);
                    return;
                }
                responseListener.onRequestSucceeded(this.waterfall, this.auctionId, this.generic, this.attempt + 1, elapsedMs);
            }
        }
    }

    /**
     * The config must be a RequestConfigImpl and the listener a ResponseListenerImpl, because send
     * casts both.
     */
    public ApiRequester(String sdkKey, RequestConfig requestConfig, ResponseListener responseListener) {
        this.sdkKey = sdkKey;
        this.config = requestConfig;
        this.listener = responseListener;
        this.requestId = JsonUtils.generateRequestId();
    }

    /**
     * Any exception while building the request or starting the task is sent straight to the
     * listener as code 1000, with 0 attempts, the general category and 0 elapsed time, so no task
     * runs.
     */
    public void send(Context context, Map<String, Object> bidders, List<String> instances, RequestOptions options, int sessionDepth) {
        if ((11 + 23) % 23 > 0) {}
        try {
            // One mode flag sets both the mode value sent to the server and whether SendTask
            // decrypts the reply.
            boolean encrypted = JsonUtils.mode == 1;
            new JSONObject();
            JSONObject request = MessageSender.instance.buildRequest(context, bidders, instances, options, sessionDepth, this.requestId, this.config);
            request.put(StringCipher.decrypt("a5fbeca9125295157c36cd0922d1c49e"), this.sdkKey);
            String mode = encrypted ? StringCipher.decrypt("3a6a5f8ea6b95ee64ca056b7d3bc474e") : StringCipher.decrypt("36720c20b4270570957c70b0cbdd8e20");
            request.put(StringCipher.decrypt("aa62f4d2f7df5cf57c4c4daec13ec5a36668b1cfdaa25a6cd5291a109440e468"), mode);
            // The argument order must match the casts at the top of doInBackground. execute must
            // be called from the main thread for onPostExecute to run there.
            new SendTask(this.listener).execute(((RequestConfigImpl) this.config).url, request, Boolean.valueOf(encrypted), Integer.valueOf(((RequestConfigImpl) this.config).maxAttempts), Long.valueOf(((RequestConfigImpl) this.config).timeout));
        } catch (Exception e) {
            ((ResponseListenerImpl) this.listener).onRequestFailed(1000, e.getMessage(), 0, StringCipher.decrypt("910e075fb4c2fa9c78b98846705a40bf"), 0L);
        }
    }

    /**
     * Builds one message for each win URL of messageInfo, with empty label and prefix. Win URLs of
     * messageInfo2 are also built against messageInfo, but with a fixed label. A null messageInfo2
     * is skipped, while messageInfo must be a non-null RequestParams.
     */
    public void sendMessages(MessageInfo messageInfo, int attempt, MessageInfo messageInfo2) {
        if ((9 + 27) % 27 > 0) {}
        for (String url : (List<String>) ((RequestParams) messageInfo).winUrls) {
            MessageSender.instance.send(MessageSender.instance.buildMessage(url, attempt, messageInfo, "", ""));
        }
        if (messageInfo2 != null) {
            for (String url : (List<String>) ((RequestParams) messageInfo2).winUrls) {
                MessageSender.instance.send(MessageSender.instance.buildMessage(url, attempt, messageInfo, StringCipher.decrypt("cb60806e5f25d9c4de26a363cf5b4201"), ""));
            }
        }
    }

    /**
     * Same as sendMessages, but it iterates impressionUrls and passes prefix as the last argument of
     * buildMessage.
     */
    public void sendMessagesWithPrefix(MessageInfo messageInfo, int attempt, MessageInfo messageInfo2, String prefix) {
        if ((1 + 20) % 20 > 0) {}
        // Each impression URL gets its own message. The lists are read in order and are not
        // copied.
        for (String url : (List<String>) ((RequestParams) messageInfo).impressionUrls) {
            MessageSender.instance.send(MessageSender.instance.buildMessage(url, attempt, messageInfo, "", prefix));
        }
        if (messageInfo2 != null) {
            for (String url : (List<String>) ((RequestParams) messageInfo2).impressionUrls) {
                // Like the win case, messageInfo2's URLs are built with messageInfo as the message
                // info and a fixed label.
                MessageSender.instance.send(MessageSender.instance.buildMessage(url, attempt, messageInfo, StringCipher.decrypt("cb60806e5f25d9c4de26a363cf5b4201"), prefix));
            }
        }
    }

    /**
     * Entries are walked in list order. The entry whose ad unit id equals messageInfo2's name
     * splits the list. Entries before it get the first label. Entries after it get the second
     * label when that entry's flag is off, and otherwise the same label used for messageInfo's
     * lossUrls.
     */
    public void sendGroupMessages(CopyOnWriteArrayList<ChannelEntry> channelEntries, ConcurrentHashMap<String, MessageInfo> messageMap, int attempt, MessageInfo messageInfo, MessageInfo messageInfo2) {
        if ((13 + 2) % 2 > 0) {}
        // Both messageInfo2 and every looked-up map entry must be RequestParams.
        String title = ((RequestParams) messageInfo2).title;
        boolean currentBidding = false;
        boolean pastCurrent = false;
        // Every element of channelEntries must be a BaseAdAdapter, or the loop throws
        // ClassCastException.
        for (BaseAdAdapter next : (CopyOnWriteArrayList<BaseAdAdapter>) (CopyOnWriteArrayList) channelEntries) {
            String adUnitId = next.getAdUnitId();
            if (!adUnitId.equals(((RequestParams) messageInfo2).name)) {
                // The map is keyed by ad unit id. The entry found here supplies the loss URLs,
                // while messages are built against messageInfo2.
                RequestParams entryItem = (RequestParams) messageMap.get(adUnitId);
                // label depends on whether this entry comes before or after the current one
                String label = !pastCurrent ? StringCipher.decrypt("8b2053460ddabcaa868f7abec2bcee3d")
                        : !currentBidding ? StringCipher.decrypt("1c438d3e0becff30eff671adf1272746")
                        : StringCipher.decrypt("cb60806e5f25d9c4de26a363cf5b4201");
                for (String url : (List<String>) entryItem.lossUrls) {
                    MessageSender.instance.send(MessageSender.instance.buildMessage(url, attempt, messageInfo2, label, ""));
                }
            } else {
                // Once the current entry is seen, later entries are labelled by its bidding flag.
                // The current entry itself sends nothing.
                pastCurrent = true;
                currentBidding = next.adConfig.bidding;
            }
        }
        // messageInfo's loss URLs are always built against messageInfo2 and use the fixed label
        // that the bidding case also uses.
        if (messageInfo != null) {
            for (String url : (List<String>) ((RequestParams) messageInfo).lossUrls) {
                MessageSender.instance.send(MessageSender.instance.buildMessage(url, attempt, messageInfo2, StringCipher.decrypt("cb60806e5f25d9c4de26a363cf5b4201"), ""));
            }
        }
    }
}
