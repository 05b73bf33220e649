/*
 * Lua function facebookTrackRevenue(amount, currency) that logs a purchase through Facebook app
 * events. The amount string is parsed exactly by BigDecimal, so "4.99" stays 4.99 with no float
 * rounding; a non-numeric amount, or a currency that is not an ISO 4217 code such as "USD", throws
 * from the constructor or from Currency.getInstance.
 */
package velmeren.plugin.Facebook;

import com.ansca.corona.CoronaEnvironment;
import com.facebook.appevents.AppEventsLogger;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import java.math.BigDecimal;
import java.util.Currency;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class FacebookTrackRevenue implements NamedJavaFunction {
    @Override
    public String getName() {
        return "facebookTrackRevenue";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking facebookTrackRevenue");
        AppEventsLogger.newLogger(CoronaEnvironment.getApplicationContext()).logPurchase(new BigDecimal(luaState.checkString(1)), Currency.getInstance(luaState.checkString(2)));
        return 0;
    }
}
