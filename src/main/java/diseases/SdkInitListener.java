package diseases;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.drarinix.medical.disease.condition.dictionary.ListActivity;
import com.drarinix.medical.disease.condition.dictionary.R;

/**
 * When the ad SDK reports that it is initialized, this fetches the list screen's banner view,
 * loads it and turns on auto refresh. It then creates and loads the interstitial.
 * ItemClickListener checks that interstitial for null, because it is set only after this callback
 * runs.
 */
public final class SdkInitListener implements AppLovinSdk.SdkInitializationListener {
    public final ListActivity activity;

    public SdkInitListener(ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSdkInitialized(AppLovinSdkInitializationConfiguration configuration) {
        activity.adView = activity.findViewById(R.id.max_ad_list);
        activity.adView.loadAd();
        activity.adView.startAutoRefresh();

        activity.interstitialAd = new MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", activity);
        activity.interstitialAd.loadAd();
    }
}
