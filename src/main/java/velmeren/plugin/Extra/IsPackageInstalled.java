/*
 * Tells Lua whether a package with the given name is present on the device by trying to read its
 * package info.
 */
package velmeren.plugin.Extra;

import android.content.pm.PackageManager;

import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class IsPackageInstalled implements NamedJavaFunction {
    @Override
    public String getName() {
        return "isPackageInstalled";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking isPackageInstalled");
        try {
            CoronaEnvironment.getApplicationContext().getPackageManager().getPackageInfo(luaState.checkString(1), 0);
            luaState.pushBoolean(true);
        } catch (PackageManager.NameNotFoundException e) {
            luaState.pushBoolean(false);
        }
        return 1;
    }
}
