/*
 * Lua function googlePlayAdMobSetGDPRnpa(npa) that inverts its boolean: npa true asks for
 * non-personalized ads, so setHasUserConsent receives false, and npa false gives true. The
 * argument is checked before the manager, so a non-boolean errors even before
 * googleAdMobInitialize, when the value is otherwise dropped.
 */
package velmeren.plugin.GoogleServices;

import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.IronSourceManager;
import velmeren.plugin.Manager.Log;

public class GooglePlayAdMobSetGDPRnpa implements NamedJavaFunction {
    @Override
    public String getName() {
        return "googlePlayAdMobSetGDPRnpa";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking googlePlayAdMobSetGDPRnpa");
        boolean npa = luaState.checkBoolean(1);
        IronSourceManager manager = DataManager.getInstance().isManager;
        if (manager != null) {
            manager.setHasUserConsent(!npa);
        }
        return 0;
    }
}
