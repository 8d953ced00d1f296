// Stand-in for Google Play Games services' SnapshotMetadata: only the last-modified time.
package com.google.android.gms.games.snapshot;

public class SnapshotMetadata {
    private final long lastModified;

    SnapshotMetadata(long lastModified) {
        this.lastModified = lastModified;
    }

    public long getLastModifiedTimestamp() {
        return lastModified;
    }
}
