/*
 * Sets AdManager's X alignment from an integer at Lua argument 1.
 */
package velmeren.plugin.Common;

import com.fingersoft.fsadsdk.advertising.AdManager;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class WithXAlignment implements NamedJavaFunction {
    @Override
    public String getName() {
        return "withXAlignment";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking withXAlignment");
        // The integer is not range-checked here. GetXAlignment asks AdManager for its current X
        // alignment.
        AdManager.getInstance().withXAlignment(luaState.checkInteger(1));
        return 0;
    }
}
