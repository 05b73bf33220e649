// Stand-in for Firebase Analytics: keeps its events; refuses before initializeApp.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class FirebaseAnalytics {
    public record Logged(String name, Bundle parameters) {}
    private static final Map<Context, FirebaseAnalytics> instances = new WeakHashMap<>();
    public final List<Logged> events = new ArrayList<>();

    public static FirebaseAnalytics getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (!FirebaseApp.initialized.containsKey(app)) { throw new IllegalStateException("FirebaseApp is not initialized in this process"); }
        return instances.computeIfAbsent(app, k -> new FirebaseAnalytics());
    }

    /**
     * Records every name as given, unlike Firebase, which drops events with invalid names.
     */
    public void logEvent(String name, Bundle parameters) { events.add(new Logged(name, parameters)); }
}
