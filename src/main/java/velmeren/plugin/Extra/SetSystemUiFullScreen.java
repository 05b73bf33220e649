/*
 * Lua function setSystemUiFullScreen that hides the status and navigation bars in sticky immersive
 * mode, with the layout flags letting content extend under the hidden bars while insets stay
 * stable. The flags are applied through runOnUiThread because Android lets only the UI thread
 * change views, and invoke returns 0, so Lua receives no values.
 */
package velmeren.plugin.Extra;

import android.view.View;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class SetSystemUiFullScreen implements NamedJavaFunction {
    @Override
    public String getName() {
        return "setSystemUiFullScreen";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking setSystemUiFullScreen");
        CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
        activity.runOnUiThread(() -> activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION));
        return 0;
    }
}
