/*
 * Lua-callable query that returns AdManager's canShowAds answer as a single boolean.
 */
package velmeren.plugin.Common;

import com.fingersoft.fsadsdk.advertising.AdManager;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class CanShowAds implements NamedJavaFunction {
    @Override
    public String getName() {
        return "canShowAds";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking canShowAds");
        luaState.pushBoolean(AdManager.getInstance().canShowAds());
        // Returning 1 tells JNLua that exactly one value, the boolean just pushed, is the result.
        return 1;
    }
}
