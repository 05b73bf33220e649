// Stand-in for Firebase's app setup.
package com.google.firebase;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

public class FirebaseApp {
    public static final Map<Context, FirebaseApp> initialized = new WeakHashMap<>();
    public static FirebaseApp initializeApp(Context context) { return initialized.computeIfAbsent(context.getApplicationContext(), k -> new FirebaseApp()); }
}
