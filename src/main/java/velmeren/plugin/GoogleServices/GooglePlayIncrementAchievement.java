/*
 * Lua function googlePlayIncrementAchievement(id, steps) that adds steps to a Play Games
 * achievement through DataManager.googleServices.mAchievements. Both arguments are checked first,
 * so a wrong type raises a Lua error even when not signed in; without a manager or achievements
 * client the call only passes a message to Log.d and returns no values.
 */
package velmeren.plugin.GoogleServices;

import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class GooglePlayIncrementAchievement implements NamedJavaFunction {
    @Override
    public String getName() {
        return "googlePlayIncrementAchievement";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking googlePlayIncrementAchievement");
        GoogleServicesManager googleServices = DataManager.getInstance().googleServices;
        String id = luaState.checkString(1);
        int steps = luaState.checkInteger(2);
        if (googleServices == null || googleServices.mAchievements == null) {
            Log.d(DataManager.getInstance().applicationTag, "googleServices is not signed in");
            return 0;
        }
        googleServices.mAchievements.increment(id, steps);
        return 0;
    }
}
