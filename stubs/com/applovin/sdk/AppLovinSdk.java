// Stand-in for the ad SDK, which is not rebuilt here: one instance, settings that keep the muted flag,
// and an initialize that hands the listener its callback at once, as there is no network to wait for.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdk {
    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkInitializationConfiguration configuration);
    }

    public static final class Settings {
        public boolean muted;

        public void setMuted(boolean muted) {
            this.muted = muted;
        }
    }

    private static final AppLovinSdk instance = new AppLovinSdk();
    public final Settings settings = new Settings();

    public static AppLovinSdk getInstance(Context context) {
        return instance;
    }

    public Settings getSettings() {
        return settings;
    }

    public void initialize(AppLovinSdkInitializationConfiguration configuration, SdkInitializationListener listener) {
        listener.onSdkInitialized(configuration);
    }
}
