/*
 * Lua function initAds(callback, appKey, adUnits): reads the app key and ad unit list, stores a
 * reference to the callback in the shared data, builds an IronSourceManager and starts its
 * Google-consent initialisation on the UI thread.
 */
package velmeren.plugin.GoogleServices;

import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.CallbackManager;
import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.IronSourceManager;
import velmeren.plugin.Manager.Log;

public class InitAds implements NamedJavaFunction {
    @Override
    public String getName() {
        return "initAds";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking initAds");
        // A non-string key raises a Lua error here, before the callback reference is saved.
        String appKey = luaState.checkString(2);
        String[] units = GoogleAdMobInitialize.adUnits(luaState, 3);
        DataManager.getInstance().adMobVideoCallbackRef = CallbackManager.getInstance().SaveCallbackFunction(luaState, 1);
        IronSourceManager manager = GoogleAdMobInitialize.createManager(luaState);
        // Initialisation is posted to the UI thread, so invoke returns before it runs and pushes
        // nothing.
        CoronaEnvironment.getCoronaActivity().runOnUiThread(() -> manager.initWithGoogleCMP(appKey, units));
        return 0;
    }
}
