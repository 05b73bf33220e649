// Stand-in for Google's sign-in: one device account.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static SharedPreferences sPrefs;

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        sPrefs = context.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) return Tasks.forException(new Exception("No sign-in result"));
        sPrefs.edit().putBoolean("signedOut", false).apply();
        // Any non-null intent succeeds; real Google Sign-In parses the result inside the intent.
        return Tasks.forResult(new GoogleSignInAccount());
    }
}
