/*
 * Passes a string from Lua argument 1 to AdManager's withGetRequest and returns no values.
 */
package velmeren.plugin.Common;

import com.fingersoft.fsadsdk.advertising.AdManager;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class WithGetRequest implements NamedJavaFunction {
    @Override
    public String getName() {
        return "withGetRequest";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking withGetRequest");
        // Only the argument's type is checked here; what the string contains is left entirely to
        // AdManager.
        AdManager.getInstance().withGetRequest(luaState.checkString(1));
        return 0;
    }
}
