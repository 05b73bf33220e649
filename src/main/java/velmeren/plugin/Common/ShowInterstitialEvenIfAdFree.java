/*
 * Requests an interstitial from AdManager through its showInterstitialEvenIfAdFree call and
 * returns that call's boolean to Lua.
 */
package velmeren.plugin.Common;

import com.fingersoft.fsadsdk.advertising.AdManager;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class ShowInterstitialEvenIfAdFree implements NamedJavaFunction {
    @Override
    public String getName() {
        return "showInterstitialEvenIfAdFree";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking showInterstitialEvenIfAdFree");
        luaState.pushBoolean(AdManager.getInstance().showInterstitialEvenIfAdFree());
        // The boolean is the only value Lua receives. No arguments are read, so anything passed is
        // ignored.
        return 1;
    }
}
