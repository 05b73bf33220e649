/*
 * Passes two strings from Lua arguments 1 and 2 to AdManager's withTuneTracking.
 */
package velmeren.plugin.Common;

import com.fingersoft.fsadsdk.advertising.AdManager;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class WithTuneTracking implements NamedJavaFunction {
    @Override
    public String getName() {
        return "withTuneTracking";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking withTuneTracking");
        // Argument 1 is checked first, so a bad first argument raises its Lua error before
        // argument 2 is examined. Nothing is returned to Lua.
        AdManager.getInstance().withTuneTracking(luaState.checkString(1), luaState.checkString(2));
        return 0;
    }
}
