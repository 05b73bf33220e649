package velmeren.plugin.GoogleServices;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

/**
 * Lua entry point that opens Google's privacy options form through the IronSource manager.
 */
public class ShowGoogleCMPConsentForm implements NamedJavaFunction {
    /**
     * Gets the name of the Lua function as it would appear in the Lua script.
     * @return Returns the name of the custom Lua function.
     */
    @Override
    public String getName() {
        return "showGoogleCMPConsentForm";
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
        Log.d(manager.applicationTag, "Invoking ShowGoogleCMPConsentForm");

        // Both the activity and the manager must exist. Otherwise only a debug line is written and
        // nothing is shown.
        if (activity == null || manager.isManager == null) {
            Log.d(manager.applicationTag, "IS is not initialized");
        } else {
            try {
                // The outer try only covers posting the runnable. Errors thrown while the form is
                // shown are caught inside it on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            manager.isManager.showGoogleCMPConsentForm();
                        }
                        catch(Exception ex) {
                            Log.e("Thread Exception", "Error while trying to showGoogleCMPConsentForm UI Thread.");
                        }
                    }
                });
            } catch (Exception ex) {
                Log.e(manager.applicationTag, "showGoogleCMPConsentForm exception " + ex);
            }
        }

        // Return number of values on top of the Lua stack to return back to Lua. Zero means no return values.
        return 0;
    }
}
