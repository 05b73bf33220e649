// Stand-in for Play Games' snapshot metadata change.
package com.google.android.gms.games.snapshot;

import android.graphics.Bitmap;

public class SnapshotMetadataChange {
    public static final class Builder {
        public Builder setDescription(String description) { return this; }

        public Builder setPlayedTimeMillis(long playedTimeMillis) { return this; }

        public Builder setProgressValue(long progressValue) { return this; }

        public Builder setCoverImage(Bitmap coverImage) { return this; }

        /**
         * Setters discard values, unlike Play Games; build returns an empty change.
         */
        public SnapshotMetadataChange build() { return new SnapshotMetadataChange(); }
    }
}
