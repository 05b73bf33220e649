/*
 * Starts the AppsFlyer SDK with the key string from Lua argument 1 and sets the shared DataManager
 * flag that the other AppsFlyer functions check before they do anything. When argument 2 is a
 * function, purchase-validation results are also sent to it.
 */
package velmeren.plugin.AppsFlyer;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.appsflyer.AppsFlyerInAppPurchaseValidatorListener;
import com.appsflyer.AppsFlyerLib;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import java.util.Arrays;

import velmeren.plugin.Manager.CallbackManager;
import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class AppsFlyerInit implements NamedJavaFunction {
    @Override
    public String getName() {
        return "appsFlyerInit";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking appsFlyerInit");
        CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
        // checkString is evaluated first, so a bad argument 1 raises a Lua error before init runs
        // and leaves the flag false. The null fills the conversion listener slot.
        AppsFlyerLib.getInstance().init(luaState.checkString(1), null, activity.getApplicationContext()).start(activity);
        DataManager.getInstance().appsFlyerInitialized = true;
        if (luaState.isFunction(2)) {
            // The saved reference is also kept in DataManager. A passing validation reaches Lua as
            // ("validated") and a failing one as ("failed", error).
            int ref = DataManager.getInstance().appsFlyerValidationRef = CallbackManager.getInstance().SaveCallbackFunction(luaState, 2);
            AppsFlyerLib.getInstance().registerValidatorListener(activity.getApplicationContext(), new AppsFlyerInAppPurchaseValidatorListener() {
                @Override
                public void onValidateInApp() {
                    CallbackManager.getInstance().runCallbackFunc(activity, ref, Arrays.asList("validated"), true);
                }
                @Override
                public void onValidateInAppFailure(String error) {
                    CallbackManager.getInstance().runCallbackFunc(activity, ref, Arrays.asList("failed", error), true);
                }
            });
        }
        return 0;
    }
}
