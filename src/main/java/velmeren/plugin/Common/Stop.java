/*
 * Lua entry point that calls AdManager's stop with no arguments and returns nothing. It is the
 * counterpart of the start function.
 */
package velmeren.plugin.Common;

import com.fingersoft.fsadsdk.advertising.AdManager;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class Stop implements NamedJavaFunction {
    @Override
    public String getName() {
        return "stop";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking stop");
        // Nothing is recorded locally, so stopping changes no DataManager state.
        AdManager.getInstance().stop();
        return 0;
    }
}
