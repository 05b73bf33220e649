/*
 * Lua function loadInterstitial that posts the shared IronSourceManager's loadInterstitial to the
 * UI thread and returns no values. The manager is read before posting, and nothing happens when
 * googleAdMobInitialize has not yet created it.
 */
package velmeren.plugin.GoogleServices;

import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.IronSourceManager;
import velmeren.plugin.Manager.Log;

public class LoadInterstitial implements NamedJavaFunction {
    @Override
    public String getName() {
        return "loadInterstitial";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking loadInterstitial");
        IronSourceManager manager = DataManager.getInstance().isManager;
        if (manager != null) {
            CoronaEnvironment.getCoronaActivity().runOnUiThread(manager::loadInterstitial);
        }
        return 0;
    }
}
