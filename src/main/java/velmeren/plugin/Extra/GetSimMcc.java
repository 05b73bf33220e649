/*
 * Returns the first three characters of the SIM operator code by reusing GetNetworkMcc's helper
 * with sim set to true.
 */
package velmeren.plugin.Extra;

import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class GetSimMcc implements NamedJavaFunction {
    @Override
    public String getName() {
        return "getSimMcc";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking getSimMcc");
        // Lua gets an empty string, not nil, when the code is unavailable or too short.
        luaState.pushString(GetNetworkMcc.mcc(true));
        return 1;
    }
}
