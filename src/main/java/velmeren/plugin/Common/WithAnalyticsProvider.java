/*
 * Forwards an integer and a string from Lua to AdManager's withAnalyticsProvider and returns
 * nothing.
 */
package velmeren.plugin.Common;

import com.fingersoft.fsadsdk.advertising.AdManager;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class WithAnalyticsProvider implements NamedJavaFunction {
    @Override
    public String getName() {
        return "withAnalyticsProvider";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking withAnalyticsProvider");
        // Argument 1 must be an integer and argument 2 a string. They are checked left to right,
        // and any other value raises a Lua error before AdManager sees either.
        AdManager.getInstance().withAnalyticsProvider(luaState.checkInteger(1), luaState.checkString(2));
        return 0;
    }
}
