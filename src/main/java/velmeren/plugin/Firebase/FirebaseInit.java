/*
 * Lua function firebaseInit that initializes the default Firebase app from the application
 * context, taking no arguments and returning none. It has to run before firebaseTrackEvent, whose
 * analytics call can otherwise fail with the IllegalStateException that function catches.
 */
package velmeren.plugin.Firebase;

import com.ansca.corona.CoronaEnvironment;
import com.google.firebase.FirebaseApp;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import velmeren.plugin.Manager.DataManager;
import velmeren.plugin.Manager.Log;

public class FirebaseInit implements NamedJavaFunction {
    @Override
    public String getName() {
        return "firebaseInit";
    }

    @Override
    public int invoke(LuaState luaState) {
        Log.d(DataManager.getInstance().applicationTag, "Invoking firebaseInit");
        FirebaseApp.initializeApp(CoronaEnvironment.getApplicationContext());
        return 0;
    }
}
