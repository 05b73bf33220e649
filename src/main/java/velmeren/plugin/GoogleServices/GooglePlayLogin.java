/*
 * Lua function googlePlayLogin. It saves the Lua callback at argument 1 and replaces the shared
 * GoogleServicesManager kept in DataManager, unless one is still connecting. It then starts an
 * interactive sign-in when argument 2 is true, or a silent one when it is false. Results come back
 * through the ConnectionListener methods, each of which passes a one-string list naming the event
 * to the saved callback. On the interactive path the object registers itself for RC_SIGN_IN before
 * launching the intent, then hands the activity result to the manager.
 */
package velmeren.plugin.GoogleServices;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import java.util.ArrayList;
import java.util.List;

import velmeren.plugin.Manager.CallbackManager;
import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class GooglePlayLogin implements NamedJavaFunction, GoogleServicesManager.ConnectionListener, Application.ActivityLifecycleCallbacks, CoronaActivity.OnActivityResultHandler {
    /**
     * Callback reference from CallbackManager. Each invoke overwrites it, so listener events go to
     * the callback from the most recent call.
     */
    private int mCallbackRef;
    private CoronaRuntimeTaskDispatcher mDispatcher;

    @Override
    public String getName() {
        return "googlePlayLogin";
    }

    @Override
    public int invoke(LuaState luaState) {
        CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
        Context context = CoronaEnvironment.getApplicationContext();

        // Without an activity nothing is saved or started, and no callback will run for this call.
        if (activity == null) {
            return 0;
        }

        mCallbackRef = CallbackManager.getInstance().SaveCallbackFunction(luaState, 1);
        final boolean doLogin = luaState.checkBoolean(2);

        mDispatcher = new CoronaRuntimeTaskDispatcher(luaState);

        Log.d(DataManager.getInstance().applicationTag, "Invoke googlePlayLogin");

        final DataManager dataManager = DataManager.getInstance();
        try {
            // A manager that is still connecting is left alone and no new sign-in starts; because
            // mCallbackRef was already replaced above, that attempt's events now reach the new
            // callback. Any other existing manager is dropped, so every other call builds a fresh
            // one.
            if (dataManager.googleServices != null) {
                if (dataManager.googleServices.isConnecting()) {
                    Log.d(DataManager.getInstance().applicationTag, "We are trying to signing in");
                    return 0;
                } else {
                    dataManager.googleServices = null;
                }
            }
            Log.d(DataManager.getInstance().applicationTag, "Creating an instance of GoogleServices and starting sign in");
            // The field is null at this point, so a manager is created with this object as its
            // listener, and init() runs before any sign-in method is called.
            if (dataManager.googleServices == null) {
                dataManager.googleServices = new GoogleServicesManager(activity, context, this);
                dataManager.googleServices.init();
            }
            if (doLogin) {
                try {
                    // Registering before startSignInIntent lets the RC_SIGN_IN result reach
                    // onHandleActivityResult. Failures here are only logged and no callback is
                    // run.
                    activity.registerActivityResultHandler(this, GoogleServicesManager.RC_SIGN_IN);
                    dataManager.googleServices.startSignInIntent();
                } catch (Exception ex) {
                    Log.e(DataManager.getInstance().applicationTag, "Exception sign in intent" + ex.getMessage());
                }
            } else {
                dataManager.googleServices.signInSilently();
            }
        } catch (Exception ex) {
            Log.e(DataManager.getInstance().applicationTag, "Exception in GoogleServicesManager initialization flow " + ex.getMessage());
        }
        return 0;
    }

    /**
     * The four listener methods differ only in the event string; for example, a failed sign-in
     * calls the callback with a list holding onSignInFailed.
     */
    @Override
    public void onSignInFailed() {
        Log.d(DataManager.getInstance().applicationTag, "GooglePlayLogin: onSignInFailed");

        final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();

        List<String> messageParams = new ArrayList<String>();
        messageParams.add("onSignInFailed");
        CallbackManager.getInstance().runCallbackFunc(activity, mCallbackRef, messageParams, true);
    }

    @Override
    public void onSignInIntentRequired() {
        Log.d(DataManager.getInstance().applicationTag, "GooglePlayLogin: onSignInIntentRequired");

        final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();

        List<String> messageParams = new ArrayList<String>();
        messageParams.add("onSignInIntentRequired");
        CallbackManager.getInstance().runCallbackFunc(activity, mCallbackRef, messageParams, true);
    }

    @Override
    public void onSignInSucceeded() {
        Log.d(DataManager.getInstance().applicationTag, "GooglePlayLogin: onSignInSucceeded");
        final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
        List<String> messageParams = new ArrayList<String>();
        messageParams.add("onSignInSucceeded");
        CallbackManager.getInstance().runCallbackFunc(activity, mCallbackRef, messageParams, true);
    }

    @Override
    public void onDisconnected() {
        Log.d(DataManager.getInstance().applicationTag, "GooglePlayLogin: onDisconnected");
        final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();

        List<String> messageParams = new ArrayList<String>();
        messageParams.add("onDisconnected");
        CallbackManager.getInstance().runCallbackFunc(activity, mCallbackRef, messageParams, true);
    }


    @Override
    public void onHandleActivityResult(CoronaActivity activity, int requestCode, int resultCode, Intent data) {
        // When the manager has been cleared, the handler stays registered and the result is
        // dropped. Otherwise the handler unregisters first, then forwards the request code, result
        // code and intent.
        if (DataManager.getInstance().googleServices != null) {
            activity.unregisterActivityResultHandler(this);
            DataManager.getInstance().googleServices.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
