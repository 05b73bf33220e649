/*
 * Forwards a string key and an integer limit from Lua arguments 1 and 2 to AdManager's
 * withProviderLimit.
 */
package velmeren.plugin.Common;

import com.fingersoft.fsadsdk.advertising.AdManager;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class WithProviderLimit implements NamedJavaFunction {
    @Override
    public String getName() {
        return "withProviderLimit";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking withProviderLimit");
        // Both values go to AdManager unchanged, with no range check on the integer, and nothing
        // is returned to Lua.
        AdManager.getInstance().withProviderLimit(luaState.checkString(1), luaState.checkInteger(2));
        return 0;
    }
}
