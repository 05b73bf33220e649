/*
 * Lua function isLimitAdTrackingEnabled: looks up the device's advertising-ID info for the Corona
 * application context and returns its limit-ad-tracking flag as a boolean, or nil if the lookup
 * throws.
 */
package velmeren.plugin.Common;

import com.ansca.corona.CoronaEnvironment;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class IsLimitAdTrackingEnabled implements NamedJavaFunction {
    @Override
    public String getName() {
        return "isLimitAdTrackingEnabled";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking isLimitAdTrackingEnabled");
        // Every exception is turned into nil, so Lua gets exactly one value either way; DeviceTest
        // expects false here.
        try {
            luaState.pushBoolean(AdvertisingIdClient.getAdvertisingIdInfo(CoronaEnvironment.getApplicationContext()).isLimitAdTrackingEnabled());
        } catch (Exception e) {
            luaState.pushNil();
        }
        return 1;
    }
}
