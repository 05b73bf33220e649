/*
 * Lua entry point that calls AdManager's start with no arguments and returns nothing.
 */
package velmeren.plugin.Common;

import com.fingersoft.fsadsdk.advertising.AdManager;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class Start implements NamedJavaFunction {
    @Override
    public String getName() {
        return "start";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking start");
        // No state is kept here. Every call goes straight to AdManager, so repeated calls are
        // AdManager's to handle.
        AdManager.getInstance().start();
        return 0;
    }
}
