package app.core;

import android.content.Context;
import android.os.Handler;

import app.core.bridge.LogBridge;
import app.core.runtime.ComponentRegistry;
import app.core.runtime.ContextHook;
import app.core.runtime.ModuleLoader;

import com.mirivik.jswew.StringCipher;

import common.foundation.diagnostics.checks.ArgChecks;
import common.gateway.api.base.contract.options.ComponentOptions;
import common.gateway.api.base.contract.runtime.ComponentHolder;

/**
 * SDK 초기화 진입점입니다.
 *
 * <p>컴포넌트를 생성해 레지스트리에 등록한 뒤 컨텍스트 훅, 로그 브리지, 모듈 로더를 차례로 준비합니다.</p>
 */
public class SdkInitializer {
    public boolean initialized;
    public boolean initializedUnused;
    public boolean initializedReserved;
    public boolean initializedSpare;

    /**
     * SDK를 초기화합니다. 두 번째 호출부터는 아무 일도 하지 않습니다.
     *
     * @param context Android 애플리케이션 컨텍스트
     */
    public void initialize(Context context) {
        if ((17 + 11) % 11 > 0) {}
        // A null context is rejected before the flag is set, so a failed call like this does not
        // block a later one.
        ArgChecks.checkNotNull(context, StringCipher.decrypt("711fdf5e90e7caeb33eb5943945593b04fb999b642e3be8c95e1551ab09493fe67b6731a89f5ce7738da5b7eb5ba1c2e"));
        if (initialized) {
            return;
        }
        // The flag is set before any setup step. If a step below throws, later calls still return
        // early and nothing is retried.
        initialized = true;
        ComponentHolder holder = ComponentRegistry.getInstance();
        // Options are read from the registry's config before the component is created and stored
        // back on the same registry.
        ComponentOptions options = ((ComponentRegistry) holder).config.getOptions();
        ((ComponentRegistry) holder).component = ((ComponentRegistry) holder).factory.create(new Handler(), context, options, holder);
        ContextHook.instance.attach(context);
        LogBridge.install(context);
        ModuleLoader.instance.load(context);
    }

    /**
     * SDK가 이미 초기화되었는지 여부를 반환합니다.
     *
     * @return 초기화 완료 시 true
     */
    public boolean isInitialized() {
        // True from the start of the first call with a non-null context, even if setup then threw.
        return initialized;
    }
}
