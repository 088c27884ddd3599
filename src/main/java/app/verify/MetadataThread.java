/*
 * Runs once on its own thread and logs whether the app's manifest meta-data holds one decrypted
 * key. When the key is present, it fetches an advertising id through ChannelHelper and logs it.
 * Any failure is logged with the same error message as a missing key.
 */
package app.verify;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.mirivik.jswew.StringCipher;

import app.task.core.ChannelHelper;

/**
 * Reads the application's manifest meta-data on a background thread.
 */
final class MetadataThread extends Thread {

    /**
     * Kept for the thread's lifetime to reach the PackageManager, the package name and
     * ChannelHelper.
     */
    final Activity activity;

    MetadataThread(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String errorMessage = StringCipher.decrypt("8d99b4cdea9bbeb2b47639df4808472f1c1af486f68928b3c0fac583abfc5ba8");
        String tag = StringCipher.decrypt("bb96bae92be0b409c1433f026e9fa4ede041fbb9190cad2509de763e5f169bc0");
        try {
            Log.w(tag, StringCipher.decrypt("e3b1727d790f027fa86087474808ac5c8d99b4cdea9bbeb2b47639df4808472fb22ebdff668b8223227aee7ecc06824b012d19257f99a691fd130ab4ac98af5b"));
            // If the application has no meta-data, metaData is null and the containsKey call
            // throws, which the catch below reports like a missing key; an unknown package name
            // also ends there.
            ApplicationInfo applicationInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo.metaData.containsKey(StringCipher.decrypt("a924ff8a717b6975826900e070d20d92b97c7af6a62e0de8a0fa0e84f998c2cb"))) {
                Log.i(tag, StringCipher.decrypt("8d99b4cdea9bbeb2b47639df4808472f97bb842caaae2135f8b96dee105cabac"));
                String advertisingId = ChannelHelper.getInstance().getAdvertisingId(activity);
                // A null or empty id is not logged.
                if (!TextUtils.isEmpty(advertisingId)) {
                    Log.i(tag, StringCipher.decrypt("6c53550f5b7dbcbacadc92adce0da321") + advertisingId + StringCipher.decrypt("d43184f40d8bcf672c5b83eab382dd972e787200da9dd3a961dca213110b31c7"));
                }
            } else {
                Log.e(tag, errorMessage);
            }

        } catch (Exception e) {
            Log.e(tag, errorMessage);
        }
    }
}
