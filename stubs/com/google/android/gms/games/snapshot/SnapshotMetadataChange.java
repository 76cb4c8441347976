// Stand-in for Google Play services (no registry here serves it): only what this project calls.
package com.google.android.gms.games.snapshot;

/** The metadata to change on commit; the stand-in keeps none. */
public final class SnapshotMetadataChange {
	public static final class Builder {
		public SnapshotMetadataChange build() {
			return new SnapshotMetadataChange();
		}
	}
}
