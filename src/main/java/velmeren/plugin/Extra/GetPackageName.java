/*
 * Returns the application package name from the Corona application context to Lua as a single
 * string.
 */
package velmeren.plugin.Extra;

import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class GetPackageName implements NamedJavaFunction {
    @Override
    public String getName() {
        return "getPackageName";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking getPackageName");
        luaState.pushString(CoronaEnvironment.getApplicationContext().getPackageName());
        // No argument is read, and Lua gets exactly one value.
        return 1;
    }
}
