/*
 * Asks AdManager for the show limit tied to the string at Lua argument 1 and returns it as an
 * integer.
 */
package velmeren.plugin.Extra;

import com.fingersoft.fsadsdk.advertising.AdManager;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class GetProviderShowLimit implements NamedJavaFunction {
    @Override
    public String getName() {
        return "getProviderShowLimit";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking getProviderShowLimit");
        // checkString raises a Lua error for a missing key before AdManager is queried.
        luaState.pushInteger(AdManager.getInstance().getProviderShowLimit(luaState.checkString(1)));
        return 1;
    }
}
