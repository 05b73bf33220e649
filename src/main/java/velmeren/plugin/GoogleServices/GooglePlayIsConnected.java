/*
 * Lua function googlePlayIsConnected that returns one boolean: false when DataManager holds no
 * GoogleServicesManager, otherwise that manager's isConnected result. It takes no arguments.
 */
package velmeren.plugin.GoogleServices;

import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class GooglePlayIsConnected implements NamedJavaFunction {
    @Override
    public String getName() {
        return "googlePlayIsConnected";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking googlePlayIsConnected");
        GoogleServicesManager googleServices = DataManager.getInstance().googleServices;
        luaState.pushBoolean(googleServices != null && googleServices.isConnected());
        return 1;
    }
}
