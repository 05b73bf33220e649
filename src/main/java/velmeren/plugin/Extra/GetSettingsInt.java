/*
 * Reads an integer setting from AdManager using a string key at argument 1 and an integer at
 * argument 2.
 */
package velmeren.plugin.Extra;

import com.fingersoft.fsadsdk.advertising.AdManager;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class GetSettingsInt implements NamedJavaFunction {
    @Override
    public String getName() {
        return "getSettingsInt";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking getSettingsInt");
        // The arguments are checked in order, key first, and the single integer result goes
        // straight back to Lua.
        luaState.pushInteger(AdManager.getInstance().getSettingsInt(luaState.checkString(1), luaState.checkInteger(2)));
        return 1;
    }
}
