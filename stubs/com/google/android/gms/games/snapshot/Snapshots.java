// Stand-in for Google Play Games services' Snapshots: saved games kept in memory for the process
// (the cloud copy), results ready at once, never a conflict, no network.
package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Snapshots {
    /** Failure codes: client not connected; snapshot missing and createIfMissing false. */
    public static final int STATUS_NOT_CONNECTED = 4, STATUS_NOT_FOUND = 4000;

    /** The cloud copy: committed bytes and last-modified time (currentTimeMillis) per name. */
    public static final Map<String, byte[]> savedBytes = new ConcurrentHashMap<>();
    public static final Map<String, Long> savedTimes = new ConcurrentHashMap<>();

    public static class OpenSnapshotResult {
        private final Status status;
        private final Snapshot snapshot;

        OpenSnapshotResult(int statusCode, Snapshot snapshot) {
            this.status = new Status(statusCode);
            this.snapshot = snapshot;
        }

        public Status getStatus() {
            return status;
        }

        public Snapshot getSnapshot() {
            return snapshot;
        }

        public Snapshot getConflictingSnapshot() {
            return null;
        }

        public String getConflictId() {
            return null;
        }
    }

    public static class CommitSnapshotResult {
        private final Status status;

        CommitSnapshotResult(int statusCode) {
            this.status = new Status(statusCode);
        }

        public Status getStatus() {
            return status;
        }
    }

    public PendingResult<OpenSnapshotResult> open(GoogleApiClient client, String name,
            boolean createIfMissing) {
        // The real service can report a conflict on open, but here the conflict getters always
        // give null.
        if (!client.isConnected()) {
            return new PendingResult<>(new OpenSnapshotResult(STATUS_NOT_CONNECTED, null));
        }
        if (!savedBytes.containsKey(name)) {
            if (!createIfMissing) {
                return new PendingResult<>(new OpenSnapshotResult(STATUS_NOT_FOUND, null));
            }
            savedTimes.put(name, System.currentTimeMillis());
            savedBytes.put(name, new byte[0]);
        }
        Snapshot snapshot = new Snapshot(name, savedBytes.get(name).clone(),
                savedTimes.getOrDefault(name, 0L));
        return new PendingResult<>(new OpenSnapshotResult(0, snapshot));
    }

    /** Stores the snapshot's bytes and the current time under its name. */
    public PendingResult<CommitSnapshotResult> commitAndClose(GoogleApiClient client,
            Snapshot snapshot, SnapshotMetadataChange change) {
        if (!client.isConnected()) {
            return new PendingResult<>(new CommitSnapshotResult(STATUS_NOT_CONNECTED));
        }
        savedTimes.put(snapshot.name, System.currentTimeMillis());
        savedBytes.put(snapshot.name, snapshot.getSnapshotContents().bytes.clone());
        return new PendingResult<>(new CommitSnapshotResult(0));
    }

    /** Closes the snapshot without storing its bytes; the stand-in holds nothing open. */
    public void discardAndClose(GoogleApiClient client, Snapshot snapshot) {
    }

    /** Commits the chosen snapshot, then opens it again. */
    public PendingResult<OpenSnapshotResult> resolveConflict(GoogleApiClient client,
            String conflictId, Snapshot snapshot) {
        // conflictId is ignored: the given snapshot is simply committed and opened again.
        commitAndClose(client, snapshot, null);
        return open(client, snapshot.name, true);
    }
}
