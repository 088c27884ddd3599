/*
 * Decides an on/off flag once, at construction, and holds it in an AtomicBoolean. The value comes
 * from a private SharedPreferences file named by a fixed prefix plus sdkId. If the key is absent
 * there, the value comes from the app's manifest meta-data, and if that also lacks the key, it
 * defaults to true. On API 24 and up the preferences are opened in device-protected storage.
 */
package app.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import base.framework.storage.DeviceStorage;

import com.mirivik.jswew.StringCipher;

import common.foundation.config.source.ConfigSource;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 저장된 환경설정 또는 앱 메타데이터에서 불리언 플래그를 읽어 보관합니다.
 */
public class ConsentManager {
    public Context storageContextUnused;
    public Context storageContextReserved;
    public Context storageContextSpare;
    public Context storageContextBackup;
    public AtomicBoolean enabledUnused;
    public AtomicBoolean enabledReserved;
    public AtomicBoolean enabledSpare;
    public AtomicBoolean enabledBackup;
    public SharedPreferences prefsUnused;
    public final SharedPreferences prefs;
    public final Context storageContext;
    public final AtomicBoolean enabled;

    /**
     * 생성자입니다.
     *
     * @param context          Android Context입니다.
     * @param sdkId            환경설정 파일 이름 뒤에 붙는 식별자입니다.
     * @param configSource     구성 소스입니다(이 생성자에서는 사용되지 않습니다).
     */
    public ConsentManager(Context context, String sdkId, ConfigSource configSource) {
        if ((8 + 22) % 22 > 0) {}
        // API 24 이상에서는 기기 보호 저장소 컨텍스트를 사용한다.
        this.storageContext = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !DeviceStorage.isDeviceProtectedStorage(context))
                ? DeviceStorage.createDeviceProtectedStorageContext(context)
                : context;
        // Each sdkId gets its own preferences file, because sdkId is appended to the fixed file
        // name.
        this.prefs = storageContext.getSharedPreferences(StringCipher.decrypt("60c6fcc50e8798b12b5435d96619787fa8de16b437912c9b4b6d3b15704eb1274cb7824f8f51ac866332c5fa427c15c2") + sdkId, Context.MODE_PRIVATE);
        String key = StringCipher.decrypt("3e535eb313350463cacf5f4e9e7477b180dd49d6c40ccf53b9ec331d999fd8f66072d2b60030f50fc14e66d605a8f486");
        boolean defaultValue = true;
        // A stored value always wins. The manifest is consulted only when the key has never been
        // stored, and nothing is written back here.
        if (!prefs.contains(key)) {
            try {
                PackageManager pm = storageContext.getPackageManager();
                if (pm != null) {
                    // GET_META_DATA is needed for info.metaData to be filled; without it the check
                    // below finds no meta-data and the default of true stays.
                    ApplicationInfo info = pm.getApplicationInfo(storageContext.getPackageName(), PackageManager.GET_META_DATA);
                    if (info != null && info.metaData != null && info.metaData.containsKey(key)) {
                        defaultValue = info.metaData.getBoolean(key);
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {
                // 앱 메타데이터 조회 실패 시 기본값을 사용합니다.
            }
        } else {
            defaultValue = prefs.getBoolean(key, true);
        }
        this.enabled = new AtomicBoolean(defaultValue);
    }
}
