/*
 * Wraps the IronSource SDK and the Google UMP consent flow for a Corona activity.
 * initWithGoogleCMP gathers consent and, once ads may be requested, goes through initOnce to init,
 * which registers listeners for the requested ad units and starts the SDK. Every SDK callback
 * becomes a string event passed through CallbackManager to the Lua listener whose key is in
 * DataManager.adMobVideoCallbackRef. The banner is built lazily inside a FrameLayout laid over the
 * activity and stays hidden after loading until showBanner is called. Activity resume and pause
 * are forwarded to whichever manager DataManager currently holds.
 */
package velmeren.plugin.Manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class IronSourceManager implements RewardedVideoListener {
    private CoronaActivity mActivity;
    private CoronaRuntimeTaskDispatcher mDispatcher;
    private Context mContext;
    private ISInterstitialListener mInterstitialListener;

    /**
     * Null means no banner view is attached; loadBanner then builds a new container and banner.
     */
    private FrameLayout bannerContainer;
    private IronSourceBannerLayout isBanner;
    /**
     * Cleared at the start of every load and on failure, set only by onBannerAdLoaded; ShowBanner
     * checks it before touching the banner.
     */
    private boolean bannerLoaded = false;

    /**
     * Atomic so that init runs at most once, even though both the consent callback and the
     * immediate check in initWithGoogleCMP can reach initOnce.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    private ConsentInformation consentInformation;

    /**
     * Turns each interstitial callback into an event on the delegate. Close uses
     * sendEventWithAdapter, which sends only the event name. Clicks are ignored.
     */
    public class ISInterstitialListener implements InterstitialListener{
        IronSourceManager mDelegate;
        public ISInterstitialListener(IronSourceManager isManager) {
            mDelegate = isManager;
        }

        @Override
        public void onInterstitialAdReady() {
            Log.d(DataManager.getInstance().applicationTag, "Ironsource - onInterstitialAdReady");
            mDelegate.sendEvent("onInterstitialAdReady");
        }

        @Override
        public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
            Log.e(DataManager.getInstance().applicationTag, "Ironsource - onInterstitialAdLoadFailed " + ironSourceError);
            mDelegate.sendEvent("onInterstitialAdLoadFailed");
        }

        @Override
        public void onInterstitialAdOpened() {
            Log.d(DataManager.getInstance().applicationTag, "Ironsource - onInterstitialAdOpened");
            mDelegate.sendEvent("onInterstitialAdOpened");
        }

        @Override
        public void onInterstitialAdClosed() {
            Log.d(DataManager.getInstance().applicationTag, "Ironsource - onInterstitialAdClosed");
            mDelegate.sendEventWithAdapter("onInterstitialAdClosed");
        }

        @Override
        public void onInterstitialAdShowSucceeded() {
            Log.d(DataManager.getInstance().applicationTag, "Ironsource - onInterstitialAdShowSucceeded");
            mDelegate.sendEvent("onInterstitialAdShowSucceeded");
        }

        @Override
        public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
            Log.e(DataManager.getInstance().applicationTag, "Ironsource - onInterstitialAdShowFailed " + ironSourceError);
            mDelegate.sendEvent("onInterstitialAdShowFailed");
        }

        @Override
        public void onInterstitialAdClicked() {

        }
    }

    public IronSourceManager(CoronaActivity activity, Context context, CoronaRuntimeTaskDispatcher dispatcher) {
        mActivity = activity;
        mContext = context;
        mDispatcher = dispatcher;

        // Application callbacks fire for every activity in the process, so each handler first
        // filters to mActivity.
        Application.ActivityLifecycleCallbacks lifecycleCallbacks  = new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (activity != mActivity) {
                    return;
                }
                // Forwards to the manager held in DataManager rather than to this instance, so
                // after DataManager.Reset nothing is forwarded.
                if (DataManager.getInstance() != null && DataManager.getInstance().isManager != null) {
                    DataManager.getInstance().isManager.onResume(activity);
                }

            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (activity != mActivity) {
                    return;
                }
                if (DataManager.getInstance() != null && DataManager.getInstance().isManager != null) {
                    DataManager.getInstance().isManager.onPause(activity);
                }

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }
        };

        mActivity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * On the first call, builds the container and banner. Later calls reuse the existing banner,
     * so a different size is ignored until a load failure clears bannerContainer. The listener is
     * replaced and a new load is started on every call.
     */
    private void createBanner(String size, final String placement) {

        if (bannerContainer == null) {
            bannerContainer = new FrameLayout(mContext);
            FrameLayout.LayoutParams placeholderParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            bannerContainer.setLayoutParams(placeholderParams);

            //Create banner.
            ISBannerSize bSize = new ISBannerSize(size, 0, 0);
            isBanner = IronSource.createBanner(mActivity, bSize);

            FrameLayout.LayoutParams childParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // The banner takes full width with its own height inside the container, and the
            // container is pinned to the top of the content view.
            bannerContainer.addView(isBanner, 0, childParams);
            FrameLayout.LayoutParams adContainerLayoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);


            //add the bannerContainer
            mActivity.addContentView(bannerContainer, adContainerLayoutParams);
        }

        //Set the listener
        final IronSourceManager self = this;
        isBanner.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
                Log.d(DataManager.getInstance().applicationTag, "Ironsource - onBannerAdLoaded");
                //Hide the ad until showBanner called
                isBanner.setVisibility(View.GONE);
                bannerLoaded = true;
                self.sendEvent("onBannerAdLoaded");
            }
            @Override
            public void onBannerAdLoadFailed(IronSourceError error) {
                Log.e(DataManager.getInstance().applicationTag, "Ironsource - onBannerAdLoadFailed " + error);
                // Teardown is posted to the UI thread because it changes the view tree. Setting
                // the container to null makes the next loadBanner rebuild everything.
                mActivity.runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                       bannerContainer.removeAllViews();
                       ((ViewGroup) bannerContainer.getParent()).removeView(bannerContainer);
                       IronSource.destroyBanner(isBanner);
                       bannerContainer = null;
                   }
                });

                // This is set and the event is sent right away, before the posted teardown has
                // necessarily run.
                bannerLoaded = false;
                self.sendEvent("onBannerAdLoadFailed");
            }
            @Override
            public void onBannerAdClicked() {
                Log.d(DataManager.getInstance().applicationTag, "Ironsource - onBannerAdClicked");
            }
            @Override
            public void onBannerAdScreenPresented() {
                Log.d(DataManager.getInstance().applicationTag, "Ironsource - onBannerAdScreenPresented");
            }
            @Override
            public void onBannerAdScreenDismissed() {
                Log.d(DataManager.getInstance().applicationTag, "Ironsource - onBannerAdScreenDismissed");
            }
            @Override
            public void onBannerAdLeftApplication() {
                Log.d(DataManager.getInstance().applicationTag, "Ironsource - onBannerAdLeftApplication");
            }
        });

        //Load banner Ad
        bannerLoaded = false;
        IronSource.loadBanner(isBanner, placement);
    }

    /**
     * Stores the user's consent information.
     *
     * @param hasUserConsent whether the user has granted consent to show ads.
     */
    public void setHasUserConsent(boolean hasUserConsent) {
        IronSource.setConsent(hasUserConsent);
    }

    /** Determines whether a rewarded video ad is available */
    public boolean isLoaded() {
        return IronSource.isRewardedVideoAvailable();
    }

    /** Shows the rewarded ad. */
    public void showRewardedAd(String placement) {
        // Checks availability first, so calling this without a ready video only logs a warning.
        if (isLoaded()) {
            IronSource.showRewardedVideo(placement);
        } else {
            Log.w(DataManager.getInstance().applicationTag ,"Trying to show rewarded ad, which is not loaded yet. Do nothing.");
        }
    }

    public void loadInterstitial() {
        IronSource.loadInterstitial();
    }

    public boolean isInterstitialReady() {
        return IronSource.isInterstitialReady();
    }

    public void showInterstitial(String placement) {
        // Unlike showRewardedAd this does no readiness check; the Lua-facing ShowInterstitial
        // calls isInterstitialReady before calling it.
        IronSource.showInterstitial(placement);
    }

    public void ValidateIntegration() {
        IntegrationHelper.validateIntegration(mActivity);
    }

    public void loadBanner(String bannerSize, String placement) {
        createBanner(bannerSize, placement);
    }

    public void showBanner(boolean show) {
        // Needs isBanner to exist, so loadBanner must have run first; ShowBanner only gets here
        // after isBannerLoaded returns true.
        if (show) {
            isBanner.setVisibility(View.VISIBLE);
        } else {
            isBanner.setVisibility(View.GONE);
        }
    }

    public boolean isBannerLoaded() {
        return bannerLoaded;
    }

    /**
     * Requests a consent update with default parameters. On success it shows the consent form if
     * one is required, and when the form finishes, with or without error, it starts the SDK if ads
     * may be requested. A request error is only logged and does not start the SDK.
     */
    public void initWithGoogleCMP(String appKey, String... adUnits) {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();

        consentInformation = UserMessagingPlatform.getConsentInformation(mActivity);
        consentInformation.requestConsentInfoUpdate(
                mActivity,
                params,
                () -> {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            mActivity,
                            (loadAndShowError) -> {
                                if (loadAndShowError != null) {
                                    // Consent gathering failed.
                                    Log.w(DataManager.getInstance().applicationTag,
                                            String.format(
                                                    "%s: %s",
                                                    loadAndShowError.getErrorCode(), loadAndShowError.getMessage()));
                                }

                                // Consent has been gathered
                                if (consentInformation.canRequestAds()) {
                                    initOnce(appKey, adUnits);
                                }
                            });
                },
                requestConsentError -> {
                    Log.w(DataManager.getInstance().applicationTag,
                            String.format("%s: %s",
                                    requestConsentError.getErrorCode(),
                                    requestConsentError.getMessage()));
                });

        // Consent obtained in the previous session can be used to request ads
        // while new consent information is being checked.
        if (consentInformation.canRequestAds()) {
            initOnce(appKey, adUnits);
        }
    }

    private void initOnce(final String appKey, final String... adUnits) {
        // getAndSet returns the previous value, so only the first caller sees false and continues
        // to init.
        if (isMobileAdsInitializeCalled.getAndSet(true))
            return;

        init(appKey, adUnits);
    }


    /**
     * Calling init directly bypasses the once-flag in initOnce. Each name must match an AD_UNIT
     * constant exactly, such as "REWARDED_VIDEO" or "INTERSTITIAL", or valueOf throws
     * IllegalArgumentException. Listeners are set only for the units requested.
     */
    public void init(String appKey, String... adUnits) {
        ArrayList<IronSource.AD_UNIT> unitsList = new ArrayList<>();
        for (int i=0; i<adUnits.length; ++i) {
            unitsList.add(IronSource.AD_UNIT.valueOf(adUnits[i]));
        }

        if (unitsList.contains(IronSource.AD_UNIT.REWARDED_VIDEO)) {
            IronSource.setRewardedVideoListener(this);
        }
        if (unitsList.contains(IronSource.AD_UNIT.INTERSTITIAL)){
            mInterstitialListener = new ISInterstitialListener(this);
            IronSource.setInterstitialListener(mInterstitialListener);
        }

        IronSource.AD_UNIT[] arr = unitsList.toArray(new IronSource.AD_UNIT[0]);

        IronSource.init(mActivity, appKey, arr);
        // Emitted right after IronSource.init returns. If a rewarded video is already available at
        // that point, onRewardedVideoAdLoaded follows immediately.
        sendEvent("ironSourceInitialized");

        if (isLoaded()) {
            Log.d(DataManager.getInstance().applicationTag, "Ironsource - has already video");

            sendEvent("onRewardedVideoAdLoaded");
        }
    }

    public void onResume(Activity activity){
        Log.d(DataManager.getInstance().applicationTag, "Ironsource - onResume");
        IronSource.onResume(activity);
    }

    public void onPause(Activity activity){
        Log.d(DataManager.getInstance().applicationTag, "Ironsource - onPause");
        IronSource.onPause(activity);
    }

    /**
     * Sends two strings: the event name and the current rewarded-video availability, for example
     * ["onBannerAdLoaded", "false"] when no video is ready. keepRef is true so the same listener
     * stays registered for every later event.
     */
    private void sendEvent(String eventName) {
        List<String> params = new ArrayList<>();
        params.add(eventName);
        params.add(IronSource.isRewardedVideoAvailable() ? "true" : "false");
        CallbackManager.getInstance().runCallbackFunc(mActivity, DataManager.getInstance().adMobVideoCallbackRef, params, true);
    }

    /**
     * Sends only the event name, with no availability flag.
     */
    private void sendEventWithAdapter(String eventName) {
        List<String> params = new ArrayList<>();
        params.add(eventName);
        CallbackManager.getInstance().runCallbackFunc(mActivity, DataManager.getInstance().adMobVideoCallbackRef, params, true);
    }

    public void showGoogleCMPConsentForm() {
        // Opens the UMP privacy options form; a form error is only logged.
        UserMessagingPlatform.showPrivacyOptionsForm(
                mActivity,
                formError -> {
                    if (formError != null) {
                        Log.d(DataManager.getInstance().applicationTag, "showPrivacyOptionsForm failed " + formError.getMessage());
                    }
                });
    }

    /** Determines is resetting consent option is required with the Google's CMP SDK */
    public boolean isGoogleCMPPrivacyOptionsRequired() {
        // Fetched lazily so the check also works before initWithGoogleCMP has run.
        if (consentInformation == null) {
            consentInformation = UserMessagingPlatform.getConsentInformation(mActivity);
        }
        return consentInformation.getPrivacyOptionsRequirementStatus() ==
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }



    @Override
    public void onRewardedVideoAdClosed() {
        sendEventWithAdapter("onRewardedVideoAdClosed");
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
        // Availability true becomes onRewardedVideoAdLoaded and false becomes isVideoReady. In
        // both cases the second argument is read from the SDK again when the event is built.
        if (available) {
            Log.d(DataManager.getInstance().applicationTag ,"Rewarded video ad loaded");
            sendEvent("onRewardedVideoAdLoaded");
        } else {
            sendEvent("isVideoReady");
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoAdStarted() {
        Log.d(DataManager.getInstance().applicationTag ,"Rewarded video started");
        sendEvent("onRewardedVideoStarted");
    }

    @Override
    public void onRewardedVideoAdEnded() {

    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
       Log.d(DataManager.getInstance().applicationTag ,"Reward based video ad rewarded");
      // The reward event carries no placement details and no availability flag.
      sendEventWithAdapter("onRewarded");
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
        Log.d(DataManager.getInstance().applicationTag ,"Display rewarded ad failed " + ironSourceError.getErrorMessage());
        sendEvent("onRewardedVideoAdFailedToDisplay");
    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {

    }

}
