/*
 * Runs on AsyncTask's background executor and sends one GET per URL in turn. It reads only the
 * status code, never the body, and returns nothing to the UI thread.
 */
package app.sdk.core.utils;

import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fire-and-forget GET of each given URL (an error report); failures are only printed.
 */
public class ErrorReportTask extends AsyncTask<String, Void, Void> {
    @Override
    protected Void doInBackground(String... urls) {
        for (String url : urls) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Each URL gets at most 10 seconds to connect and 10 to read.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                // Asking for the status code is what actually sends the request; the code itself
                // is discarded.
                connection.getResponseCode();
                connection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
