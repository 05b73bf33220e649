// Stand-in for Google's sign-in client: silent sign-in works unless signed out.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    public Intent getSignInIntent() { return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN"); }

    /**
     * Succeeds without any earlier sign-in, unlike Google's client, which then fails asking for
     * sign-in.
     */
    public Task<GoogleSignInAccount> silentSignIn() {
        if (GoogleSignIn.sPrefs.getBoolean("signedOut", false)) return Tasks.forException(new Exception("Sign-in required"));
        return Tasks.forResult(new GoogleSignInAccount());
    }

    public Task<Void> signOut() {
        GoogleSignIn.sPrefs.edit().putBoolean("signedOut", true).apply();
        return Tasks.forResult(null);
    }
}
