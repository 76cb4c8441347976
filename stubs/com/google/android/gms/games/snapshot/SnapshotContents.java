// Stand-in for Google Play services (no registry here serves it): only what this project calls.
package com.google.android.gms.games.snapshot;

import java.io.IOException;

/** The bytes of a saved game. */
public final class SnapshotContents {
	byte[] bytes;

	SnapshotContents(byte[] bytes) {
		this.bytes = bytes;
	}

	public boolean writeBytes(byte[] content) {
		bytes = content.clone();
		return true;
	}

	public byte[] readFully() throws IOException {
		return bytes.clone();
	}
}
