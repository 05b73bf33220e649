/*
 * Lua function getAdvertisingId: looks up the device's advertising-ID info for the Corona
 * application context and returns the ID string, or nil if the lookup throws.
 */
package velmeren.plugin.Extra;

import com.ansca.corona.CoronaEnvironment;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class GetAdvertisingId implements NamedJavaFunction {
    @Override
    public String getName() {
        return "getAdvertisingId";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking getAdvertisingId");
        // Catching every exception keeps the result count at one; DeviceTest expects a
        // 36-character ID that repeats on a second call.
        try {
            luaState.pushString(AdvertisingIdClient.getAdvertisingIdInfo(CoronaEnvironment.getApplicationContext()).getId());
        } catch (Exception e) {
            luaState.pushNil();
        }
        return 1;
    }
}
