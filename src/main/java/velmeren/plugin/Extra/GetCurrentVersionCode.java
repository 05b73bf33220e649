/*
 * Returns this app's own version code from its package info, read through the Corona application
 * context.
 */
package velmeren.plugin.Extra;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class GetCurrentVersionCode implements NamedJavaFunction {
    @Override
    public String getName() {
        return "getCurrentVersionCode";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking getCurrentVersionCode");
        Context context = CoronaEnvironment.getApplicationContext();
        try {
            // Flags 0 asks for no extra package details beyond the basic info.
            luaState.pushInteger(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for the running app's own package, so this branch is only a fallback:
            // Lua then receives 0 instead of an error.
            luaState.pushInteger(0);
        }
        return 1;
    }
}
