/*
 * Lua function facebookInit(appId) that sets the Facebook application id from argument 1,
 * initializes the Facebook SDK with the application context and then activates app event logging
 * for the Corona activity's application, returning no Lua values.
 */
package velmeren.plugin.Facebook;

import com.ansca.corona.CoronaEnvironment;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class FacebookInit implements NamedJavaFunction {
    @Override
    public String getName() {
        return "facebookInit";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking facebookInit");
        // checkString raises a Lua error when argument 1 is not a string, before any SDK call has
        // run.
        FacebookSdk.setApplicationId(luaState.checkString(1));
        FacebookSdk.sdkInitialize(CoronaEnvironment.getApplicationContext());
        AppEventsLogger.activateApp(CoronaEnvironment.getCoronaActivity().getApplication());
        return 0;
    }
}
