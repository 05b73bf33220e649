// Stand-in for Corona's activity: runs the runtime, hands results to handlers.
package com.ansca.corona;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.naef.jnlua.LuaState;

import java.util.HashMap;

public class CoronaActivity extends Activity {
    public interface OnActivityResultHandler { void onHandleActivityResult(CoronaActivity activity, int requestCode, int resultCode, Intent data); }
    private final HashMap<Integer, OnActivityResultHandler> resultHandlers = new HashMap<>();
    private CoronaRuntime runtime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        runtime = new CoronaRuntime(new LuaState());
        CoronaEnvironment.activity = this;
    }

    @Override
    protected void onDestroy() {
        for (CoronaRuntimeListener listener : CoronaEnvironment.listeners) { listener.onExiting(runtime); }
        CoronaEnvironment.listeners.clear();
        CoronaEnvironment.activity = null;
        super.onDestroy();
    }

    public CoronaRuntime getRuntime() { return runtime; }
    public CoronaRuntimeTaskDispatcher getRuntimeTaskDispatcher() { return new CoronaRuntimeTaskDispatcher(runtime.getLuaState()); }
    public void registerActivityResultHandler(OnActivityResultHandler handler, int requestCode) { resultHandlers.put(requestCode, handler); }
    public void unregisterActivityResultHandler(OnActivityResultHandler handler) { resultHandlers.values().remove(handler); }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        OnActivityResultHandler handler = resultHandlers.get(requestCode);
        if (handler != null) { handler.onHandleActivityResult(this, requestCode, resultCode, data); }
    }
}
