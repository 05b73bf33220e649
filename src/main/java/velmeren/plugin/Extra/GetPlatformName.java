/*
 * Returns the fixed string "android" to Lua without querying the device.
 */
package velmeren.plugin.Extra;

import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class GetPlatformName implements NamedJavaFunction {
    @Override
    public String getName() {
        return "getPlatformName";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking getPlatformName");
        luaState.pushString("android");
        // The single pushed string is the whole result.
        return 1;
    }
}
