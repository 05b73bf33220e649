/*
 * Lua function loadBanner(size, placement) that hands a banner request to the shared
 * IronSourceManager on the UI thread. The size string is required and the placement optional, nil
 * giving null; both are read before the manager check, so a bad argument errors even before
 * googleAdMobInitialize, when the request is otherwise ignored.
 */
package velmeren.plugin.GoogleServices;

import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.IronSourceManager;
import velmeren.plugin.Manager.Log;

public class LoadBanner implements NamedJavaFunction {
    @Override
    public String getName() {
        return "loadBanner";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking loadBanner");
        String size = luaState.checkString(1);
        String placement = luaState.checkString(2, null);
        IronSourceManager manager = DataManager.getInstance().isManager;
        if (manager != null) {
            CoronaEnvironment.getCoronaActivity().runOnUiThread(() -> manager.loadBanner(size, placement));
        }
        return 0;
    }
}
