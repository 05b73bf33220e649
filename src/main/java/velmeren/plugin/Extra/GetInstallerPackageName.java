/*
 * Returns the package name of the app that installed this one, as recorded by the package manager.
 */
package velmeren.plugin.Extra;

import android.content.Context;

import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class GetInstallerPackageName implements NamedJavaFunction {
    @Override
    public String getName() {
        return "getInstallerPackageName";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking getInstallerPackageName");
        Context context = CoronaEnvironment.getApplicationContext();
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // The package manager returns null when no installer is recorded. Lua then gets nil rather
        // than a string.
        if (installer == null) {
            luaState.pushNil();
        } else {
            luaState.pushString(installer);
        }
        return 1;
    }
}
