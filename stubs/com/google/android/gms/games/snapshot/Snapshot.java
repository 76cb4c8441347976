// Stand-in for Google Play services (no registry here serves it): only what this project calls.
package com.google.android.gms.games.snapshot;

/** An opened saved game. */
public final class Snapshot {
	final String name;
	private final SnapshotContents contents;

	Snapshot(String name, byte[] bytes) {
		this.name = name;
		this.contents = new SnapshotContents(bytes);
	}

	public SnapshotContents getSnapshotContents() {
		return contents;
	}
}
