// Stand-in for Facebook's SDK setup.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static void setApplicationId(String id) {}
    public static void sdkInitialize(Context context) {}
}
