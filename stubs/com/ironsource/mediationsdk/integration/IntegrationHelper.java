// Stand-in for IronSource's integration check.
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;

public class IntegrationHelper {
    public static void validateIntegration(Activity activity) { Log.i("IntegrationHelper", "App key: " + IronSource.appKey + ", ad units: " + IronSource.adUnits); }
}
