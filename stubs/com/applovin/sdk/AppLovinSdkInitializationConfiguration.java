// Stand-in for the ad SDK's start-up settings: the SDK key and the mediation provider.
package com.applovin.sdk;

public final class AppLovinSdkInitializationConfiguration {
    public String sdkKey, mediationProvider;

    public static final class Builder {
        private final AppLovinSdkInitializationConfiguration configuration = new AppLovinSdkInitializationConfiguration();

        Builder(String sdkKey) {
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
