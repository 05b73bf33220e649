/*
 * Lua function googlePlayOpenAchievementsView: asks the shared manager's achievements object for
 * the achievements screen intent and launches it. It reports failed, opened or closed to an
 * optional Lua callback at argument 1. It returns one boolean at once: false when the activity or
 * manager is missing or the request throws, otherwise true, which means only that the request was
 * issued. The intent arrives through AchievementsViewListener and is started on the UI thread
 * under RC_ACHIEVEMENT_UI; onHandleActivityResult then posts closed through the runtime
 * dispatcher.
 */
package velmeren.plugin.GoogleServices;

import android.content.Intent;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import java.util.ArrayList;
import java.util.List;

import velmeren.plugin.Manager.CallbackManager;
import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class GooglePlayOpenAchievementsView implements NamedJavaFunction, CoronaActivity.OnActivityResultHandler {
    /**
     * -1 means no callback. It is reset on every invoke because argument 1 may be absent or not a
     * function.
     */
    private int mCallbackRef = -1;
    /**
     * Request code used by both registerActivityResultHandler and startActivityForResult; the two
     * must match for the result to reach this handler.
     */
    private static final int RC_ACHIEVEMENT_UI = 9003;

    @Override
    public String getName() {
        return "googlePlayOpenAchievementsView";
    }

    @Override
    public int invoke(final LuaState luaState) {
        final CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
        DataManager dataManager = DataManager.getInstance();

        Log.d(DataManager.getInstance().applicationTag, "Invoking googlePlayOpenAchievementsView");

        mCallbackRef = -1;

        if (luaState.isFunction(1)) {
            mCallbackRef = CallbackManager.getInstance().SaveCallbackFunction(luaState, 1);
        }

        if (activity == null || dataManager.googleServices == null) {
            Log.d(DataManager.getInstance().applicationTag, "googleServices is not initialized");

            // Both the false return value and the failed callback are delivered before invoke
            // returns.
            luaState.pushBoolean(false);

            List<String> params = new ArrayList<String>();
            params.add("failed");
            CallbackManager.getInstance().CallToCallbackFunction(luaState, mCallbackRef, params, true);
            return 1;
        }


        try {
            // Inside the anonymous classes, this refers to them, so the outer handler is captured
            // here.
            final CoronaActivity.OnActivityResultHandler self = this;

            dataManager.googleServices.mAchievements.getAchievementsIntent(new GoogleAchievements.AchievementsViewListener() {
                @Override
                public void onSuccess(final Intent intent) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                activity.registerActivityResultHandler(self, RC_ACHIEVEMENT_UI);
                                activity.startActivityForResult(intent, RC_ACHIEVEMENT_UI);

                                List<String> params = new ArrayList<String>();
                                params.add("opened");
                                // Opened is sent only after startActivityForResult returns without
                                // throwing; an exception is logged and no callback follows.
                                CallbackManager.getInstance().CallToCallbackFunction(luaState, mCallbackRef, params, true);
                            }
                            catch (Exception e) {
                                Log.e(DataManager.getInstance().applicationTag, "show achievements intent exception " + e.getMessage());
                            }
                        }
                    });
                            }

                @Override
                public void onFailed() {
                    List<String> params = new ArrayList<String>();
                    params.add("failed");
                    CallbackManager.getInstance().CallToCallbackFunction(luaState, mCallbackRef, params, true);
                }
            });
        } catch (Exception ex) {
            Log.e(DataManager.getInstance().applicationTag, "get achievements intent exception " + ex.getMessage());
            luaState.pushBoolean(false);

            List<String> params = new ArrayList<String>();
            params.add("failed");
            CallbackManager.getInstance().CallToCallbackFunction(luaState, mCallbackRef, params, true);
            return 1;
        }

        luaState.pushBoolean(true);
        return 1;
    }

    @Override
    public void onHandleActivityResult(final CoronaActivity activity, final int requestCode, final int result, Intent data) {
        Log.d(DataManager.getInstance().applicationTag, "open achievements - activity result");

        // The handler is unregistered on every result, so each opening registers again in
        // onSuccess.
        activity.unregisterActivityResultHandler(this);

        // With no callback the whole block is skipped, including the result code check below.
        if (mCallbackRef != -1) {
            CoronaRuntimeTask task = new CoronaRuntimeTask() {
                @Override
                public void executeUsing(CoronaRuntime coronaRuntime) {
                    List<String> params = new ArrayList<String>();
                    params.add("closed");
                    // Closed is reported before the disconnect handling, using the runtime's own
                    // LuaState rather than the one captured in invoke.
                    CallbackManager.getInstance().CallToCallbackFunction(coronaRuntime.getLuaState(), mCallbackRef, params, false);

                    if (result == 10001) {
                        // on disconnect
                        Log.d(DataManager.getInstance().applicationTag, "Disconnected in achievements view");
                        DataManager.getInstance().googleServices.onDisconnected();
                    }
                }
            };

            activity.getRuntimeTaskDispatcher().send(task);
        }
    }
}
