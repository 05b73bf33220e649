// Stand-in for Play Games' achievement.
package com.google.android.gms.games.achievement;

public record Achievement(String getAchievementId, int getState, int getCurrentSteps) {
    public static final int STATE_UNLOCKED = 0;
    public static final int STATE_REVEALED = 1;
}
