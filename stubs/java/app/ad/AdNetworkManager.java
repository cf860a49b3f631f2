// Stand-in for the ad network SDK behind app.ad.BaseAdManager (not served): placeholder views and immediate callbacks, no network.
package app.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import stark.common.core.appconfig.AppConfigManager;

/**
 * The concrete ad manager. Banner and express ads are a grey "广告" placeholder put into their container;
 * interstitial, full-screen and reward videos count as shown at once and report done through the callback.
 */
public class AdNetworkManager extends BaseAdManager {

    private static final String TAG = "AdNetworkManager";

    @Override
    public void initAd(Context context, AppConfigManager.ADConfig adConfig) {
        this.adConfig = adConfig;
    }

    @Override
    public void showBannerAd(Activity activity, String adId, ViewGroup bannerContainer,
                             float expectWidth, float expectHeight) {
        showPlaceholder(activity, bannerContainer);
    }

    @Override
    public void showExpressAd(Activity activity, String adId, ViewGroup bannerContainer,
                              float expectWidth, float expectHeight, IStatEventCallback listener) {
        // BaseAdManager.statEvent5 may pass no container.
        if (bannerContainer != null) {
            showPlaceholder(activity, bannerContainer);
        }
        if (listener != null) listener.onStatOKCb();
    }

    @Override
    public void showInterstitialAd(Activity activity, String adId, IStatEventCallback listener) {
        Log.i(TAG, "interstitial " + adId);
        if (listener != null) listener.onStatOKCb();
    }

    @Override
    public void showFullVideoAd(Activity activity, String adId, IStatEventCallback listener) {
        Log.i(TAG, "full video " + adId);
        if (listener != null) listener.onStatOKCb();
    }

    @Override
    public void showRewardVideoAd(Activity activity, String adId, IStatEventCallback listener) {
        Log.i(TAG, "reward video " + adId);
        if (listener != null) listener.onStatOKCb();
    }

    /** Replaces the container's content with one placeholder ad view. */
    private void showPlaceholder(Activity activity, ViewGroup container) {
        TextView ad = new TextView(activity);
        ad.setText("广告");
        ad.setTextColor(Color.parseColor("#333333"));
        ad.setBackgroundColor(Color.parseColor("#DDDDDD"));
        ad.setGravity(Gravity.CENTER);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        ad.setPadding(padding, padding, padding, padding);
        container.removeAllViews();
        container.addView(ad, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
