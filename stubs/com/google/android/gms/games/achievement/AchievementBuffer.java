// Stand-in for Play Games' AchievementBuffer.
package com.google.android.gms.games.achievement;

import java.util.ArrayList;

public class AchievementBuffer extends ArrayList<Achievement> {
    public void release() {}
}
