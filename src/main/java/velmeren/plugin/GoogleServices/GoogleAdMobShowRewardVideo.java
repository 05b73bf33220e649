/*
 * Lua function googleAdMobShowRewardVideo(placement) that asks the shared IronSourceManager to
 * show a rewarded ad on the UI thread. The placement is optional: nil or no argument gives null,
 * while another non-string raises a Lua error. Before googleAdMobInitialize the call does nothing;
 * it returns no values.
 */
package velmeren.plugin.GoogleServices;

import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.IronSourceManager;
import velmeren.plugin.Manager.Log;

public class GoogleAdMobShowRewardVideo implements NamedJavaFunction {
    @Override
    public String getName() {
        return "googleAdMobShowRewardVideo";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking googleAdMobShowRewardVideo");
        String placement = luaState.checkString(1, null);
        IronSourceManager manager = DataManager.getInstance().isManager;
        if (manager != null) {
            CoronaEnvironment.getCoronaActivity().runOnUiThread(() -> manager.showRewardedAd(placement));
        }
        return 0;
    }
}
