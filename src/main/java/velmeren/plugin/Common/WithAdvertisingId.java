/*
 * Passes an advertising id string from Lua argument 1 to AdManager's withAdvertisingId setter.
 */
package velmeren.plugin.Common;

import com.fingersoft.fsadsdk.advertising.AdManager;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class WithAdvertisingId implements NamedJavaFunction {
    @Override
    public String getName() {
        return "withAdvertisingId";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking withAdvertisingId");
        // checkString raises a Lua error when argument 1 is missing or is neither a string nor a
        // number, so AdManager never receives null from here.
        AdManager.getInstance().withAdvertisingId(luaState.checkString(1));
        return 0;
    }
}
