/*
 * Acts as the Corona/Solar2D plugin entry point: when Lua requires the library, invoke builds a
 * table of named Java functions covering ads, analytics, consent, Google Play and device queries,
 * and registers it under the requested module name. The instance also listens for runtime
 * lifecycle events, and only onExiting acts, resetting the DataManager singleton. The Lua-side
 * init call stores the caller's listener through CallbackManager. It then switches to the UI
 * thread to add a full-screen RelativeLayout to the activity, hands that layout to DataManager as
 * the ad container, and reports "initialized" back to Lua through the stored listener.
 */
package velmeren.plugin;

import android.widget.RelativeLayout;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaLua;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeListener;
import com.naef.jnlua.JavaFunction;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import java.util.ArrayList;
import java.util.List;

import velmeren.plugin.AppsFlyer.AppsFlyerInit;
import velmeren.plugin.AppsFlyer.AppsFlyerTrackEvent;
import velmeren.plugin.AppsFlyer.AppsFlyerTrackRevenue;
import velmeren.plugin.Common.AskRating;
import velmeren.plugin.Common.CanShowAds;
import velmeren.plugin.Common.CanShowPromotion;
import velmeren.plugin.Common.DisablePopupDialogs;
import velmeren.plugin.Common.EnableAdFreeMode;
import velmeren.plugin.Common.EnableVideoAds;
import velmeren.plugin.Common.HasPromotions;
import velmeren.plugin.Common.HasVideoCampaigns;
import velmeren.plugin.Common.HideAds;
import velmeren.plugin.Common.HideDebugWindow;
import velmeren.plugin.Common.InTestMode;
import velmeren.plugin.Common.IsLimitAdTrackingEnabled;
import velmeren.plugin.Common.IsStarted;
import velmeren.plugin.Common.LoadInterstitialEvenIfAdFree;
import velmeren.plugin.Common.Manage;
import velmeren.plugin.Common.ShowAds;
import velmeren.plugin.Common.ShowAlertDialog;
import velmeren.plugin.Common.ShowCrossPromotion;
import velmeren.plugin.Common.ShowEula;
import velmeren.plugin.Common.ShowInterstitialEvenIfAdFree;
import velmeren.plugin.Common.ShowVideoAd;
import velmeren.plugin.Common.ShowVideoAdEvenIfAdFree;
import velmeren.plugin.Common.Start;
import velmeren.plugin.Common.Stop;
import velmeren.plugin.Common.TrackPageView;
import velmeren.plugin.Common.WithAdvertisingId;
import velmeren.plugin.Common.WithAnalyticsProvider;
import velmeren.plugin.Common.WithBaseServerAddress;
import velmeren.plugin.Common.WithGetRequest;
import velmeren.plugin.Common.WithLogging;
import velmeren.plugin.Common.WithMarketVariation;
import velmeren.plugin.Common.WithOverridingProviderString;
import velmeren.plugin.Common.WithProviderLimit;
import velmeren.plugin.Common.WithTestPackageName;
import velmeren.plugin.Common.WithTuneTracking;
import velmeren.plugin.Common.WithXAlignment;
import velmeren.plugin.Common.WithYAlignment;
import velmeren.plugin.Common.WithoutAds;
import velmeren.plugin.Extra.CheckNetworkConnection;
import velmeren.plugin.Extra.CheckNetworkConnectionAsync;
import velmeren.plugin.Extra.GetAdManagerState;
import velmeren.plugin.Extra.GetAdditionalParameters;
import velmeren.plugin.Extra.GetAdvertisingId;
import velmeren.plugin.Extra.GetBaseAddress;
import velmeren.plugin.Extra.GetBestSampleRate;
import velmeren.plugin.Extra.GetCurrentAdProviderName;
import velmeren.plugin.Extra.GetCurrentVersionCode;
import velmeren.plugin.Extra.GetInstallerPackageName;
import velmeren.plugin.Extra.GetNetworkMcc;
import velmeren.plugin.Extra.GetPackageName;
import velmeren.plugin.Extra.GetPlatformName;
import velmeren.plugin.Extra.GetPrefValueInt;
import velmeren.plugin.Extra.GetPrefValueString;
import velmeren.plugin.Extra.GetProviderShowLimit;
import velmeren.plugin.Extra.GetSettingsInt;
import velmeren.plugin.Extra.GetSettingsString;
import velmeren.plugin.Extra.GetSimMcc;
import velmeren.plugin.Extra.GetStartCountWithVersion;
import velmeren.plugin.Extra.GetStartUpCount;
import velmeren.plugin.Extra.GetXAlignment;
import velmeren.plugin.Extra.GetYAlignment;
import velmeren.plugin.Extra.IsPackageInstalled;
import velmeren.plugin.Extra.Locale;
import velmeren.plugin.Extra.RegisterLifecycleCallback;
import velmeren.plugin.Extra.SetSystemUiFullScreen;
import velmeren.plugin.Facebook.FacebookInit;
import velmeren.plugin.Facebook.FacebookTrackEvent;
import velmeren.plugin.Facebook.FacebookTrackRevenue;
import velmeren.plugin.Firebase.FirebaseInit;
import velmeren.plugin.Firebase.FirebaseTrackEvent;
import velmeren.plugin.GoogleServices.GoogleAdMobInitRewardVideo;
import velmeren.plugin.GoogleServices.GoogleAdMobInitialize;
import velmeren.plugin.GoogleServices.GoogleAdMobIsRewardVideoReady;
import velmeren.plugin.GoogleServices.GoogleAdMobLoadRewardVideo;
import velmeren.plugin.GoogleServices.GoogleAdMobSetTestDevices;
import velmeren.plugin.GoogleServices.GoogleAdMobShowRewardVideo;
import velmeren.plugin.GoogleServices.GooglePlayAdMobSetGDPRnpa;
import velmeren.plugin.GoogleServices.GooglePlayIncrementAchievement;
import velmeren.plugin.GoogleServices.GooglePlayIsConnected;
import velmeren.plugin.GoogleServices.GooglePlayLoadAchievements;
import velmeren.plugin.GoogleServices.GooglePlayLogin;
import velmeren.plugin.GoogleServices.GooglePlayLogout;
import velmeren.plugin.GoogleServices.GooglePlayOpenAchievementsView;
import velmeren.plugin.GoogleServices.GooglePlaySnapshot;
import velmeren.plugin.GoogleServices.GooglePlayUnlockAchievement;
import velmeren.plugin.GoogleServices.InitAds;
import velmeren.plugin.GoogleServices.IronSourceValidateIntegration;
import velmeren.plugin.GoogleServices.IsBannerLoaded;
import velmeren.plugin.GoogleServices.IsGoogleCMPPrivacyOptionsRequired;
import velmeren.plugin.GoogleServices.IsInterstitialLoaded;
import velmeren.plugin.GoogleServices.LoadBanner;
import velmeren.plugin.GoogleServices.LoadInterstitial;
import velmeren.plugin.GoogleServices.ResetGoogleCMP;
import velmeren.plugin.GoogleServices.ShowBanner;
import velmeren.plugin.GoogleServices.ShowGoogleCMPConsentForm;
import velmeren.plugin.GoogleServices.ShowInterstitial;
import velmeren.plugin.Manager.CallbackManager;
import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

// This corresponds to the name of the Lua library, 
// e.g. [Lua] require "plugin.library"
public class LuaLoader implements JavaFunction, CoronaRuntimeListener {
	/**
	 * Container view created by init on the UI thread and shared with DataManager as adLayout; it
	 * stays null until that runnable has run.
	 */
	private RelativeLayout layout = null;
	/**
	 * Starts at -1 and is set back to -1 in onExiting after the reference is deleted.
	 */
	private int fListener = -1;

	/**
	 * Registering with CoronaEnvironment here is what makes the runtime deliver onExiting and the
	 * other lifecycle callbacks to this object, starting from the moment the loader is
	 * constructed.
	 */
	public LuaLoader() {
		CoronaEnvironment.addRuntimeListener(this);
	}
	
	/**
	 * Called by Corona when Lua executes require on this library; the module name arrives as the
	 * first Lua argument.
	 */
	@Override
	public int invoke(LuaState L) {
		// Each entry's getName becomes a key in the Lua library table. InitWrapper is an inner
		// class, so its "init" entry calls back into this loader instance.
		NamedJavaFunction[] functions = {
			new InitWrapper(),
			new InTestMode(),
			new WithOverridingProviderString(),
			new WithBaseServerAddress(),
			new Manage(),	
			new ShowAds(),	
			new WithLogging(),
			new HideAds(),	
			new CanShowAds(),	
			new CanShowPromotion(),	
			new AskRating(),	
			new DisablePopupDialogs(),
			new CanShowAds(),
			new CanShowPromotion(),
			new EnableAdFreeMode(),	
			new EnableVideoAds(),	
			new HasPromotions(),	
			new HasVideoCampaigns(),	
			new HideAds(),	
			new HideDebugWindow(),	
			new IsLimitAdTrackingEnabled(),	
			new LoadInterstitialEvenIfAdFree(),	
			new ShowInterstitialEvenIfAdFree(),	
			new Start(),	
			new Stop(),	
			new TrackPageView(),	
			new WithAdvertisingId(),	
			new WithAnalyticsProvider(),
			new WithGetRequest(),	
			new WithMarketVariation(),	
			new WithoutAds(),
			new WithProviderLimit(),
			new WithTuneTracking(),	
			new WithXAlignment(),	
			new WithYAlignment(),
			new CheckNetworkConnection(),
			new CheckNetworkConnectionAsync(),
			new GetAdditionalParameters(),
			new GetAdManagerState(),
			new GetAdvertisingId(),
			new GetBaseAddress(),
			new GetCurrentAdProviderName(),
			new GetCurrentVersionCode(),		
			new GetNetworkMcc(),
			new GetPackageName(),
			new GetPlatformName(),
			new GetPrefValueInt(),					
			new GetPrefValueString(),		
			new GetSettingsInt(),		
			new GetSettingsString(),
			new GetProviderShowLimit(),		
			new GetSimMcc(),		
			new GetStartCountWithVersion(),		
			new GetStartUpCount(),	
			new GetXAlignment(),
			new GetYAlignment(),
			new Locale(),
			new IsStarted(),
			new ShowVideoAd(),			
			new ShowVideoAdEvenIfAdFree(),
			new ShowCrossPromotion(),
			new ShowAlertDialog(),
			new WithTestPackageName(),
			new GetInstallerPackageName(),
			new AppsFlyerInit(),
			new AppsFlyerTrackEvent(),
			new AppsFlyerTrackRevenue(),
			new FacebookInit(),
			new FacebookTrackEvent(),
			new FacebookTrackRevenue(),
			new ShowEula(),
			new SetSystemUiFullScreen(),
			new IsPackageInstalled(),
			new GetBestSampleRate(),
			new RegisterLifecycleCallback(),
			new GooglePlayLogin(),
			new GooglePlayIsConnected(),
			new GooglePlayLogout(),
			new GooglePlayLoadAchievements(),
			new GooglePlayIncrementAchievement(),
			new GooglePlayUnlockAchievement(),
			new GooglePlayOpenAchievementsView(),
			new GooglePlaySnapshot(),
			new GoogleAdMobInitialize(),
			new GoogleAdMobInitRewardVideo(),
			new GoogleAdMobIsRewardVideoReady(),
			new GoogleAdMobShowRewardVideo(),
			new GoogleAdMobLoadRewardVideo(),
			new GooglePlayAdMobSetGDPRnpa(),
			new GoogleAdMobSetTestDevices(),
			new IronSourceValidateIntegration(),
			new ShowGoogleCMPConsentForm(),
			new ResetGoogleCMP(),
			new IsGoogleCMPPrivacyOptionsRequired(),
			new InitAds(),
			new ShowInterstitial(),
			new LoadInterstitial(),
			new IsInterstitialLoaded(),
			new LoadBanner(),
			new ShowBanner(),
			new IsBannerLoaded(),
			new FirebaseInit(),
			new FirebaseTrackEvent(),
		};
		// Reads the name passed to require so the table is registered under exactly the name the
		// script used.
		String libName = L.toString( 1 );
		// JNLua's register fills the module table with the functions and leaves it on top of the
		// Lua stack.
		L.register(libName, functions);
		// One return value tells Lua that the table just pushed by register is the result of
		// require.
		return 1;
	}

	/**
	 * Left empty; it exists only to satisfy CoronaRuntimeListener.
	 */
	@Override
	public void onLoaded(CoronaRuntime runtime) {
	}

	/**
	 * Left empty; it exists only to satisfy CoronaRuntimeListener.
	 */
	@Override
	public void onStarted(CoronaRuntime runtime) {
	}

	/**
	 * Left empty; no state here needs saving when the runtime suspends.
	 */
	@Override
	public void onSuspended(CoronaRuntime runtime) {
	}

	/**
	 * Left empty; nothing is re-created when the runtime resumes.
	 */
	@Override
	public void onResumed(CoronaRuntime runtime) {
	}

	/**
	 * Runs when the Corona runtime shuts down, before its Lua state goes away.
	 */
	@Override
	public void onExiting(CoronaRuntime runtime) {
		// Guards against the case where the singleton was never created, so Reset is called only
		// on an existing instance.
		if (DataManager.getInstance() != null) 
			DataManager.getInstance().Reset();

		// Uses the exiting runtime's Lua state, because the reference belongs to that state's
		// registry.
		CoronaLua.deleteRef(runtime.getLuaState(), fListener);
		fListener = -1;
	}

	/**
	 * Returns to Lua at once; the "initialized" notification comes later, from the UI thread.
	 */
	public int init(final LuaState L) {
		DataManager.PrintVersion();
		// Logged under DataManager's shared tag so it appears together with the other plugin
		// messages.
		Log.d(DataManager.applicationTag, "Call from init");
		// The Lua listener is expected as the first argument, as in library.init( listener ).
		final int listenerIndex = 1;
		// The function is saved as a reference now, because once init returns it is no longer on
		// the Lua stack; the runnable below only has this int to find it by.
		final int luaFunctionRef = CallbackManager.getInstance().SaveCallbackFunction(L, listenerIndex);
		// Android views must be created and attached on the UI thread, so layout creation and the
		// callback are posted there rather than run on the Lua thread.
		CoronaEnvironment.getCoronaActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The activity is fetched again inside the runnable because it may be gone by the
				// time the UI thread runs this.
				final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
				// If the activity has disappeared, no layout is created and the listener is never
				// called.
				if (activity == null) return;

				// The layout is built against the activity so it uses that activity's context and
				// theme.
				layout = new RelativeLayout(activity);
				// MATCH_PARENT in both directions makes the container cover the whole screen, so
				// content placed in it can be aligned to any edge.
				layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
				// addContentView layers the container over the existing Corona content instead of
				// replacing it.
				activity.addContentView(layout, layout.getLayoutParams());
				// Publishing the layout here, before the listener fires, means it is already in
				// place when Lua reacts to "initialized".
				DataManager.getInstance().adLayout = layout;

				Log.d(DataManager.applicationTag, "AdManager ready for manage call");

				// The callback payload is a list of strings; here it carries a single status word.
				List<String> parameters = new ArrayList<String>();
				parameters.add("initialized");

				// Invokes the saved Lua listener through the reference captured before the thread
				// switch, with "initialized" as its only parameter.
				CallbackManager.getInstance().CallToCallbackFunction(L, luaFunctionRef, parameters, true);
			}
		});
		// Zero results: the Lua caller gets nothing back directly and must wait for the listener.
		return 0;
	}
	// [Lua] library.init( listener )
	private class InitWrapper implements NamedJavaFunction {

		/**
		 * This name is the key under which the function appears in the Lua library table.
		 */
		@Override
		public String getName() {
			return "init";
		}

		/**
		 * Passes the current Lua state straight to the outer loader's init, so its argument and
		 * return count are exactly those of init.
		 */
		@Override
		public int invoke(LuaState L) {
			return init(L);
		}
	
	}
	
}
