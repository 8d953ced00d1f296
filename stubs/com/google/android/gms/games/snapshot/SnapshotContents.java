// Stand-in for Google Play Games services' SnapshotContents: the bytes of an open snapshot.
package com.google.android.gms.games.snapshot;

import java.io.IOException;

public class SnapshotContents {
    byte[] bytes;

    public void writeBytes(byte[] content) {
        bytes = content.clone();
    }

    public byte[] readFully() throws IOException {
        return bytes.clone();
    }
}
