/*
 * Reads an integer preference through AdManager, using the key string at argument 1 and an integer
 * from argument 2 that is passed along with it.
 */
package velmeren.plugin.Extra;

import com.fingersoft.fsadsdk.advertising.AdManager;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class GetPrefValueInt implements NamedJavaFunction {
    @Override
    public String getName() {
        return "getPrefValueInt";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking getPrefValueInt");
        // The result of getPrefValueInt is pushed as-is, as a single Lua integer.
        luaState.pushInteger(AdManager.getInstance().getPrefValueInt(luaState.checkString(1), luaState.checkInteger(2)));
        return 1;
    }
}
