/*
 * Static helpers that write two public fields of a given Notification in place: its audio
 * attributes and its heads-up content view.
 */
package androidx.core.app;

import android.app.Notification;
import android.media.AudioAttributes;
import android.widget.RemoteViews;

public final class NotificationCompat$$ExternalSyntheticApiModelOutline1 {
    /**
     * Overwrites any earlier value on the passed object itself, and a null argument is stored as
     * given.
     */
    public static void setAudioAttributes(Notification notification, AudioAttributes audioAttributes) {
        notification.audioAttributes = audioAttributes;
    }

    public static void setHeadsUpContentView(Notification notification, RemoteViews remoteViews) {
        notification.headsUpContentView = remoteViews;
    }
}
