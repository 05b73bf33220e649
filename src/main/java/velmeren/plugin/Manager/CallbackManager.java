/*
 * Bridges Java events to Lua listeners stored in the Lua registry. A caller first stores a Lua
 * function with SaveCallbackFunction and keeps the integer key it returns. Later, runCallbackFunc
 * posts to the UI thread and hands a task to the activity's runtime dispatcher. That task calls
 * CallToCallbackFunction, which sends one more task that fetches the function by key, pushes the
 * string arguments and calls it. The keepRef flag decides whether the key stays valid for later
 * calls or is released after the first.
 */
package velmeren.plugin.Manager;

import com.ansca.corona.CoronaActivity;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeTask;
import com.ansca.corona.CoronaRuntimeTaskDispatcher;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;

import java.util.List;

public class CallbackManager {
    /**
     * Created eagerly when the class loads, so getInstance has no lazy path.
     */
    private static CallbackManager ourInstance = new CallbackManager();
    public static CallbackManager getInstance() {
        return ourInstance;
    }

    private static String TAG = "CallbackManager";

    private CallbackManager() {

    }

    /**
     * Returns -1 when the value at index is not a function, which matches the -1 default
     * DataManager keeps for an unset callback. Otherwise it returns the registry key that later
     * identifies the function.
     */
    public int SaveCallbackFunction(LuaState luaState, int index) {
        // save callback function

        try {
            luaState.checkType(index, LuaType.FUNCTION);
        } catch (Exception ex) {
            ex.printStackTrace();
            return -1;
        }

        // ref pops the top value, so the function is copied first; the original argument stays at
        // index on the caller's stack.
        luaState.pushValue(index);
        return luaState.ref(LuaState.REGISTRYINDEX);
    }

    public void runCallbackFunc(CoronaActivity activity, final int refCallback, final List<String> params, final boolean keepRef) {
        // With no activity there is no UI thread or dispatcher to reach, so the event is dropped
        // without any log.
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        CoronaRuntimeTask dataTask = new CoronaRuntimeTask() {
                            @Override
                            public void executeUsing(CoronaRuntime runtime) {
                                try {
                                    // Send the event information to the Lua listener.
                                    CallbackManager.getInstance().CallToCallbackFunction(runtime.getLuaState(), refCallback, params, keepRef);
                                }
                                catch (Exception ex) {
                                    Log.e(TAG, "Exception running callback function " + ex);
                                }
                            }
                        };

                        // The Lua call happens inside the runtime task, on the runtime's side, not
                        // on the UI thread this Runnable runs on.
                        activity.getRuntimeTaskDispatcher().send(dataTask);

                    }
                });
    }


    /**
     * Queues the call rather than running it. The function is pushed from the registry, released
     * when keepRef is false, then called with one argument per list entry. For params
     * ["onRewarded"], the Lua listener receives f("onRewarded").
     */
    public void CallToCallbackFunction(LuaState luaState, final int functionReferenceKey, final List<String> params, final boolean keepRef) {
        CoronaRuntimeTaskDispatcher dispatcher = new CoronaRuntimeTaskDispatcher(luaState);
        CoronaRuntimeTask task = new CoronaRuntimeTask() {
            @Override
            public void executeUsing(CoronaRuntime runtime) {
                try {
                    LuaState L = runtime.getLuaState();

                    // Fetch registered lua function
                    L.rawGet(LuaState.REGISTRYINDEX, functionReferenceKey);

                    // unref lua func
                    if (!keepRef) {
                        // Releasing the key here is fine because rawGet has already put the
                        // function on the stack; only the key becomes invalid for later calls.
                        L.unref(LuaState.REGISTRYINDEX, functionReferenceKey);
                    }

                    // Push the parameters, nil for null ones
                    for (String param : params) {
                        if (param == null) {
                            L.pushNil();
                        } else {
                            L.pushString(param);
                        }
                    }

                    // Call the lua function with all pushed parameters and no results.
                    L.call(params.size(), 0);
                }
                catch (Exception ex) {
                    // Any Lua error or bad key ends here as a printed stack trace; nothing is
                    // reported back to Lua.
                    ex.printStackTrace();
                }
            }
        };
        dispatcher.send(task);
    }

    /**
     * Same sequence as the list overload, but the function is called with no arguments.
     */
    public void CallToCallbackFunction(LuaState luaState, final int functionReferenceKey, final boolean keepRef) {
        CoronaRuntimeTaskDispatcher dispatcher = new CoronaRuntimeTaskDispatcher(luaState);
        CoronaRuntimeTask task = new CoronaRuntimeTask() {
            @Override
            public void executeUsing(CoronaRuntime runtime) {
                try {
                    LuaState L = runtime.getLuaState();

                    // Fetch registered lua function
                    L.rawGet(LuaState.REGISTRYINDEX, functionReferenceKey);

                    // unref lua func
                    if (!keepRef) {
                        L.unref(LuaState.REGISTRYINDEX, functionReferenceKey);
                    }

                    // Call the lua function without parameters and results.
                    L.call(0, 0);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        dispatcher.send(task);
    }
}
