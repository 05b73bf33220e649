/*
 * Logs a named event (argument 1) with a table of values (argument 2) through AppsFlyer, but only
 * after appsFlyerInit has set the shared initialized flag.
 */
package velmeren.plugin.AppsFlyer;

import com.ansca.corona.CoronaEnvironment;
import com.appsflyer.AppsFlyerLib;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;
import velmeren.plugin.Manager.LuaTables;

public class AppsFlyerTrackEvent implements NamedJavaFunction {
    @Override
    public String getName() {
        return "appsFlyerTrackEvent";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking appsFlyerTrackEvent");
        // Calling this before appsFlyerInit is not a Lua error: it logs a line and returns no
        // values, so the event is dropped.
        if (!DataManager.getInstance().appsFlyerInitialized) {
            Log.d(DataManager.getInstance().applicationTag, "AppsFlyer is not initialized");
            return 0;
        }
        AppsFlyerLib.getInstance().logEvent(CoronaEnvironment.getApplicationContext(), luaState.checkString(1), LuaTables.toMap(luaState, 2));
        return 0;
    }
}
