// Stand-in for jnlua's JavaFunction.
package com.naef.jnlua;

public interface JavaFunction {
    int invoke(LuaState L);
}
