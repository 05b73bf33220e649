// Stand-in for Google's UMP: no consent form is required.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public class UserMessagingPlatform {
    private static final ConsentInformation consentInformation = new ConsentInformation();
    public static ConsentInformation getConsentInformation(Context context) { return consentInformation; }
    /**
     * Never shows a form; reports dismissal without error immediately, unlike UMP.
     */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) { listener.onConsentFormDismissed(null); }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        boolean required = consentInformation.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
        listener.onConsentFormDismissed(required ? null : new FormError(3, "Privacy options form is not required"));
    }
}
