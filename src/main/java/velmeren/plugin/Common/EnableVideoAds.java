/*
 * Lets Lua switch AdManager video ads on or off with a single boolean argument.
 */
package velmeren.plugin.Common;

import com.fingersoft.fsadsdk.advertising.AdManager;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class EnableVideoAds implements NamedJavaFunction {
    @Override
    public String getName() {
        return "enableVideoAds";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking enableVideoAds");
        // A value that checkBoolean does not accept raises a Lua error before AdManager is called.
        AdManager.getInstance().enableVideoAds(luaState.checkBoolean(1));
        return 0;
    }
}
