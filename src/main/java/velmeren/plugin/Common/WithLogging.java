/*
 * Turns on AdManager logging and records that choice in the shared DataManager.
 */
package velmeren.plugin.Common;

import com.fingersoft.fsadsdk.advertising.AdManager;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class WithLogging implements NamedJavaFunction {
    @Override
    public String getName() {
        return "withLogging";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking withLogging");
        AdManager.getInstance().withLogging();
        // This function sets the flag to true and takes no argument that could clear it.
        DataManager.getInstance().loggingEnabled = true;
        return 0;
    }
}
