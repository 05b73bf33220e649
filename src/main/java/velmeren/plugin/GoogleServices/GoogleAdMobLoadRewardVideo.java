/*
 * Lua function googleAdMobLoadRewardVideo that starts no load itself: it passes the shared
 * IronSourceManager's current isLoaded value to that manager's onRewardedVideoAvailabilityChanged,
 * on the calling thread. It does nothing before googleAdMobInitialize has created the manager and
 * returns no values.
 */
package velmeren.plugin.GoogleServices;

import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.IronSourceManager;
import velmeren.plugin.Manager.Log;

public class GoogleAdMobLoadRewardVideo implements NamedJavaFunction {
    @Override
    public String getName() {
        return "googleAdMobLoadRewardVideo";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking googleAdMobLoadRewardVideo");
        IronSourceManager manager = DataManager.getInstance().isManager;
        if (manager != null) {
            manager.onRewardedVideoAvailabilityChanged(manager.isLoaded());
        }
        return 0;
    }
}
