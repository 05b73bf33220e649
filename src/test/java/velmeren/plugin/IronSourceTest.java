/*
 * Checks the plugin's ad calls against IronSource: rewarded video, interstitial and banner, each
 * with and without fill, plus consent, consent reset and calls made before initAds.
 * IronSource.fill decides whether every load succeeds. It is a static shared by all tests in the
 * JVM, so noFill puts it back to false after each test and fill from one test cannot leak into the
 * next.
 */
package velmeren.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.ViewGroup;

import com.google.android.ump.UserMessagingPlatform;
import com.ironsource.mediationsdk.IronSource;

import org.junit.After;
import org.junit.Test;

public class IronSourceTest extends PluginTest {
    @After
    public void noFill() {
        IronSource.fill = false;
    }

    @Test
    public void initWithConsentThenRewardedVideoWithFill() {
        IronSource.fill = true;
        // The print comes first because listener events reach Lua through the task dispatcher,
        // which posts to the main looper, so they run only when settle idles it.
        assertEquals("true\nironSourceInitialized\ttrue\nonRewardedVideoAdLoaded\ttrue\n"
                        + "onRewardedVideoStarted\ttrue\nonRewarded\nonRewardedVideoAdClosed\n",
                runPlugin("p.initAds(print, 'key', 'REWARDED_VIDEO') print(p.googleAdMobIsRewardVideoReady())"
                        + " p.googleAdMobShowRewardVideo()"));
    }

    @Test
    public void interstitialLoadsAndShowsWithFillOnly() {
        String lua = "p.initAds(print, 'key', 'INTERSTITIAL') p.loadInterstitial() print(p.isInterstitialLoaded()) p.showInterstitial()";
        // Without fill the load fails, so isInterstitialLoaded prints false and showInterstitial
        // adds no events.
        assertEquals("false\nironSourceInitialized\tfalse\nonInterstitialAdLoadFailed\tfalse\n", runPlugin(lua));
        IronSource.fill = true;
        // runPlugin restarts the activity, so the same Lua runs again from the start, now with
        // fill.
        assertEquals("true\nironSourceInitialized\tfalse\nonInterstitialAdReady\tfalse\nonInterstitialAdOpened\tfalse\n"
                + "onInterstitialAdShowSucceeded\tfalse\nonInterstitialAdClosed\n", runPlugin(lua));
    }

    @Test
    public void bannerLoadsAndShowsWithFillOnly() {
        String lua = "p.initAds(print, 'key', 'BANNER') p.loadBanner('BANNER') p.showBanner(true) print(p.isBannerLoaded())";
        assertEquals("false\nironSourceInitialized\tfalse\nonBannerAdLoadFailed\tfalse\n", runPlugin(lua));
        // A failed banner load must leave the content view without children.
        assertEquals(0, ((ViewGroup) running.get().findViewById(android.R.id.content)).getChildCount());
        IronSource.fill = true;
        assertEquals("true\nironSourceInitialized\tfalse\nonBannerAdLoaded\tfalse\n", runPlugin(lua));
    }

    @Test
    public void consentGoesToTheSdkAndResetForgetsIt() {
        runPlugin("p.initAds(print, 'key') p.googlePlayAdMobSetGDPRnpa(true) p.resetGoogleCMP()");
        // IronSource.consent stays null until setConsent is called, so comparing with false also
        // proves the plugin passed consent on.
        assertEquals(false, IronSource.consent);
        assertFalse(UserMessagingPlatform.getConsentInformation(running.get()).canRequestAds());
    }

    @Test
    public void callsBeforeInitAdsDoNoHarm() {
        // showInterstitial and showRewardedVideo in IronSource call their listener
        // unconditionally, so this passes only if the plugin keeps such calls from reaching them
        // before initAds; all four queries must print false.
        assertEquals("false\tfalse\tfalse\tfalse\n", runPlugin("p.loadInterstitial() p.showInterstitial() p.loadBanner('BANNER')"
                + " p.showBanner(true) p.googleAdMobShowRewardVideo() p.googleAdMobLoadRewardVideo() p.googlePlayAdMobSetGDPRnpa(false)"
                + " p.ironSourceValidateIntegration() print(p.isInterstitialLoaded(), p.isBannerLoaded(),"
                + " p.googleAdMobIsRewardVideoReady(), p.isGoogleCMPPrivacyOptionsRequired())"));
    }
}
