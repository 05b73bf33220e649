/*
 * Lua function googlePlayLoadAchievements(callback) that loads Play Games achievements and answers
 * through the Lua callback saved from argument 1. The callback gets either "failed" or "loaded"
 * plus a JSON array string of objects with id, unlocked and steps, delivered by runCallbackFunc on
 * the Corona activity. Without a signed-in manager it fails at once; otherwise the answer comes
 * from the load Task's listeners, so the callback may run after invoke has returned.
 */
package velmeren.plugin.GoogleServices;

import com.ansca.corona.CoronaEnvironment;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

import velmeren.plugin.Manager.CallbackManager;
import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class GooglePlayLoadAchievements implements NamedJavaFunction {
    @Override
    public String getName() {
        return "googlePlayLoadAchievements";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking googlePlayLoadAchievements");
        GoogleServicesManager googleServices = DataManager.getInstance().googleServices;
        // Saved before the sign-in check so that the early failure path can still answer the
        // caller.
        int callbackRef = CallbackManager.getInstance().SaveCallbackFunction(luaState, 1);
        if (googleServices == null || googleServices.mAchievements == null) {
            Log.d(DataManager.getInstance().applicationTag, "googleServices is not signed in");
            callback(callbackRef, "failed");
            return 0;
        }
        googleServices.mAchievements.load().addOnSuccessListener(data -> {
            AchievementBuffer buffer = data.get();
            JSONArray array = new JSONArray();
            try {
                for (Achievement achievement : buffer) {
                    array.put(new JSONObject()
                            .put("id", achievement.getAchievementId())
                            .put("unlocked", achievement.getState() == Achievement.STATE_UNLOCKED)
                            .put("steps", achievement.getCurrentSteps()));
                }
                callback(callbackRef, "loaded", array.toString());
            } catch (JSONException e) {
                callback(callbackRef, "failed");
            }
            // Placed after the try so the buffer is released whether the JSON was built or the
            // failure callback ran.
            buffer.release();
        }).addOnFailureListener(e -> callback(callbackRef, "failed"));
        return 0;
    }

    private void callback(int callbackRef, String... params) {
        CallbackManager.getInstance().runCallbackFunc(CoronaEnvironment.getCoronaActivity(), callbackRef, Arrays.asList(params), false);
    }
}
