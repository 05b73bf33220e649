/*
 * Reports to Lua whether the device has a connected active network. The check lives in a static
 * helper that the async variant also uses.
 */
package velmeren.plugin.Extra;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class CheckNetworkConnection implements NamedJavaFunction {
    @Override
    public String getName() {
        return "checkNetworkConnection";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking checkNetworkConnection");
        luaState.pushBoolean(isConnected());
        return 1;
    }

    /**
     * Package-private so that CheckNetworkConnectionAsync can reuse it. getActiveNetworkInfo
     * returns null when there is no active network, and that counts as not connected.
     */
    static boolean isConnected() {
        NetworkInfo info = ((ConnectivityManager) CoronaEnvironment.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
