package ad.mediation;

import ad.mediation.logging.LogTags.LogCategory;
import ad.mediation.logging.Logger;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The auction's notification URLs: build fills a URL template from the auction, send calls it.
 */
public class MessageSender {
    public static MessageSender instance = new MessageSender();
    final ExecutorService sender = Executors.newSingleThreadExecutor();

    /** The template marks the values' places {0} to {5}, in the order given. */
    public String build(String template, String instanceId, int placement, String auctionId,
                        String a, String b, String c) {
        Object[] values = {instanceId, placement, auctionId, a, b, c};
        String url = template;
        for (int i = 0; i < values.length; i++) {
            url = url.replace("{" + i + "}", String.valueOf(values[i]));
        }
        return url;
    }

    /** A GET in the background; the answer is not read, a failure only logged. */
    public void send(String url) {
        sender.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                connection.getResponseCode();
                connection.disconnect();
            } catch (Exception e) {
                Logger.getInstance().log(LogCategory.INTERNAL, "notification failed: " + url, e);
            }
        });
    }
}
