/*
 * Lua function firebaseTrackEvent(name, params) that logs a Firebase Analytics event, with
 * argument 2 converted by LuaTables.toBundle into string parameters. An IllegalStateException from
 * an uninitialized Firebase is caught and passed to Log.d, so the Lua call still returns normally
 * with no values; other exceptions propagate.
 */
package velmeren.plugin.Firebase;

import com.ansca.corona.CoronaEnvironment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;
import velmeren.plugin.Manager.LuaTables;

public class FirebaseTrackEvent implements NamedJavaFunction {
    @Override
    public String getName() {
        return "firebaseTrackEvent";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking firebaseTrackEvent");
        String name = luaState.checkString(1);
        try {
            FirebaseAnalytics.getInstance(CoronaEnvironment.getApplicationContext()).logEvent(name, LuaTables.toBundle(luaState, 2));
        } catch (IllegalStateException e) {
            Log.d(DataManager.getInstance().applicationTag, "Firebase is not initialized: " + e.getMessage());
        }
        return 0;
    }
}
