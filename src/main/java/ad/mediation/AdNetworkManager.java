/*
 * Creates one DemandOnlyRewardedVideoAdapter per ad request whose type matches either of two
 * accepted values, and stores them in a concurrent map keyed by request key. loadAdapter looks an
 * adapter up, checks that the caller's bidding flag matches the adapter's bidding mode, and then
 * either starts the load or reports an error. Each outcome is published as an AdEvent through the
 * shared EventQueue dispatcher, and load or show failures also go to AdErrorReporter by ad key.
 */
package ad.mediation;

import android.util.Log;

import sdk.util.text.helpers.Strings;
import sdk.support.errors.factory.ArgChecks;
import sdk.ads.events.AdEvent;
import sdk.ads.core.AdInstance;
import sdk.ads.core.AuctionParser;
import sdk.ads.core.MessageInfo;
import sdk.ads.core.NetworkAdapter;
import sdk.ads.core.errors.AdError;
import sdk.ads.core.model.AdRequestSpec;
import sdk.ads.core.model.ConfigSpec;
import sdk.ads.core.config.RequestConfig;
import com.mirivik.jswew.StringCipher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import ad.mediation.events.EventDispatcher;
import ad.mediation.events.EventQueue;
import ad.mediation.logging.AdSession;
import ad.mediation.logging.LogTags;
import ad.mediation.logging.Logger;
import ad.mediation.model.AdRequest;
import ad.mediation.model.ConfigProvider;
import ad.mediation.api.AdNetworkCallbacks;

/**
 * Builds one DemandOnlyRewardedVideoAdapter per accepted request, keyed by request key, and routes loads
 * and error reports for them.
 */
public class AdNetworkManager implements AdNetworkCallbacks {
  /**
   * Maps each request key to its DemandOnlyRewardedVideoAdapter. Only the constructor fills it, so
   * a key whose request was rejected is never present, and later loads for that key take the
   * not-found path.
   */
  public ConcurrentHashMap adapters;
  public String placementId;

  public ConcurrentHashMap<String, AdInstance> adaptersByKey;
  public ConcurrentHashMap pendingAdapters;
  public String extraId;

  public AdNetworkManager(List<AdRequestSpec> adRequests, ConfigSpec config, String placementId, String referenceId) {
    this.placementId = placementId;
    this.adapters = new ConcurrentHashMap();

    RequestConfig requestConfig = ((ConfigProvider) config).requestConfig;

    for (AdRequest adRequest : (List<AdRequest>) (List) adRequests) {
      // The type is compared case-insensitively with two accepted values; any other request is
      // only logged and gets no adapter.
      if (adRequest.type.equalsIgnoreCase(StringCipher.decode("f7ee9e7b34716fe5272709eb2c15739b"))
          || adRequest.type.equalsIgnoreCase(StringCipher.decode("a5a77bc7f787173e86f456d43bf8efcc"))) {

        // When the factory returns null, the request is skipped without a log, leaving no map
        // entry for its key.
        NetworkAdapter adapter = ((AdapterFactory) AdapterFactory.instance).create(adRequest, adRequest.tags, true);
        if (adapter == null) {
          continue;
        }

        // Passes this manager as the callback target, along with the config's load timeout in
        // seconds.
        DemandOnlyRewardedVideoAdapter ad = new DemandOnlyRewardedVideoAdapter(placementId, referenceId, adRequest,
            this, ((ConfigProvider) config).loadTimeoutSeconds, adapter);

        adapters.put(adRequest.key, ad);
      } else {
        logMessage(Strings.builder(StringCipher.decode("9eb93d4c75de6ccc263c9afbb38f9934"))
            .append(adRequest.type).toString());
      }
    }
  }

  /**
   * Builds the event parameters from the adapter's getParams map, merging in each params row with
   * the key at index 0 (via toString) and the value at index 1. A null params array adds nothing.
   */
  public final void sendAdapterEvent(int event, AdInstance adapter, Object[][] params) {
    Map<String, Object> eventParams = ((AdBase)adapter).getParams();

    try {
      if (params != null) {
        for (Object[] entry : params) {
          eventParams.put(entry[0].toString(), entry[1]);
        }
      }
    } catch (Exception e) {
      // A malformed row, such as one with fewer than two elements or a null key, stops the merge
      // here. Rows merged before it stay, and the event is still sent.
      Logger.getInstance().log(LogTags.LogCategory.ERROR,
          Strings.builder(StringCipher.decode("c4c9eba390a188ddaf76d1a1c6a73671b81115a0fae5b9a8e084daa193db721b"))
              .append(Log.getStackTraceString(e)).toString(), 3);
    }

    JSONObject jsonParams = new JSONObject(eventParams);
    AdEvent adEvent = new AdEvent(event, jsonParams);

    ((EventDispatcher) EventQueue.getDispatcher()).send(adEvent);
  }

  /**
   * Builds the event from a fresh map of three fixed entries, tied to no adapter; a null message
   * is stored as an empty string.
   */
  public final void sendEventWithMessage(int event, String message) {
    Map<String, Object> eventParams = new HashMap<>();
    eventParams.put(StringCipher.decode("f4c7ca5ccaeee0963a14decbce4a80f6"), StringCipher.decode("2f1df137625df8b97b034da726de98e6"));
    eventParams.put(StringCipher.decode("39a07bc82e875a8a2f43e0d2442132bf"), 1);
    eventParams.put(StringCipher.decode("5e694d40cd2465af1936f1096ac54cf0"), message == null ? "" : message);

    JSONObject jsonParams = new JSONObject(eventParams);
    AdEvent adEvent = new AdEvent(event, jsonParams);

    ((EventDispatcher) EventQueue.getDispatcher()).send(adEvent);
  }

  /**
   * Logs the failure and emits event 1202 carrying the error code, then hands the error to
   * AdErrorReporter under the adapter's ad key.
   */
  public void reportShowError(AdError error, AdInstance adapter) {
    logAdapterMessage(adapter, StringCipher.decode("a08ff277695304d9b4d04039e61c93705dd27ca45ac5145fe9b39c2fd28ddb213dcca98e7155934fa6cf8e8e0574478a") + error);
    sendAdapterEvent(1202, adapter, new Object[][]{
        {StringCipher.decode("0291a1779a169210346f3eb9aed41491"), ((AdSession) error).code}});

    AdErrorReporter.instance.reportShowError(((AdBase)adapter).getAdKey(), error);
  }

  /**
   * Emits two events, 1200 and 1212, with identical code, message and elapsed-time parameters,
   * then forwards the error to AdErrorReporter.
   */
  public void reportLoadError(AdError error, AdInstance adapter, long elapsedTime) {
    logAdapterMessage(adapter, StringCipher.decode("a08ff277695304d9b4d04039e61c937096cd7038ddd6152894fb5d8f890f71df3dcca98e7155934fa6cf8e8e0574478a") + error);
    sendAdapterEvent(1200, adapter, new Object[][]{
        {StringCipher.decode("0291a1779a169210346f3eb9aed41491"), ((AdSession) error).code},
        {StringCipher.decode("65f2ba0934e8d44ee7b57f4308819bb7"), ((AdSession) error).message},
        {StringCipher.decode("e6490f8dc2c80c3302cdc8335a62a395"), elapsedTime}});

    sendAdapterEvent(1212, adapter, new Object[][]{
        {StringCipher.decode("0291a1779a169210346f3eb9aed41491"), ((AdSession) error).code},
        {StringCipher.decode("65f2ba0934e8d44ee7b57f4308819bb7"), ((AdSession) error).message},
        {StringCipher.decode("e6490f8dc2c80c3302cdc8335a62a395"), elapsedTime}});

    AdErrorReporter.instance.reportLoadError(((AdBase)adapter).getAdKey(), error);
  }

  /**
   * Logs at ERROR level using a shared prefix, followed by the adapter's app id and a separator
   * before the message. logMessage uses the same prefix without the app id.
   */
  public final void logAdapterMessage(AdInstance adapter, String msg) {
    String err = Strings.builder(StringCipher.decode("34dc50bdfae5ab5c2e2a1c0934d6f45ee3bbed45572ef15ad25f8b6eed611dcc"))
        .append(((AdBase)adapter).getAppId()).append(StringCipher.decode("8d35fac0a2135ad5c41b14189a16307e"))
        .append(msg).toString();
    Logger.getInstance().log(LogTags.LogCategory.ERROR, err, 0);
  }

  public final void logMessage(String msg) {
    String err = StringCipher.decode("34dc50bdfae5ab5c2e2a1c0934d6f45ee3bbed45572ef15ad25f8b6eed611dcc") + msg;
    Logger.getInstance().log(LogTags.LogCategory.ERROR, err, 0);
  }

  /**
   * The requested bidding flag must equal the adapter's adConfig.bidding. For example, bidding
   * true against a non-bidding adapter logs, reports a load error and emits event 1200 with no
   * extra parameters; only matching flags start a load.
   */
  public void loadAdapter(String key, String config, boolean bidding) {
    try {
      // An unknown key has no adapter to take parameters from, so event 1500 carries the key as
      // its message and the load error is reported by key alone.
      if (!adapters.containsKey(key)) {
        sendEventWithMessage(1500, key);

        AdError errorNotFound = ArgChecks.createError(StringCipher.decode("7613f677ef5b7d197db3358e5547bae7"));
        AdErrorReporter.instance.reportLoadError(key, errorNotFound);

        return;
      }

      DemandOnlyRewardedVideoAdapter adapter = (DemandOnlyRewardedVideoAdapter) adapters.get(key);

      if (bidding) {
        if (adapter.adConfig.bidding) {
          // The config string is parsed as an auction response, and the waterfall entry whose app
          // id matches this adapter supplies the server data and impression URLs.
          JSONObject jsonConfig = MessageSender.instance.toJson(config);
          AuctionParser.Result parsed = MessageSender.instance.parse(jsonConfig);
          MessageInfo info = MessageSender.instance.findInfo(adapter.getAppId(),
              ((MessageSender.ParseResult) parsed).waterfall);

          if (info != null) {
            String infoType = ((RequestParams) info).serverData;
            // The adapter's auctionId field is set from the markup of the server data, while
            // loadAd receives the auction id from the parsed response.
            adapter.auctionId = MessageSender.instance.markup(infoType);
            adapter.loadAd(((RequestParams) info).serverData, ((MessageSender.ParseResult) parsed).auctionId,
                ((RequestParams) info).impressionUrls);

            // On the bidding path, event 1001 follows loadAd; the non-bidding path emits it before
            // loading.
            sendAdapterEvent(1001, adapter, null);
          } else {
            AdError error = ArgChecks.createErrorFrom(StringCipher.decode("66078cd2529534d39b2feabe3db0ee6664a4f1d72363934b59436faef31a061182f4f94ee6b7518288a9e08b33232280"));

            logMessage(((AdSession) error).message);
            AdErrorReporter.instance.reportLoadError(key, error);

            sendAdapterEvent(1200, adapter, null);
          }
        } else {
          AdError error = ArgChecks.createErrorFrom(StringCipher.decode("66078cd2529534d39b2feabe3db0ee6648121e2ca95e0eb7612d68128470238b98c9bed0ba9b55dc9828186a29c844795226411023d47ca8ed2fa85483d0cf5342f54b91be25caf6748b54481012484d"));

          logMessage(((AdSession) error).message);
          AdErrorReporter.instance.reportLoadError(key, error);

          sendAdapterEvent(1200, adapter, null);
        }
      } else {
        if (!adapter.adConfig.bidding) {
          sendAdapterEvent(1001, adapter, null);

          // Non-bidding loads pass empty strings and no impression URLs.
          adapter.loadAd("", "", null);
        } else {
          AdError error = ArgChecks.createErrorFrom(StringCipher.decode("66078cd2529534d39b2feabe3db0ee666bc2c5584dd88a057cc31ba804b9d6b61be5667ab3c61c3e6183702a8bf8db6e63d0203e25b00ca9c745a0ffc5e5c42494f07b1be79d22b258079e38bdf95878"));

          logMessage(((AdSession) error).message);
          AdErrorReporter.instance.reportLoadError(key, error);

          sendAdapterEvent(1200, adapter, null);
        }
      }
    } catch (Exception e) {
      // Any exception thrown above is logged with its message and reported as a generic load
      // error, and no adapter event is sent.
      logMessage(Strings.builder(StringCipher.decode("66078cd2529534d39b2feabe3db0ee667ff409506681368b0ce87ff241bb73d84ef43858cc7e1b937eab2dad2c1d411f"))
          .append(e.getMessage()).toString());

      AdError error = ArgChecks.createErrorFrom(StringCipher.decode("66078cd2529534d39b2feabe3db0ee667ff409506681368b0ce87ff241bb73d8f47fbabfb323556741d79aa97461f536"));
      AdErrorReporter.instance.reportLoadError(key, error);
    }
  }
}
