// Stand-in for Play Games' snapshot metadata.
package com.google.android.gms.games.snapshot;

import android.os.Parcel;
import android.os.Parcelable;

public record SnapshotMetadata(String getUniqueName) implements Parcelable {
    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeString(getUniqueName); }
}
