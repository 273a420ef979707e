// Stand-in for the ad SDK's start-up settings: builder(key, context) starts one for that SDK key,
// which then takes the mediation provider.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdkInitializationConfiguration {
    public String sdkKey, mediationProvider;

    public static Builder builder(String sdkKey, Context context) {
        return new Builder(sdkKey);
    }

    public static final class Builder {
        private final AppLovinSdkInitializationConfiguration configuration = new AppLovinSdkInitializationConfiguration();

        private Builder(String sdkKey) {
            configuration.sdkKey = sdkKey;
        }

        public Builder setMediationProvider(String mediationProvider) {
            configuration.mediationProvider = mediationProvider;
            return this;
        }

        public AppLovinSdkInitializationConfiguration build() {
            return configuration;
        }
    }
}
