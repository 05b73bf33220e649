// Stand-in for AppsFlyer's SDK: keeps its events; purchase validation always refuses.
package com.appsflyer;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppsFlyerLib {
    public record Logged(String name, Map<String, Object> values) {}
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    public final List<Logged> events = new ArrayList<>();
    private AppsFlyerInAppPurchaseValidatorListener validatorListener;
    public static AppsFlyerLib getInstance() { return instance; }
    public AppsFlyerLib init(String devKey, Object conversionListener, Context context) { return this; }
    public void start(Context context) {}
    public void logEvent(Context context, String name, Map<String, Object> values) { events.add(new Logged(name, values)); }
    public void registerValidatorListener(Context context, AppsFlyerInAppPurchaseValidatorListener listener) { validatorListener = listener; }

    public void validateAndLogInAppPurchase(Context context, String publicKey, String signature, String purchaseData,
                                            String price, String currency, Map<String, String> additionalParameters) {
        // Reports failure at once whenever a listener is registered; AppsFlyer instead validates
        // the purchase with its servers and calls onValidateInApp on success.
        if (validatorListener != null) { validatorListener.onValidateInAppFailure("purchase validation refused"); }
    }
}
