package velmeren.plugin.GoogleServices;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

/**
 * Lua entry point that shows an interstitial if one is ready.
 */
public class ShowInterstitial implements NamedJavaFunction {
    /**
     * Gets the name of the Lua function as it would appear in the Lua script.
     * @return Returns the name of the custom Lua function.
     */
    @Override
    public String getName() {
        return "showInterstitial";
    }

    /**
     * This method is called when the Lua function is called.
     * <p>
     * Warning! This method is not called on the main UI thread.
     * @param state Reference to the Lua state.
     *                 Needed to retrieve the Lua function's parameters and to return values back to Lua.
     * @return Returns the number of values to be returned by the Lua function.
     */
    @Override
    public int invoke(LuaState state) {
        final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
        final DataManager manager = DataManager.getInstance();
        Log.d(manager.applicationTag, "Invoking Ironsource showInterstitial");

        // The placement is optional. A missing or non-string argument leaves it null, and null is
        // passed on to IronSource.
        String placement = null;
        if (state.isString(1)) {
            placement = state.checkString(1);
        }

        // A final copy is needed so the anonymous Runnable can capture it.
        final String fplacement = placement;
        if (manager.isManager != null) {

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // When no interstitial is ready the call does nothing, and Lua gets no
                        // event or return value telling it so.
                        if (manager.isManager.isInterstitialReady()) {
                            manager.isManager.showInterstitial(fplacement);
                        }
                    } catch(Exception ex) {
                        Log.e("Thread Exception", "Error while trying to showInterstitial UI Thread." + ex);

                    }
                }
            });

        }

        // Return number of values on top of the Lua stack to return back to Lua. Zero means no return values.
        return 0;
    }
}
