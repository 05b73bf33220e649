/*
 * Returns the JVM default locale as a string, for example "en_US", to Lua.
 */
package velmeren.plugin.Extra;

import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class Locale implements NamedJavaFunction {
    @Override
    public String getName() {
        return "locale";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking locale");
        // The name is fully qualified because this class, also named Locale, would otherwise hide
        // java.util.Locale.
        luaState.pushString(java.util.Locale.getDefault().toString());
        return 1;
    }
}
