/*
 * Exercises MultiActivity's cloud save and load of per-level values through the games snapshot
 * API. StartScreen.savedata chooses the direction: true uploads every level's value in a Turn
 * snapshot named by mCurrentSaveName, and false reads such a snapshot back into shared
 * preferences. The work is triggered by starting the activity, so helpers set the save name first
 * and idle the main looper afterwards. Snapshots written by one activity stay readable by later
 * ones in the same test, so a save can be followed by a load.
 */
package ru.torvetra.savecloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import ru.torvetra.puzzle.MySimpleGridAdapter;
import ru.torvetra.puzzle.PreferencesKeys;
import ru.torvetra.puzzle.StartScreen;

@RunWith(RobolectricTestRunner.class)
public class MultiActivityTest {
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		Context app = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device1");
		// These are the preferences MultiActivity writes level values into, so tests read and
		// clear them directly.
		prefs = app.getSharedPreferences(PreferencesKeys.PrefsName, Context.MODE_PRIVATE);
		// The inline executor runs each AsyncTask on the calling thread, so snapshot reads and
		// writes finish before start() returns.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
	}

	@After
	public void tearDown() {
		// savedata is static and outlives the activity, so it is put back to the load direction.
		StartScreen.savedata = false;
	}

	/** A MultiActivity created on the given saved game, not yet connected. */
	private static ActivityController<MultiActivity> create(boolean save, String saveName) {
		StartScreen.savedata = save;
		ActivityController<MultiActivity> controller = Robolectric.buildActivity(MultiActivity.class).create();
		// The save name must be in place before start(), which triggers the save or load.
		controller.get().mCurrentSaveName = saveName;
		return controller;
	}

	private static MultiActivity start(ActivityController<MultiActivity> controller) {
		controller.start();
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get();
	}

	private static String cloud(String name) throws Exception {
		// Opens the named snapshot with a null client and rebuilds its Turn with unpersist.
		// MultiMas holds the level values joined by "//".
		Turn turn = Turn.unpersist(Games.Snapshots.open(null, name, false).await().getSnapshot().getSnapshotContents().readFully());
		return turn.MultiMas;
	}

	/** Commits a saved game whose Turn holds the given list. */
	private static void commit(String name, String multiMas) throws Exception {
		Turn turn = new Turn();
		turn.MultiMas = multiMas;
		// Opening with the create flag makes the snapshot if it doesn't exist yet, and
		// commitAndClose stores the bytes for later opens.
		Snapshot snapshot = Games.Snapshots.open(client(), name, true).await().getSnapshot();
		snapshot.getSnapshotContents().writeBytes(turn.persist());
		Games.Snapshots.commitAndClose(null, snapshot, null);
	}

	@Test
	public void saveUploadsEveryLevelsValue() throws Exception {
		ActivityController<MultiActivity> controller = create(true, "save");
		// Stores 3 for level 1 before the save. The upload holds one value per starMas entry, and
		// level 0, never set, goes up as "10".
		controller.get().OSHput(1, 3);
		start(controller);
		String[] values = cloud("save").split("//");
		assertEquals(MySimpleGridAdapter.starMas.length, values.length);
		assertEquals("10", values[0]);
		assertEquals("3", values[1]);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("SUCCESS"));

		// With no network, a first save can't open its snapshot: nothing is written or shown.
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(network).setActiveNetworkInfo(null);
		start(create(true, "offline"));
		// The toast count covers the whole test, so 1 means only the first save's success toast
		// appeared.
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void loadWritesTheSavedValuesBack() throws Exception {
		ActivityController<MultiActivity> controller = create(true, "load");
		controller.get().OSHput(2, 4);
		start(controller);
		// The stored text for level 2 is kept, preferences are wiped, and the load must then
		// reproduce it exactly and restore one entry per level.
		String stored = prefs.getString("LIST_OSH_2", null);
		prefs.edit().clear().commit();
		start(create(false, "load"));
		assertEquals(stored, prefs.getString("LIST_OSH_2", null));
		assertEquals(MySimpleGridAdapter.starMas.length, prefs.getAll().size());

		// A shorter list restores the entries it has; one that isn't a number is skipped.
		prefs.edit().clear().commit();
		commit("short", "10//x//4");
		start(create(false, "short"));
		assertEquals(stored, prefs.getString("LIST_OSH_2", null));
		// From "10//x//4" only indexes 0 and 2 parse, giving 2 entries, and index 2 matches the
		// value saved earlier.
		assertEquals(2, prefs.getAll().size());
	}

	@Test
	public void loadWithoutASavedGameOrItsValuesChangesNothing() throws Exception {
		start(create(false, "never saved"));
		commit("no values", null);
		start(create(false, "no values"));
		assertTrue(prefs.getAll().isEmpty());
	}

	private static GoogleApiClient client() throws Exception {
		Field field = MultiActivity.class.getDeclaredField("mGoogleApiClient");
		field.setAccessible(true);
		// mGoogleApiClient is a private static field, so reflection reads it with a null instance;
		// commit uses it to open snapshots the same way the activity does.
		return (GoogleApiClient) field.get(null);
	}

	@Test
	public void connectionFailureSuspensionStopAndFin() throws Exception {
		ActivityController<MultiActivity> controller = create(false, "connection");
		MultiActivity first = start(controller);
		first.onConnectionFailed(new ConnectionResult());
		// The first failure starts a resolution with request code 9001, and a second failure
		// starts nothing.
		assertEquals(9001, shadowOf(first).getNextStartedActivityForResult().requestCode);
		first.onConnectionFailed(new ConnectionResult());
		assertNull(shadowOf(first).getNextStartedActivityForResult());

		StartScreen.savedata = true;
		client().disconnect();
		// With savedata now true, the suspension reconnects the client, and the reconnection saves
		// under "connection".
		first.onConnectionSuspended(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(client().isConnected());
		assertEquals(MySimpleGridAdapter.starMas.length, cloud("connection").split("//").length);
		// Stopping the activity disconnects the shared client.
		controller.stop();
		assertFalse(client().isConnected());

		MultiActivity newest = start(create(false, "connection"));
		// fin() is static and finishes the most recently created activity, leaving the earlier one
		// running.
		MultiActivity.fin();
		assertTrue(newest.isFinishing());
		assertFalse(first.isFinishing());
	}
}
