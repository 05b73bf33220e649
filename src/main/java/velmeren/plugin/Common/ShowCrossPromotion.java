/*
 * Asks AdManager to show a cross-promotion and returns its boolean result to Lua.
 */
package velmeren.plugin.Common;

import com.fingersoft.fsadsdk.advertising.AdManager;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class ShowCrossPromotion implements NamedJavaFunction {
    @Override
    public String getName() {
        return "showCrossPromotion";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking showCrossPromotion");
        luaState.pushBoolean(AdManager.getInstance().showCrossPromotion());
        // Lua sees exactly one result, and what true or false means is decided by AdManager.
        return 1;
    }
}
