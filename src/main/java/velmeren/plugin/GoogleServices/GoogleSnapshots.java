/*
 * Wraps a Play Games snapshots client so saved-game data can be read and written as whole byte
 * arrays, each call returning a task. Both load and save open the named snapshot with
 * create-if-missing and keep the most recently modified version when there is a conflict.
 */
package velmeren.plugin.GoogleServices;

import android.content.Intent;

import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSnapshots {
    private final SnapshotsClient mClient;

    public GoogleSnapshots(SnapshotsClient client) {
        mClient = client;
    }

    public Task<Intent> showSavedGamesUI(String title, boolean allowAdd, boolean allowDelete, int max) {
        return mClient.getSelectSnapshotIntent(title, allowAdd, allowDelete, max);
    }

    public Task<byte[]> loadSnapshot(String name) {
        // Reads every byte into memory, then discards and closes the snapshot, since nothing is
        // written.
        return mClient.open(name, true, SnapshotsClient.RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED)
                .onSuccessTask(result -> {
                    byte[] data = result.getData().getSnapshotContents().readFully();
                    mClient.discardAndClose(result.getData());
                    return Tasks.forResult(data);
                });
    }

    public Task<SnapshotMetadata> saveSnapshot(String name, byte[] data, SnapshotMetadataChange.Builder builder) {
        return mClient.open(name, true, SnapshotsClient.RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED)
                .onSuccessTask(result -> {
                    Snapshot snapshot = result.getData();
                    // Replaces the contents with data and commits them with metadata built from
                    // the caller's builder; the returned task completes with the committed
                    // metadata.
                    snapshot.getSnapshotContents().writeBytes(data);
                    return mClient.commitAndClose(snapshot, builder.build());
                });
    }
}
