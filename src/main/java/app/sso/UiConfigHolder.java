/*
 * Holds process-wide UI configurations in one lazily created instance. getInstance uses
 * double-checked locking on the volatile field.
 */
package app.sso;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public final class UiConfigHolder {
    public ShanYanUIConfig config = null;
    public ShanYanUIConfig customConfig = null;
    public ShanYanUIConfig defaultConfig;

    public static volatile UiConfigHolder instance;
    public static UiConfigHolder getInstance() {
        if (instance == null) {
            synchronized (UiConfigHolder.class) {
                if (instance == null) {
                    instance = new UiConfigHolder();
                }
            }
        }
        return instance;
    }

    public final ShanYanUIConfig getActiveConfig() {
        // The custom config takes precedence; this returns null when neither config is set.
        return customConfig != null ? customConfig : defaultConfig;
    }

}
