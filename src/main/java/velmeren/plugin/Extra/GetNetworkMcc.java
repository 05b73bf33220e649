/*
 * Returns the first three characters of the network operator code to Lua. The shared helper also
 * serves the SIM variant.
 */
package velmeren.plugin.Extra;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class GetNetworkMcc implements NamedJavaFunction {
    @Override
    public String getName() {
        return "getNetworkMcc";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking getNetworkMcc");
        luaState.pushString(mcc(false));
        return 1;
    }

    /**
     * sim chooses getSimOperator over getNetworkOperator. An operator "12345" yields "123", while
     * null or anything shorter than three characters yields an empty string.
     */
    static String mcc(boolean sim) {
        TelephonyManager telephony = (TelephonyManager) CoronaEnvironment.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        String operator = sim ? telephony.getSimOperator() : telephony.getNetworkOperator();
        return operator != null && operator.length() >= 3 ? operator.substring(0, 3) : "";
    }
}
