/*
 * Returns AdManager's current Y alignment to Lua as an integer.
 */
package velmeren.plugin.Extra;

import com.fingersoft.fsadsdk.advertising.AdManager;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class GetYAlignment implements NamedJavaFunction {
    @Override
    public String getName() {
        return "getYAlignment";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking getYAlignment");
        // No arguments are read, and Lua receives the integer AdManager reports, with nothing
        // cached here.
        luaState.pushInteger(AdManager.getInstance().getYAlignment());
        return 1;
    }
}
