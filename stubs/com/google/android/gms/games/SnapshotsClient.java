// Stand-in for Play Games' saved-games client: kept in memory.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SnapshotsClient {
    public static final String EXTRA_SNAPSHOT_METADATA = "com.google.android.gms.games.SNAPSHOT_METADATA";
    public static final String EXTRA_SNAPSHOT_NEW = "com.google.android.gms.games.SNAPSHOT_NEW";
    public static final int RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED = 3;
    private static final Map<String, byte[]> sSnapshots = new HashMap<>();
    private static final Set<String> sOpen = new HashSet<>();
    public record DataOrConflict<T>(T getData) {}
    public Task<Intent> getSelectSnapshotIntent(String title, boolean allowAddButton, boolean allowDelete, int maxSnapshots) { return Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_SELECT_SNAPSHOT")); }

    public Task<DataOrConflict<Snapshot>> open(String fileName, boolean createIfNotFound, int conflictPolicy) {
        if (!sOpen.add(fileName)) { return Tasks.forException(new IllegalStateException(fileName + " is already open")); }
        // Ignores createIfNotFound and conflictPolicy: a missing name opens as empty contents and
        // no conflict is ever returned, whereas Play Games fails on a missing save unless asked to
        // create it.
        SnapshotContents contents = new SnapshotContents(sSnapshots.getOrDefault(fileName, new byte[0]));
        return Tasks.forResult(new DataOrConflict<>(new Snapshot(new SnapshotMetadata(fileName), contents)));
    }

    public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange change) {
        sSnapshots.put(snapshot.getMetadata().getUniqueName(), snapshot.getSnapshotContents().readFully());
        discardAndClose(snapshot);
        return Tasks.forResult(snapshot.getMetadata());
    }

    public Task<Void> discardAndClose(Snapshot snapshot) { sOpen.remove(snapshot.getMetadata().getUniqueName()); return Tasks.forResult(null); }
}
