/*
 * Returns AdManager's current X alignment to Lua as an integer; it is the read side of
 * withXAlignment.
 */
package velmeren.plugin.Extra;

import com.fingersoft.fsadsdk.advertising.AdManager;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class GetXAlignment implements NamedJavaFunction {
    @Override
    public String getName() {
        return "getXAlignment";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking getXAlignment");
        // No arguments are read and nothing is stored locally; the value comes straight from
        // AdManager.
        luaState.pushInteger(AdManager.getInstance().getXAlignment());
        return 1;
    }
}
