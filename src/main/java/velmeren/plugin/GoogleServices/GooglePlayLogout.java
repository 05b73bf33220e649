/*
 * Lua function googlePlayLogout: signs out through the shared GoogleServicesManager when both the
 * Corona activity and the manager exist, and otherwise only logs. It returns no values, calls no
 * Lua callback and leaves the manager reference in DataManager.
 */
package velmeren.plugin.GoogleServices;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class GooglePlayLogout implements NamedJavaFunction {
    @Override
    public String getName() {
        return "googlePlayLogout";
    }

    @Override
    public int invoke(LuaState luaState) {
        CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
        DataManager dataManager = DataManager.getInstance();

        Log.d(DataManager.getInstance().applicationTag, "Invoking googlePlayLogout");

        if (activity == null || dataManager.googleServices == null) {
            Log.d(DataManager.getInstance().applicationTag, "googleServices is not initialized");
            return 0;
        }

        try {
            // A SecurityException from signOut is ignored; other exceptions are not caught here.
            dataManager.googleServices.signOut();
        } catch (SecurityException e) {
        }

        return 0;
    }
}
