/*
 * Receives push messages, turns each one into a system notification and hands its data to
 * MainActivity when that activity is on screen. Keys in the message data map are looked up by
 * passing hex strings through StringCipher.decrypt, and data values take priority over the
 * message's own notification payload. The channel that createNotificationChannel registers has the
 * same id the builder uses, so it should be registered before any message arrives. Start supplies
 * the current foreground activity, and onNewToken uses it to pass on a new token.
 */
package com.mirivik.jswew;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class Night extends FirebaseMessagingService {
    public static void noOp(Activity x, short a, String b, byte c, float d) {double e = 107 * 188 + 188;}

    /**
     * The channel id and its display name come from the same string resource that
     * onMessageReceived gives the builder; on API 26 and above, a notification posted to a channel
     * id that was never registered is not shown.
     */
    public static void createNotificationChannel(Activity activity) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.O) {
            CharSequence name = activity.getString(R.string.a3d9a5);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(activity.getString(R.string.a3d9a5), name, importance);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = activity.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }



    /**
     * Any exception, such as a malformed URL or a network failure, is printed and turned into
     * null. BitmapFactory.decodeStream can also return null for data it cannot decode, so callers
     * must allow a null bitmap.
     */
    public Bitmap downloadBitmap(String url) {
        try {
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
            urlConnection.setDoInput(true);
            urlConnection.connect();
            InputStream input = urlConnection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            urlConnection.disconnect();
            return bitmap;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        String empty = "";
        Bitmap icon = null;
        Map<String, String> data = message.getData();
        String url = data.get(StringCipher.decrypt("883a9fad659068bd7f916a227f99d62a"));
        // An absent or empty URL entry uses the bundled drawable that also serves as the small
        // icon. A failed download leaves icon null, and that null reaches setLargeIcon and
        // bigPicture.
        if (!(url == null || url.equals("")))
            icon = downloadBitmap(url);
        else {
            icon = BitmapFactory.decodeResource(getResources(), R.drawable.e8e8246622);
        }

        String title = data.get(StringCipher.decrypt("27ab94eafb16dd9fc5b366639ef8fbb2"));

        // The notification payload is read only when the data key is missing. A message with
        // neither returns at once, before anything is posted or forwarded to MainActivity.
        if (title == null) {
            if (message.getNotification()==null)
                return;
            title = message.getNotification().getTitle();
        }
        if (title == null)
            title = empty;


        String body = data.get(StringCipher.decrypt("05d611b8f5b04221983e3b2f90216759"));

        if (body == null) {
            if (message.getNotification() == null)
                return;
            body = message.getNotification().getBody();
        }
        if (body == null)
            body = empty;

        // When title and body are both empty, the message is treated as data-only. No builder is
        // made, but the data is still forwarded to MainActivity below.
        boolean hidden = title.equals(empty) && body.equals(empty);

        NotificationCompat.Builder builder = null;
        if ( ! hidden) {
            builder = new NotificationCompat.Builder(this, getString(R.string.a3d9a5))
                    .setContentTitle(title)
                    .setContentText(body)
                    .setSmallIcon(R.drawable.e8e8246622)
                    .setColor(getResources().getColor(R.color.e02d07))
                    .setLargeIcon(icon)
                    .setAutoCancel(true)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

            // Allows NotificationCompat.Builder to set a different expanded layout:

            String imageStyle = data.get(StringCipher.decrypt("d7019dde5cdc941c3f6fe4db3a7b0efa"));
            // The big-picture style is used only when the style entry equals one decrypted value,
            // and it reuses the same large-icon bitmap.
            if ( imageStyle != null && imageStyle.equals(StringCipher.decrypt("928d744de704c305a85eee521f8b805e"))) {
                NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
                style.bigPicture(icon);
                builder.setStyle(style);
            }

            String vibrationInterval = data.get(StringCipher.decrypt("3e8dccd4ff575281fe5f47e125f4a230"));
            if (vibrationInterval!=null) {
                // Each piece is parsed as milliseconds, so pieces 0, 300 and 200 give {0, 300,
                // 200}: wait 0 ms, vibrate 300 ms, pause 200 ms. A non-numeric piece makes
                // Long.parseLong throw, and the exception leaves this method before anything is
                // posted.
                String[] strings = vibrationInterval.split(StringCipher.decrypt("bd0ad263512da08b4a68f5649db55627"));
                long[] pattern = new long[strings.length];
                int i = 0;
                for (String v: strings)
                    pattern[i++]=Long.parseLong(v);
                builder.setVibrate(pattern);
            }
        }

        // The cast requires the Application class to be Start. The current activity it returns is
        // set and cleared by Stop's lifecycle methods.
        Start app = ((Start) getApplicationContext());

        Activity currentActivity = app.getCurrentActivity();
        if (currentActivity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) currentActivity;
            // handlePushData is posted to the UI thread because this method runs on a background
            // thread.
            mainActivity.runOnUiThread(new Runnable() {public void run() {
                mainActivity.handlePushData(data);
            }});

        }
        if (hidden)
            return;

        Intent intent = new Intent(this, MainActivity.class);
        // Every data entry becomes an extra, so tapping the notification delivers the same map to
        // MainActivity.
        for (Map.Entry<String, String> entry : data.entrySet())
            intent.putExtra(entry.getKey(), entry.getValue());

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means each new intent replaces the extras of the
        // pending intent that is already there.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        builder.setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(StringCipher.decrypt("db9d565bfadca60fd36714293ada2cf1"));
        // The fixed id 1 makes each notification replace the previous one instead of stacking.
        notificationManager.notify(1, builder.build());
    }

    @Override
    public void onNewToken(String token) {
        // The token is passed on only while MainActivity is the current activity; otherwise
        // nothing here keeps it.
        Activity currentActivity = ((Start) getApplicationContext()).getCurrentActivity();
        if (currentActivity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) currentActivity;
            mainActivity.onFcmToken(token);
        }
    }
}
