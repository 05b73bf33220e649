/*
 * Reads a string setting from AdManager with two string arguments from Lua and returns the string
 * it gives back.
 */
package velmeren.plugin.Extra;

import com.fingersoft.fsadsdk.advertising.AdManager;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class GetSettingsString implements NamedJavaFunction {
    @Override
    public String getName() {
        return "getSettingsString";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking getSettingsString");
        // Both arguments go through checkString, so Lua numbers are accepted in their string form.
        luaState.pushString(AdManager.getInstance().getSettingsString(luaState.checkString(1), luaState.checkString(2)));
        return 1;
    }
}
