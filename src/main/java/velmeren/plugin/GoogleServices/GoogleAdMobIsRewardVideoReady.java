/*
 * Lua function googleAdMobIsRewardVideoReady that returns one boolean: false until
 * googleAdMobInitialize has created the shared IronSourceManager, then whatever its isLoaded
 * reports. The null check lets Lua call it before initialization without an exception.
 */
package velmeren.plugin.GoogleServices;

import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.IronSourceManager;
import velmeren.plugin.Manager.Log;

public class GoogleAdMobIsRewardVideoReady implements NamedJavaFunction {
    @Override
    public String getName() {
        return "googleAdMobIsRewardVideoReady";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking googleAdMobIsRewardVideoReady");
        IronSourceManager manager = DataManager.getInstance().isManager;
        luaState.pushBoolean(manager != null && manager.isLoaded());
        return 1;
    }
}
