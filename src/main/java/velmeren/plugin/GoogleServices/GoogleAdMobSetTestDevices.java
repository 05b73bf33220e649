/*
 * Lua function googleAdMobSetTestDevices(ids) that copies the values of table argument 1 into a
 * new list in DataManager.adMobTestDevices, replacing any earlier list, for googleAdMobInitialize
 * to pass on. A non-table argument, or a value that is neither string nor number, raises a Lua
 * error before anything is stored.
 */
package velmeren.plugin.GoogleServices;

import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;

import java.util.ArrayList;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class GoogleAdMobSetTestDevices implements NamedJavaFunction {
    @Override
    public String getName() {
        return "googleAdMobSetTestDevices";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking googleAdMobSetTestDevices");
        luaState.checkType(1, LuaType.TABLE);
        ArrayList<String> ids = new ArrayList<>();
        luaState.pushNil();
        while (luaState.next(1)) {
            ids.add(luaState.checkString(-1));
            // next pops the key and pushes key and value, so popping only the value leaves the key
            // as the cursor for the following step.
            luaState.pop(1);
        }
        DataManager.getInstance().adMobTestDevices = ids;
        return 0;
    }
}
