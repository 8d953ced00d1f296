// Stand-in for Google Play Games services' SnapshotMetadataChange: an empty change.
package com.google.android.gms.games.snapshot;

/**
 * Carries no description or cover image, unlike the real change, and commitAndClose here ignores
 * it.
 */
public class SnapshotMetadataChange {
    public static class Builder {
        public SnapshotMetadataChange build() {
            return new SnapshotMetadataChange();
        }
    }
}
