// Stand-in for the ad SDK's manager: keeps the settings it reports back, shows no ad.
package com.fingersoft.fsadsdk.advertising;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

public class AdManager {
    private static final AdManager instance = new AdManager();
    private boolean withoutAds, videoAds, adFree, interstitialLoaded;
    private String providers = "", baseAddress = "", additionalParameters = "";
    private int xAlignment, yAlignment, versionCode;
    private int inventory; // from the ad server: none here
    private final Map<String, Integer> providerLimits = new HashMap<>();
    private SharedPreferences prefs;
    private String state = "idle";
    public static AdManager getInstance() { return instance; }
    public void inTestMode() {}
    public void withLogging() {}
    public void hideDebugWindow() {}
    public void disablePopupDialogs() {}
    public void withoutAds() { withoutAds = true; }
    public void withOverridingProviderString(String providers) { this.providers = providers; }
    public void withBaseServerAddress(String url) { baseAddress = url.endsWith("/") ? url : url + "/"; }
    public void withAdvertisingId(String id) {}
    public void withAnalyticsProvider(int provider, String id) {}
    public void withGetRequest(String params) { additionalParameters = params; }
    public void withMarketVariation(int variation) {}
    public void withProviderLimit(String provider, int limit) { providerLimits.put(provider, limit); }
    public void withTuneTracking(String advertiserId, String conversionKey) {}
    public void withXAlignment(int x) { xAlignment = x; }
    public void withYAlignment(int y) { yAlignment = y; }
    public void withTestPackageName(String name) {}
    public void enableVideoAds(boolean enabled) { videoAds = enabled; }
    public void enableAdFreeMode(boolean enabled) { adFree = enabled; }
    public String getBaseAddress() { return baseAddress; }
    public String getAdditionalParameters() { return additionalParameters; }
    public int getProviderShowLimit(String provider) { return providerLimits.getOrDefault(provider, -1); }
    public int getXAlignment() { return xAlignment; }
    public int getYAlignment() { return yAlignment; }
    public String getCurrentAdProviderName() { return providers.split(",")[0].trim(); }
    public int getSettingsInt(String key, int def) { return def; } // settings come from the server: none
    public String getSettingsString(String key, String def) { return def; }
    private Object pref(String key) { return prefs == null ? null : prefs.getAll().get(key); }
    public int getPrefValueInt(String key, int def) { Object v = pref(key); return v instanceof Integer ? (Integer) v : def; }
    public String getPrefValueString(String key, String def) { Object v = pref(key); return v == null ? def : String.valueOf(v); }
    public int getStartUpCount() { return getPrefValueInt("STARTUP_COUNTER", 0); }
    public int getStartCountWithVersion() { return getPrefValueInt("STARTUP_COUNTER_" + versionCode, 0); }
    public String getAdManagerState() { return state; }

    public void manage(Activity activity, RelativeLayout layout) {
        prefs = activity.getSharedPreferences("ADMANAGER_SETTINGS", Context.MODE_PRIVATE);
        try { versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode; } catch (PackageManager.NameNotFoundException e) { versionCode = 0; }
        prefs.edit().putInt("STARTUP_COUNTER", getStartUpCount() + 1)
                .putInt("STARTUP_COUNTER_" + versionCode, getStartCountWithVersion() + 1).apply();
        state = "managed";
    }

    public void start() { state = "started"; }
    public void stop() { state = "stopped"; }
    public boolean isStarted() { return state.equals("started"); }
    public void showAds() {}
    public void hideAds() {}
    public boolean canShowAds() { return isStarted() && !adFree && !withoutAds; }
    public void loadInterstitialEvenIfAdFree() { interstitialLoaded = inventory > 0; }
    public boolean showInterstitialEvenIfAdFree() { boolean shown = interstitialLoaded; interstitialLoaded = false; return shown; }
    public boolean hasVideoCampaigns() { return videoAds && inventory > 0; }
    public boolean showVideoAd() { return !adFree && hasVideoCampaigns(); }
    public boolean showVideoAdEvenIfAdFree() { return hasVideoCampaigns(); }
    public boolean hasPromotions() { return inventory > 0; }
    public boolean canShowPromotion() { return isStarted() && hasPromotions(); }
    public boolean showCrossPromotion() { return canShowPromotion(); }
    public void askRating() { if (prefs != null) prefs.edit().putInt("RATE_COUNTER", getPrefValueInt("RATE_COUNTER", 0) + 1).apply(); }
    public void showEula() {}
    public void trackPageView(String page) {}
}
