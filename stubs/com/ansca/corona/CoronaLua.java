// Stand-in for Corona's CoronaLua.
package com.ansca.corona;

import com.naef.jnlua.LuaState;

public class CoronaLua {
    public static void deleteRef(LuaState L, int ref) { L.unref(LuaState.REGISTRYINDEX, ref); }
}
