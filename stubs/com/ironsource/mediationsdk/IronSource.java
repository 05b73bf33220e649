// Stand-in for IronSource's mediation SDK: an ad network with no fill unless `fill` is on (-Dironsource.fill=true).
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.Arrays;
import java.util.List;

public class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER }
    public static boolean fill = Boolean.getBoolean("ironsource.fill");
    public static Boolean consent;
    public static String appKey;
    public static List<AD_UNIT> adUnits = List.of();
    private static RewardedVideoListener rewardedListener;
    private static InterstitialListener interstitialListener;
    private static boolean interstitialReady;
    private static IronSourceError noFill() { return new IronSourceError(509, "No ads to show"); }

    public static void init(Activity activity, String key, AD_UNIT... units) {
        appKey = key;
        adUnits = Arrays.asList(units);
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) { rewardedListener = listener; }
    public static void setInterstitialListener(InterstitialListener listener) { interstitialListener = listener; }
    public static void setConsent(boolean given) { consent = given; }
    public static void setMetaData(String key, List<String> values) {}
    public static boolean isRewardedVideoAvailable() { return fill && adUnits.contains(AD_UNIT.REWARDED_VIDEO); }

    /**
     * Fires the whole callback chain at once, with or without fill, unlike IronSource, which shows
     * an ad screen and reports a show failure when no ad is available.
     */
    public static void showRewardedVideo(String placement) {
        rewardedListener.onRewardedVideoAdOpened();
        rewardedListener.onRewardedVideoAdStarted();
        rewardedListener.onRewardedVideoAdRewarded(new Placement());
        rewardedListener.onRewardedVideoAdEnded();
        rewardedListener.onRewardedVideoAdClosed();
    }

    public static void loadInterstitial() {
        interstitialReady = fill;
        if (interstitialListener == null) { return; }
        if (fill) { interstitialListener.onInterstitialAdReady(); } else { interstitialListener.onInterstitialAdLoadFailed(noFill()); }
    }

    public static boolean isInterstitialReady() { return interstitialReady; }

    /**
     * Likewise succeeds at once even if nothing was loaded, where IronSource reports a show
     * failure.
     */
    public static void showInterstitial(String placement) {
        interstitialListener.onInterstitialAdOpened();
        interstitialListener.onInterstitialAdShowSucceeded();
        interstitialListener.onInterstitialAdClosed();
        interstitialReady = false;
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) { return new IronSourceBannerLayout(activity); }

    public static void loadBanner(IronSourceBannerLayout banner, String placement) {
        if (fill) { banner.listener.onBannerAdLoaded(); } else { banner.listener.onBannerAdLoadFailed(noFill()); }
    }

    public static void destroyBanner(IronSourceBannerLayout banner) { banner.listener = null; }
    public static void onResume(Activity activity) {}
    public static void onPause(Activity activity) {}
}
