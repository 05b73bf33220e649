// Stand-in for Play Games' snapshot contents.
package com.google.android.gms.games.snapshot;

public class SnapshotContents {
    private byte[] mData;
    public SnapshotContents(byte[] data) { mData = data; }
    public byte[] readFully() { return mData; }

    public boolean writeBytes(byte[] content) {
        mData = content;
        return true;
    }
}
