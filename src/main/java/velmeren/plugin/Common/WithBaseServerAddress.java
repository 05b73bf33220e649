/*
 * Sets AdManager's base server address from the string at Lua argument 1.
 */
package velmeren.plugin.Common;

import com.fingersoft.fsadsdk.advertising.AdManager;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class WithBaseServerAddress implements NamedJavaFunction {
    @Override
    public String getName() {
        return "withBaseServerAddress";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking withBaseServerAddress");
        // The string is passed through unchanged. Only checkString's type check happens here, with
        // no format check.
        AdManager.getInstance().withBaseServerAddress(luaState.checkString(1));
        return 0;
    }
}
