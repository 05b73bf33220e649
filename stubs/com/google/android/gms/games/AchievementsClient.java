// Stand-in for Play Games' achievements client: kept in memory.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class AchievementsClient {
    private static final Map<String, int[]> sAchievements = new LinkedHashMap<>();

    private static int[] get(String id) {
        return sAchievements.computeIfAbsent(id, k -> new int[] {Achievement.STATE_REVEALED, 0});
    }

    public void unlock(String id) { get(id)[0] = Achievement.STATE_UNLOCKED; }
    /**
     * Only adds to the step count and never unlocks, unlike Play Games, which unlocks an
     * incremental achievement on reaching its total.
     */
    public void increment(String id, int numSteps) { get(id)[1] += numSteps; }

    public Task<AnnotatedData<AchievementBuffer>> load(boolean forceReload) {
        AchievementBuffer buffer = new AchievementBuffer();
        sAchievements.forEach((id, a) -> buffer.add(new Achievement(id, a[0], a[1])));
        return Tasks.forResult(new AnnotatedData<>(buffer));
    }

    public Task<Intent> getAchievementsIntent() { return Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS")); }
}
