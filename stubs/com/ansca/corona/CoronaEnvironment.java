// Stand-in for Corona's CoronaEnvironment.
package com.ansca.corona;

import android.content.Context;

import java.util.ArrayList;

public class CoronaEnvironment {
    static CoronaActivity activity;
    static final ArrayList<CoronaRuntimeListener> listeners = new ArrayList<>();
    public static CoronaActivity getCoronaActivity() { return activity; }
    public static Context getApplicationContext() { return activity == null ? null : activity.getApplicationContext(); }
    public static void addRuntimeListener(CoronaRuntimeListener listener) { listeners.add(listener); }
}
