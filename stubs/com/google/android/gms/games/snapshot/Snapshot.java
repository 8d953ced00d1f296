// Stand-in for Google Play Games services' Snapshot: an opened copy of one named saved game.
package com.google.android.gms.games.snapshot;

public class Snapshot {
    final String name;
    private final SnapshotContents contents = new SnapshotContents();
    private final SnapshotMetadata metadata;

    Snapshot(String name, byte[] bytes, long lastModified) {
        this.name = name;
        contents.bytes = bytes;
        metadata = new SnapshotMetadata(lastModified);
    }

    public SnapshotContents getSnapshotContents() {
        return contents;
    }

    public SnapshotMetadata getMetadata() {
        return metadata;
    }
}
