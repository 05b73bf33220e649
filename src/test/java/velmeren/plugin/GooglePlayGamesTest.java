/*
 * Checks the plugin's Play Games calls from Lua: silent and screen sign-in, logout, achievements,
 * saved games and the achievements screen. Each test starts a fresh activity with runPlugin, then
 * sends more Lua with run on that same activity, so sign-in state carries between steps. Screens
 * the plugin opens are answered through result, and every check compares what Lua printed once the
 * main looper went quiet.
 */
package velmeren.plugin;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class GooglePlayGamesTest extends PluginTest {
    /**
     * Answers the next intent the activity started with resultCode and data, then returns what Lua
     * printed in response.
     */
    private static String result(int resultCode, Intent data) {
        ShadowActivity activity = shadowOf(running.get());
        // receiveResult looks up the request code the intent was started with and calls
        // onActivityResult, which passes it to the handler registered for that code.
        activity.receiveResult(activity.getNextStartedActivity(), resultCode, data);
        return settle();
    }

    @Test
    public void silentLoginConnectsAndLogoutDisconnects() {
        String printed = runPlugin("print(p.googlePlayIsConnected()) p.googlePlayLogin(print, false)")
                + run("print(p.googlePlayIsConnected()) p.googlePlayLogout()")
                + run("print(p.googlePlayIsConnected()) p.googlePlayLogin(print, false)");
        // Logout marks the account signed out, so the same silent login then reports
        // onSignInIntentRequired instead of onSignInSucceeded.
        assertEquals("false\nonSignInSucceeded\ntrue\nonDisconnected\nfalse\nonSignInIntentRequired\n", printed);
    }

    @Test
    public void signInScreenResultSignsInOnlyWhenOk() {
        // With true nothing is printed yet; the plugin waits for the started screen's result.
        assertEquals("", runPlugin("p.googlePlayLogin(print, true)"));
        assertEquals("onSignInFailed\n", result(RESULT_CANCELED, null));
        // The cancelled attempt needs a second login to start a new screen for result to answer.
        run("p.googlePlayLogin(print, true)");
        assertEquals("onSignInSucceeded\ntrue\n", result(RESULT_OK, new Intent()) + run("print(p.googlePlayIsConnected())"));
    }

    @Test
    public void unlockedAndIncrementedAchievementsLoadBack() {
        // Lua's type is passed as the login listener because it prints nothing; a2 gets 3 then 2
        // steps, so it loads with 5 and still locked.
        assertEquals("loaded\t[{\"id\":\"a1\",\"unlocked\":true,\"steps\":0},{\"id\":\"a2\",\"unlocked\":false,\"steps\":5}]\n",
                runPlugin("p.googlePlayLogin(type, false) p.googlePlayUnlockAchievement('a1')"
                        + " p.googlePlayIncrementAchievement('a2', 3) p.googlePlayIncrementAchievement('a2', 2) p.googlePlayLoadAchievements(print)"));
    }

    @Test
    public void snapshotSavedLoadsBackAndErrorsAreReported() {
        String lua = "p.googlePlaySnapshot(print, false, {action = 'load', save = 's'})";
        // Before any login the snapshot call fails with "login required".
        assertEquals("na\tfailed\tlogin required\n", runPlugin(lua));
        // Both loads succeed only if the first closed its snapshot, since SnapshotsClient.open
        // refuses a name that is still open; the call without action fails.
        assertEquals("save\tsuccess\tlevel 3\nload\tsuccess\tlevel 3\nload\tsuccess\tlevel 3\nna\tfailed\taction required\n", run("p.googlePlayLogin(type, false)"
                + " p.googlePlaySnapshot(print, false, {action = 'save', save = 's', data = 'level 3', description = 'd', progress = '3'})"
                + lua + lua + " p.googlePlaySnapshot(print, false, {save = 's'})"));
    }

    @Test
    public void achievementsViewOpensAndCloses() {
        assertEquals("opened\n", runPlugin("p.googlePlayLogin(type, false) p.googlePlayOpenAchievementsView(print)"));
        // "closed" is printed only once the achievements screen returns; RESULT_OK with null data
        // is enough.
        assertEquals("closed\n", result(RESULT_OK, null));
    }
}
