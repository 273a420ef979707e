// Stand-in for the ad SDK's builder factory: a(key, context) starts a configuration for that SDK key.
package com.applovin.sdk;

import android.content.Context;

public final class a_2 {
    public static AppLovinSdkInitializationConfiguration.Builder a(String sdkKey, Context context) {
        return new AppLovinSdkInitializationConfiguration.Builder(sdkKey);
    }
}
