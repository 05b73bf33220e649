/*
 * Passes an integer market variation from Lua argument 1 to AdManager.
 */
package velmeren.plugin.Common;

import com.fingersoft.fsadsdk.advertising.AdManager;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class WithMarketVariation implements NamedJavaFunction {
    @Override
    public String getName() {
        return "withMarketVariation";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking withMarketVariation");
        // checkInteger rejects a missing or non-numeric argument with a Lua error. The integer is
        // forwarded without any range check.
        AdManager.getInstance().withMarketVariation(luaState.checkInteger(1));
        return 0;
    }
}
