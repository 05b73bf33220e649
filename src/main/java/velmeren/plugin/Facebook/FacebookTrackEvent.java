/*
 * Lua function facebookTrackEvent(name, params) that logs a Facebook app event through a new
 * logger for the application context. The name must be a string; LuaTables.toBundle turns argument
 * 2 into string parameters, giving an empty Bundle when it is not a table.
 */
package velmeren.plugin.Facebook;

import com.ansca.corona.CoronaEnvironment;
import com.facebook.appevents.AppEventsLogger;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;
import velmeren.plugin.Manager.LuaTables;

public class FacebookTrackEvent implements NamedJavaFunction {
    @Override
    public String getName() {
        return "facebookTrackEvent";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking facebookTrackEvent");
        AppEventsLogger.newLogger(CoronaEnvironment.getApplicationContext()).logEvent(luaState.checkString(1), LuaTables.toBundle(luaState, 2));
        return 0;
    }
}
