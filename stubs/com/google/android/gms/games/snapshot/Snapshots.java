// Stand-in for Google Play services (no registry here serves it): only what this project calls.
// Saved games are kept in memory, by name, for the life of the process; with no network, only
// those already kept here open.
package com.google.android.gms.games.snapshot;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

/** Opens and commits saved games. */
public final class Snapshots {
	/** Status code of an open that found no saved game and was not to create one. */
	public static final int STATUS_SNAPSHOT_NOT_FOUND = 4000;
	/** Status code of an open with no network and no copy of the saved game on the device. */
	public static final int STATUS_NETWORK_ERROR_NO_DATA = 4;
	private static final Map<String, byte[]> saved = new HashMap<String, byte[]>();

	public static final class OpenSnapshotResult {
		private final Status status;
		private final Snapshot snapshot;

		OpenSnapshotResult(Status status, Snapshot snapshot) {
			this.status = status;
			this.snapshot = snapshot;
		}

		public Status getStatus() {
			return status;
		}

		public Snapshot getSnapshot() {
			return snapshot;
		}
	}

	public static final class CommitSnapshotResult {
		private final Status status;

		CommitSnapshotResult(Status status) {
			this.status = status;
		}

		@Override
		public String toString() {
			return "CommitSnapshotResult{" + status + "}";
		}
	}

	public PendingResult<OpenSnapshotResult> open(GoogleApiClient client, String name, boolean createIfMissing) {
		byte[] bytes;
		synchronized (saved) {
			bytes = saved.get(name);
		}
		if (bytes == null && !createIfMissing)
			return new PendingResult<OpenSnapshotResult>(
					new OpenSnapshotResult(new Status(STATUS_SNAPSHOT_NOT_FOUND), null));
		if (bytes == null && !online(client.getContext()))
			return new PendingResult<OpenSnapshotResult>(
					new OpenSnapshotResult(new Status(STATUS_NETWORK_ERROR_NO_DATA), null));
		Snapshot snapshot = new Snapshot(name, bytes == null ? new byte[0] : bytes);
		return new PendingResult<OpenSnapshotResult>(new OpenSnapshotResult(new Status(Status.SUCCESS), snapshot));
	}

	private static boolean online(Context context) {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return network != null && network.isConnected();
	}

	public PendingResult<CommitSnapshotResult> commitAndClose(GoogleApiClient client, Snapshot snapshot,
			SnapshotMetadataChange change) {
		synchronized (saved) {
			saved.put(snapshot.name, snapshot.getSnapshotContents().bytes);
		}
		return new PendingResult<CommitSnapshotResult>(new CommitSnapshotResult(new Status(Status.SUCCESS)));
	}

	/** Closes the snapshot and keeps none of its changes. */
	public PendingResult<Status> discardAndClose(GoogleApiClient client, Snapshot snapshot) {
		return new PendingResult<Status>(new Status(Status.SUCCESS));
	}
}
