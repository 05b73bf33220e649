/*
 * Returns AdManager's getStartCountWithVersion value to Lua as one integer, without reading any
 * arguments.
 */
package velmeren.plugin.Extra;

import com.fingersoft.fsadsdk.advertising.AdManager;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class GetStartCountWithVersion implements NamedJavaFunction {
    @Override
    public String getName() {
        return "getStartCountWithVersion";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking getStartCountWithVersion");
        // The count is not cached here, so each call asks AdManager afresh.
        luaState.pushInteger(AdManager.getInstance().getStartCountWithVersion());
        return 1;
    }
}
