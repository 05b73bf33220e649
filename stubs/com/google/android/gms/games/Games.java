// Stand-in for Play Games' entry point.
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Games {
    /**
     * Ignores activity and account, unlike Play Games.
     */
    public static AchievementsClient getAchievementsClient(Activity activity, GoogleSignInAccount account) { return new AchievementsClient(); }
    public static SnapshotsClient getSnapshotsClient(Activity activity, GoogleSignInAccount account) { return new SnapshotsClient(); }
}
