/*
 * Loads banner and interstitial ads unless AppPref's "REMOVE_ADS_KEY" is true, the flag written by
 * BaseActivity.checkPurchaseStatus. One interstitial is held in a static field: loadInterstitialAd
 * replaces it, and showInterstitialAd shows it only once it has loaded.
 */
package com.lorsaria.rainalert.helper;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.common.module.storage.AppPref;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Banner and interstitial ads. Nothing is loaded or shown once the ad-free purchase is owned.
 */
public class AdHelper {

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Shared by all screens, so a load from one activity replaces the ad loaded by another.
     */
    private static InterstitialAd interstitialAd;

    private static boolean isAdsFree(Context context) {
        // The false default keeps ads on until a purchase check has stored true.
        return AppPref.getInstance(context).getValue("REMOVE_ADS_KEY", false);
    }

    public static void initAds(Context context) {
        MobileAds.initialize(context, status -> {
        });
    }

    /**
     * Replaces whatever the container holds with a new banner.
     */
    public static void loadBannerAd(RelativeLayout rlAds, Activity activity) {
        if (isAdsFree(activity)) {
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps repeated calls from stacking banners.
        rlAds.removeAllViews();
        rlAds.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void loadInterstitialAd(Activity activity) {
        if (isAdsFree(activity)) {
            return;
        }
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(AD_UNIT_ID);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void showInterstitialAd(Activity activity) {
        // Nothing is queued: an ad that has not finished loading is skipped, not shown later.
        if (!isAdsFree(activity) && interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
