/*
 * Lets Lua receive "resumed" and "paused" events for the Corona activity. It does this by
 * registering an application-wide lifecycle listener that calls a saved Lua function.
 */
package velmeren.plugin.Extra;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;

import java.util.Collections;

import velmeren.plugin.Manager.CallbackManager;
import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class RegisterLifecycleCallback implements NamedJavaFunction {
    @Override
    public String getName() {
        return "registerLifecycleCallback";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking registerLifecycleCallback");
        // A non-function argument raises a Lua error before any reference is saved or any listener
        // is added.
        luaState.checkType(1, LuaType.FUNCTION);
        CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
        int ref = CallbackManager.getInstance().SaveCallbackFunction(luaState, 1);
        // The listener is added to the Application and no handle to it is kept, so each call adds
        // another listener that stays registered.
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private void call(Activity a, String state) {
                // Application callbacks fire for every activity, so this identity check limits
                // events to the Corona activity captured at registration.
                if (a == activity) {
                    CallbackManager.getInstance().runCallbackFunc(activity, ref, Collections.singletonList(state), true);
                }
            }
            @Override public void onActivityResumed(Activity a) { call(a, "resumed"); }
            @Override public void onActivityPaused(Activity a) { call(a, "paused"); }
            // The remaining lifecycle stages produce no Lua event.
            @Override public void onActivityCreated(Activity a, Bundle b) {}
            @Override public void onActivityStarted(Activity a) {}
            @Override public void onActivityStopped(Activity a) {}
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            @Override public void onActivityDestroyed(Activity a) {}
        });
        return 0;
    }
}
