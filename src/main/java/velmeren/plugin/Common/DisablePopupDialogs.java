/*
 * Exposes AdManager's disablePopupDialogs to Lua as a call that takes no arguments and returns
 * nothing.
 */
package velmeren.plugin.Common;

import com.fingersoft.fsadsdk.advertising.AdManager;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class DisablePopupDialogs implements NamedJavaFunction {
    @Override
    public String getName() {
        return "disablePopupDialogs";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking disablePopupDialogs");
        AdManager.getInstance().disablePopupDialogs();
        // Returning 0 means Lua receives no values, and any arguments the caller passed are
        // ignored.
        return 0;
    }
}
