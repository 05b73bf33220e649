// Stand-in for Google's advertising-id client: one random id per installation.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class AdvertisingIdClient {
    public static synchronized Info getAdvertisingIdInfo(Context context) throws IOException {
        SharedPreferences prefs = context.getSharedPreferences("advertising_id", Context.MODE_PRIVATE);
        Info info = new Info();
        info.id = prefs.getString("id", UUID.randomUUID().toString());
        prefs.edit().putString("id", info.id).apply();
        return info;
    }

    public static class Info {
        private String id;

        public String getId() { return id; }

        /**
         * Always false here, whereas Play services reports the user's limit-ad-tracking setting.
         */
        public boolean isLimitAdTrackingEnabled() { return false; }
    }
}
