/*
 * Lua function googlePlayUnlockAchievement: unlocks the achievement whose id is argument 1 through
 * the shared manager's achievements object, returning nothing to Lua and running no callback.
 */
package velmeren.plugin.GoogleServices;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class GooglePlayUnlockAchievement implements NamedJavaFunction {
    @Override
    public String getName() {
        return "googlePlayUnlockAchievement";
    }

    @Override
    public int invoke(LuaState luaState) {
        CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
        DataManager dataManager = DataManager.getInstance();

        Log.d(DataManager.getInstance().applicationTag, "Invoking googlePlayUnlockAchievement");

        // The id is read only after this check, so an uninitialized call ignores argument 1
        // entirely.
        if (activity == null || dataManager.googleServices == null) {
            Log.d(DataManager.getInstance().applicationTag, "googleServices is not initialized");

            return 0;
        }

        String achievementId = luaState.checkString(1);

        // Exceptions from unlock are logged at debug level and not passed to Lua.
        try {
            dataManager.googleServices.mAchievements.unlock(achievementId);
        } catch (Exception ex) {
            Log.d(DataManager.getInstance().applicationTag, "Error while unlocking achievement " + ex.toString());
        }
        return 0;
    }
}
