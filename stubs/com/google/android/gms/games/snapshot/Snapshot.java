// Stand-in for Play Games' snapshot.
package com.google.android.gms.games.snapshot;

public record Snapshot(SnapshotMetadata getMetadata, SnapshotContents getSnapshotContents) {}
