/*
 * Hands a purchase to AppsFlyer for validation and logging. It uses the same initialized guard as
 * the other AppsFlyer calls, and the outcome arrives through the listener that appsFlyerInit
 * registers when given a function.
 */
package velmeren.plugin.AppsFlyer;

import com.ansca.corona.CoronaEnvironment;
import com.appsflyer.AppsFlyerLib;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class AppsFlyerTrackRevenue implements NamedJavaFunction {
    @Override
    public String getName() {
        return "appsFlyerTrackRevenue";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking appsFlyerTrackRevenue");
        if (!DataManager.getInstance().appsFlyerInitialized) {
            Log.d(DataManager.getInstance().applicationTag, "AppsFlyer is not initialized");
            return 0;
        }
        // All five arguments must be strings and are passed positionally, so Lua callers must
        // follow the SDK's parameter order. The null passes no extra parameters.
        AppsFlyerLib.getInstance().validateAndLogInAppPurchase(CoronaEnvironment.getApplicationContext(),
                luaState.checkString(1), luaState.checkString(2), luaState.checkString(3),
                luaState.checkString(4), luaState.checkString(5), null);
        return 0;
    }
}
