// Stand-in for Facebook's app events logger: keeps its events and purchases.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class AppEventsLogger {
    public record Logged(String name, Bundle parameters) {}
    public record Purchase(BigDecimal amount, Currency currency) {}
    /**
     * Static lists collect events and purchases from every logger; the real SDK sends them to
     * Facebook.
     */
    public static final List<Logged> events = new ArrayList<>();
    public static final List<Purchase> purchases = new ArrayList<>();
    public static void activateApp(Application application) {}
    public static AppEventsLogger newLogger(Context context) { return new AppEventsLogger(); }
    public void logEvent(String name, Bundle parameters) { events.add(new Logged(name, parameters)); }
    public void logPurchase(BigDecimal amount, Currency currency) { purchases.add(new Purchase(amount, currency)); }
}
