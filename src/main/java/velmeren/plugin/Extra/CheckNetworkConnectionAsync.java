/*
 * Runs the same network check as checkNetworkConnection, but on a new thread. The answer is
 * delivered to a Lua function saved through CallbackManager.
 */
package velmeren.plugin.Extra;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;

import java.util.Collections;

import velmeren.plugin.Manager.CallbackManager;
import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class CheckNetworkConnectionAsync implements NamedJavaFunction {
    @Override
    public String getName() {
        return "checkNetworkConnectionAsync";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking checkNetworkConnectionAsync");
        // Raises a Lua error if argument 1 is not a function, before any reference is saved or
        // thread started.
        luaState.checkType(1, LuaType.FUNCTION);
        CoronaActivity activity = CoronaEnvironment.getCoronaActivity();
        int ref = CallbackManager.getInstance().SaveCallbackFunction(luaState, 1);
        // invoke returns before the check runs. The result reaches Lua as the string "true" or
        // "false", not as a boolean.
        new Thread(() -> CallbackManager.getInstance().runCallbackFunc(activity, ref,
                Collections.singletonList(String.valueOf(CheckNetworkConnection.isConnected())), false)).start();
        return 0;
    }
}
