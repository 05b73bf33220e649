/*
 * Hands AdManager a string through withOverridingProviderString, taken from Lua argument 1.
 */
package velmeren.plugin.Common;

import com.fingersoft.fsadsdk.advertising.AdManager;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class WithOverridingProviderString implements NamedJavaFunction {
    @Override
    public String getName() {
        return "withOverridingProviderString";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking withOverridingProviderString");
        // A Lua number is accepted too, because checkString converts numbers to their string form.
        // A nil raises a Lua error.
        AdManager.getInstance().withOverridingProviderString(luaState.checkString(1));
        return 0;
    }
}
