/*
 * Runs Lua snippets against the plugin through runPlugin and compares what they print, with
 * print's tab and newline separators, to check AdManager settings, state changes, counters and
 * argument errors.
 */
package velmeren.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import velmeren.plugin.Manager.DataManager;

public class AdManagerTest extends PluginTest {
    @Test
    public void settingsHandedOverComeBack() {
        // Worked trace: 'a' comes back as 'a/' while 'b/' stays 'b/'; an unknown provider's limit
        // reads -1, the first name in the override string becomes the current provider, and
        // getSettingsInt falls back to 7.
        assertEquals("a/\tb/\t3\t-1\t1\t2\tx=1\tadmob\t7\n", runPlugin("p.withBaseServerAddress('a') local a = p.getBaseAddress()"
                + " p.withBaseServerAddress('b/') p.withProviderLimit('fs', 3) p.withXAlignment(1) p.withYAlignment(2)"
                + " p.withGetRequest('x=1') p.withOverridingProviderString('admob,fs') print(a, p.getBaseAddress(),"
                + " p.getProviderShowLimit('fs'), p.getProviderShowLimit('x'), p.getXAlignment(), p.getYAlignment(),"
                + " p.getAdditionalParameters(), p.getCurrentAdProviderName(), p.getSettingsInt('x', 7))"));
    }

    @Test
    public void stateMovesAndCanShowAdsFollowsIt() {
        // Ads can be shown only while started and not ad-free; stop moves the state to stopped,
        // and withoutAds keeps canShowAds false even after a restart.
        assertEquals("managed\tfalse\nstarted\ttrue\tfalse\ttrue\nstopped\tfalse\nfalse\n", runPlugin("p.manage()"
                + " print(p.getAdManagerState(), p.canShowAds()) p.start() local a = p.canShowAds() p.enableAdFreeMode(true)"
                + " local b = p.canShowAds() p.enableAdFreeMode(false) print(p.getAdManagerState(), a, b, p.canShowAds())"
                + " p.stop() print(p.getAdManagerState(), p.isStarted()) p.start() p.withoutAds() print(p.canShowAds())"));
    }

    @Test
    public void startUpsAndRatingsAreCounted() {
        // Each manage call counts one start-up and each askRating raises RATE_COUNTER, so two of
        // each give 2 in all three places.
        assertEquals("2\t2\t2\n", runPlugin("p.manage() p.manage() p.askRating() p.askRating()"
                + " print(p.getStartUpCount(), p.getStartCountWithVersion(), p.getPrefValueInt('RATE_COUNTER', 0))"));
    }

    @Test
    public void withLoggingLogsAndMissingArgumentsAreLuaErrors() {
        // pcall catches the error from the missing second argument, showing that check failures
        // surface as ordinary Lua errors naming the argument.
        assertEquals("false\tbad argument #2 (number expected, got nil)\n",
                runPlugin("p.withLogging() print(pcall(p.getPrefValueInt, 'k'))"));
        assertTrue(DataManager.getInstance().loggingEnabled);
    }
}
