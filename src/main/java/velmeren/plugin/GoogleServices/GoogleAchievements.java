/*
 * Thin wrapper over a Play Games AchievementsClient given at construction: unlock and increment
 * pass straight through, and load always passes false for forceReload, so cached data may be
 * returned. getAchievementsIntent turns the client's Task into listener calls, onSuccess with the
 * intent that opens the achievements screen, or onFailed with the exception dropped.
 */
package velmeren.plugin.GoogleServices;

import android.content.Intent;

import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.Task;

public class GoogleAchievements {
    public interface AchievementsViewListener {
        void onSuccess(Intent intent);
        void onFailed();
    }

    private final AchievementsClient mClient;

    public GoogleAchievements(AchievementsClient client) {
        mClient = client;
    }

    public void unlock(String id) {
        mClient.unlock(id);
    }

    public void increment(String id, int steps) {
        mClient.increment(id, steps);
    }

    public Task<AnnotatedData<AchievementBuffer>> load() {
        return mClient.load(false);
    }

    public void getAchievementsIntent(AchievementsViewListener listener) {
        mClient.getAchievementsIntent()
                .addOnSuccessListener(listener::onSuccess)
                .addOnFailureListener(e -> listener.onFailed());
    }
}
