/*
 * Lua function googleAdMobInitRewardVideo(callback) that saves argument 1 through
 * CallbackManager.SaveCallbackFunction and keeps the returned reference in
 * DataManager.adMobVideoCallbackRef, overwriting any earlier reference. It returns no Lua values.
 */
package velmeren.plugin.GoogleServices;

import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.CallbackManager;
import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class GoogleAdMobInitRewardVideo implements NamedJavaFunction {
    @Override
    public String getName() {
        return "googleAdMobInitRewardVideo";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking googleAdMobInitRewardVideo");
        DataManager.getInstance().adMobVideoCallbackRef = CallbackManager.getInstance().SaveCallbackFunction(luaState, 1);
        return 0;
    }
}
