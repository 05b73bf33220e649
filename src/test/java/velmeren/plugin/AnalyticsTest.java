/*
 * Checks through Lua that the analytics functions pass events and revenue on to the AppsFlyer,
 * Facebook and Firebase SDK objects, whose test versions record each call in lists read here.
 */
package velmeren.plugin;

import static org.junit.Assert.assertEquals;

import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;

import java.util.List;

public class AnalyticsTest extends PluginTest {
    /**
     * Latest recorded entry; fails with an index error when nothing was recorded.
     */
    private static <T> T last(List<T> events) {
        return events.get(events.size() - 1);
    }

    @Test
    public void eventsWithParamsReachEachSdkAfterItsInit() {
        // Each SDK is initialised before its event, and table parameters arrive as strings: n =
        // '3' shows as {n=3} for AppsFlyer and as a bundle string for the other two.
        runPlugin("p.appsFlyerInit('key') p.appsFlyerTrackEvent('af', {n = '3'}) p.facebookInit('id')"
                + " p.facebookTrackEvent('fb', {n = '4'}) p.firebaseInit() p.firebaseTrackEvent('fire', {n = '5'})");
        assertEquals("af{n=3}", last(AppsFlyerLib.getInstance().events).name() + last(AppsFlyerLib.getInstance().events).values());
        assertEquals("fb4", last(AppEventsLogger.events).name() + last(AppEventsLogger.events).parameters().getString("n"));
        FirebaseAnalytics.Logged firebase = last(FirebaseAnalytics.getInstance(running.get()).events);
        assertEquals("fire5", firebase.name() + firebase.parameters().getString("n"));
    }

    @Test
    public void appsFlyerDropsEventsBeforeInitAndRefusesPurchases() {
        // The count is taken before the run, so the later check proves nothing was appended.
        int logged = AppsFlyerLib.getInstance().events.size();
        // The early event comes before appsFlyerInit and is dropped; the revenue call is reported
        // to the print callback as 'failed' with a reason instead of being recorded.
        assertEquals("failed\tpurchase validation refused\n", runPlugin("p.appsFlyerTrackEvent('early')"
                + " p.appsFlyerInit('key', print) p.appsFlyerTrackRevenue('key', 'signature', 'data', '0.99', 'USD')"));
        assertEquals(logged, AppsFlyerLib.getInstance().events.size());
    }

    @Test
    public void facebookRevenueReachesLogPurchase() {
        runPlugin("p.facebookInit('id') p.facebookTrackRevenue('1.5', 'EUR')");
        assertEquals("1.5EUR", last(AppEventsLogger.purchases).amount() + "" + last(AppEventsLogger.purchases).currency());
    }

    @Test
    public void firebaseEventBeforeInitDoesNoHarm() {
        // Passes only if the snippet reaches its print, so an event before firebaseInit raises no
        // Lua error.
        assertEquals("ok\n", runPlugin("p.firebaseTrackEvent('early') print('ok')"));
    }
}
