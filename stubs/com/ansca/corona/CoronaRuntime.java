// Stand-in for Corona's CoronaRuntime.
package com.ansca.corona;

import com.naef.jnlua.LuaState;

public class CoronaRuntime {
    private final LuaState luaState;
    public CoronaRuntime(LuaState luaState) { this.luaState = luaState; }
    public LuaState getLuaState() { return luaState; }
}
