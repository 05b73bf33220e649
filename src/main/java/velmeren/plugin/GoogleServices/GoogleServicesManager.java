/*
 * Runs Google sign-in for Play Games on a Corona activity and, once signed in, holds the
 * achievements and snapshots wrappers built from the account. init must run before signing in or
 * out, because those calls use the client it creates. Silent sign-in and the interactive intent,
 * whose result comes back through onActivityResult, both end in onConnected on success, while
 * failures and sign-out are reported to the listener. mConnecting marks an attempt in progress,
 * and isConnected is true exactly while mAchievements is set.
 */
package velmeren.plugin.GoogleServices;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ansca.corona.CoronaActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.Games;

public class GoogleServicesManager {
    public interface ConnectionListener {
        void onSignInFailed();
        void onSignInIntentRequired();
        void onSignInSucceeded();
        void onDisconnected();
    }

    /**
     * Request code checked in onActivityResult; results carrying any other code are ignored there,
     * so it must not clash with other request codes the activity uses.
     */
    static final int RC_SIGN_IN = 9001;

    private final CoronaActivity mActivity;
    private final ConnectionListener mListener;
    private GoogleSignInClient mSignInClient;
    /**
     * True from the start of a sign-in attempt until its outcome is handled.
     */
    private boolean mConnecting;

    /**
     * Set only by onConnected and cleared by onDisconnected, together with mSnapshots; being
     * non-null is what isConnected reports.
     */
    public GoogleAchievements mAchievements;
    public GoogleSnapshots mSnapshots;

    /**
     * Stores only the activity and the listener; the sign-in client is not built until init.
     */
    public GoogleServicesManager(CoronaActivity activity, Context context, ConnectionListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    public void init() {
        mSignInClient = GoogleSignIn.getClient(mActivity, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
    }

    public boolean isConnecting() {
        return mConnecting;
    }

    public boolean isConnected() {
        return mAchievements != null;
    }

    /**
     * onActivityResult clears the connecting flag whatever the outcome.
     */
    public void startSignInIntent() {
        mActivity.startActivityForResult(mSignInClient.getSignInIntent(), RC_SIGN_IN);
        mConnecting = true;
    }

    /**
     * A failed silent attempt reports onSignInIntentRequired rather than onSignInFailed, leaving
     * the caller to start the interactive flow with startSignInIntent.
     */
    public void signInSilently() {
        mConnecting = true;
        mSignInClient.silentSignIn()
                .addOnSuccessListener(this::onConnected)
                .addOnFailureListener(e -> {
                    mConnecting = false;
                    mListener.onSignInIntentRequired();
                });
    }

    /**
     * The listener hears onDisconnected at once, without waiting for the sign-out task to finish.
     */
    public void signOut() {
        mSignInClient.signOut();
        onDisconnected();
    }

    /**
     * Must be forwarded from the activity; a RESULT_OK intent still has to be parsed and can fail,
     * which reports onSignInFailed just as a cancelled result does.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_SIGN_IN) {
            return;
        }
        mConnecting = false;
        if (resultCode == Activity.RESULT_OK) {
            GoogleSignIn.getSignedInAccountFromIntent(data)
                    .addOnSuccessListener(this::onConnected)
                    .addOnFailureListener(e -> mListener.onSignInFailed());
        } else {
            mListener.onSignInFailed();
        }
    }

    public void onDisconnected() {
        mAchievements = null;
        mSnapshots = null;
        mListener.onDisconnected();
    }

    /**
     * Builds fresh clients for this account each time, replacing any earlier wrappers, and only
     * then tells the listener.
     */
    private void onConnected(GoogleSignInAccount account) {
        mConnecting = false;
        mAchievements = new GoogleAchievements(Games.getAchievementsClient(mActivity, account));
        mSnapshots = new GoogleSnapshots(Games.getSnapshotsClient(mActivity, account));
        mListener.onSignInSucceeded();
    }
}
