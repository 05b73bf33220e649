/*
 * Asks AdManager to manage ads for the Corona activity using the ad layout held in DataManager.
 * The work is posted to the UI thread.
 */
package velmeren.plugin.Common;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.fingersoft.fsadsdk.advertising.AdManager;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class Manage implements NamedJavaFunction {
    @Override
    public String getName() {
        return "manage";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking manage");
        CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
        // The lambda reads adLayout when it runs, not when invoke is called, and invoke may return
        // before it runs.
        activity.runOnUiThread(() -> AdManager.getInstance().manage(activity, DataManager.getInstance().adLayout));
        return 0;
    }
}
