/*
 * Lua function isBannerLoaded that returns one boolean: false until googleAdMobInitialize has
 * created the shared IronSourceManager, then that manager's isBannerLoaded result. It takes no
 * arguments and reads the state on the calling thread.
 */
package velmeren.plugin.GoogleServices;

import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.IronSourceManager;
import velmeren.plugin.Manager.Log;

public class IsBannerLoaded implements NamedJavaFunction {
    @Override
    public String getName() {
        return "isBannerLoaded";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking isBannerLoaded");
        IronSourceManager manager = DataManager.getInstance().isManager;
        luaState.pushBoolean(manager != null && manager.isBannerLoaded());
        return 1;
    }
}
