// Stand-in for Corona's task dispatcher: runs tasks later on the main thread.
package com.ansca.corona;

import android.os.Handler;
import android.os.Looper;

import com.naef.jnlua.LuaState;

public class CoronaRuntimeTaskDispatcher {
    private final CoronaRuntime runtime;
    public CoronaRuntimeTaskDispatcher(LuaState luaState) { runtime = new CoronaRuntime(luaState); }
    public void send(final CoronaRuntimeTask task) { new Handler(Looper.getMainLooper()).post(() -> task.executeUsing(runtime)); }
}
