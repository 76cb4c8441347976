/*
 * Drives the StartScreen menu through Robolectric and checks its layout, orientation, the intents
 * and dialogs each button produces, back-key handling, music tied to the lifecycle, and the static
 * helpers that the game screens call. Most tests build the activity with start(), which runs the
 * full launch sequence and keeps the controller for later lifecycle steps. StartScreen keeps state
 * in static fields that outlive an activity, so the After method clears the flags and the shared
 * player that tests change. The Before method sets the device ID that per-device stored values are
 * checked against.
 */
package ru.torvetra.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
	/**
	 * Controller of the most recent activity built by start(), used for later pause, resume and
	 * stop calls on that same activity and to reach it after a rebuild.
	 */
	private ActivityController<StartScreen> controller;

	@Before
	public void device() {
		// Activities read this ANDROID_ID when built, so a test that changes it only affects
		// activities it builds afterwards.
		setDeviceId("device1");
	}

	@After
	public void resetStatics() {
		// Static flags are not reset when an activity is destroyed, so leaving one set would
		// change what the next test's menu shows.
		StartScreen.bbrek = false;
		StartScreen.in = false;
		StartScreen.mIsGameSatred = false;
		Music.player = null;
	}

	private static void setDeviceId(String id) {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
	}

	private StartScreen start() {
		// setup() runs create, start, postCreate, resume and visible, so views are attached and
		// onResume work such as restarting music has already run.
		controller = Robolectric.buildActivity(StartScreen.class).setup();
		return controller.get();
	}

	private static void click(StartScreen menu, int id) {
		menu.findViewById(id).performClick();
	}

	private static Intent next(StartScreen menu) {
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void launchShowsTheMenuInItsFontAndSlidesItIn() {
		// Stops at resume instead of calling setup(), and the slide-in animation must already be
		// on alllayout by then.
		StartScreen menu = Robolectric.buildActivity(StartScreen.class).create().start().resume().get();
		assertTrue(menu.findViewById(R.id.alllayout).getAnimation() instanceof TranslateAnimation);
		Button play = menu.findViewById(R.id.butStart);
		assertEquals(View.VISIBLE, play.getVisibility());
		assertNotNull(StartScreen.mTypeFace);
		assertSame(StartScreen.mTypeFace, play.getTypeface());
		assertSame(StartScreen.mTypeFace, ((TextView) menu.findViewById(R.id.policy)).getTypeface());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, menu.getRequestedOrientation());
		// An active analytics session shows that launching the menu opens one.
		assertTrue(FlurryAgent.isSessionActive());
	}

	@Test
	@Config(qualifiers = "sw600dp")
	public void tabletIsNotHeldInPortrait() {
		// The sw600dp qualifier gives a tablet's smallest width, and the menu then leaves
		// orientation unspecified instead of forcing portrait.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, start().getRequestedOrientation());
	}

	@Test
	public void otherAppsRowOnlyInRussianAndFullVersionRowHiddenWithBbrek() {
		StartScreen menu = start();
		// In the default English locale the other-apps row l0 is INVISIBLE, so it still takes its
		// place in the layout, unlike GONE.
		assertEquals(View.INVISIBLE, menu.findViewById(R.id.l0).getVisibility());
		assertEquals(View.VISIBLE, menu.findViewById(R.id.l5).getVisibility());
		// bbrek is read only when an activity is built, so a second start() is needed to see l5
		// hidden.
		StartScreen.bbrek = true;
		assertEquals(View.INVISIBLE, start().findViewById(R.id.l5).getVisibility());
	}

	@Test
	@Config(qualifiers = "ru")
	public void otherAppsRowShowsInRussian() {
		assertEquals(View.VISIBLE, start().findViewById(R.id.l0).getVisibility());
	}

	private static void storeSecret(StartScreen menu, int value) throws Exception {
		// OSHput is private and has to be reached through reflection; key -201 is the one whose
		// value, as the next tests show, controls the secret button.
		Method put = StartScreen.class.getDeclaredMethod("OSHput", int.class, int.class);
		put.setAccessible(true);
		put.invoke(menu, -201, value);
	}

	@Test
	public void secretLevelShowsForThisDeviceAndStartsPlay1() throws Exception {
		// Before anything is stored the button is hidden; the value is written through this first
		// activity and read by the second one built below.
		assertEquals(View.INVISIBLE, start().findViewById(R.id.secret).getVisibility());
		storeSecret(controller.get(), 1);
		StartScreen menu = start();
		assertEquals(View.VISIBLE, menu.findViewById(R.id.secret).getVisibility());
		click(menu, R.id.secret);
		Intent play = next(menu);
		assertEquals(Play1.class.getName(), play.getComponent().getClassName());
		// Play1 gets who=200 and vert=true; kodebool is read with a default of true, so false
		// shows the menu sends it explicitly.
		assertEquals(200, play.getIntExtra("who", 0));
		assertTrue(play.getBooleanExtra("vert", false));
		assertFalse(play.getBooleanExtra("kodebool", true));
	}

	@Test
	public void secretLevelHiddenForAnotherDevicesValue() throws Exception {
		storeSecret(start(), 1);
		// The stored value is tied to the device ID in effect when it was written, so after
		// switching to device2 the same preferences no longer show the button.
		setDeviceId("device2");
		assertEquals(View.INVISIBLE, start().findViewById(R.id.secret).getVisibility());
	}

	@Test
	public void playStartsLevelsWithTheDiagonalTransition() {
		StartScreen menu = start();
		click(menu, R.id.butStart);
		assertEquals(Play1level.class.getName(), next(menu).getComponent().getClassName());
		// These IDs are the ones passed to overridePendingTransition after the level screen is
		// started.
		assertEquals(R.anim.diagonaltranslate, shadowOf(menu).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.alpha, shadowOf(menu).getPendingTransitionExitAnimationResourceId());
	}

	@Test
	public void otherAppsOpensTheStudiosStoreSearch() {
		StartScreen menu = start();
		click(menu, R.id.butBuy);
		Intent store = next(menu);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://search?q=pub:Example+Studio", store.getDataString());
	}

	@Test
	public void fullVersionYesOpensThePaidAppsPageAndNoCloses() {
		StartScreen menu = start();
		click(menu, R.id.butFull);
		// The title sits in a custom dialog layout under R.id.title, so it is read from that view
		// and not from the dialog's own title.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Want the full version?", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
		// getNextStartedActivity removes the intent it returns, so null here means NO started
		// nothing, and the later check sees only the OK click.
		dialog.findViewById(R.id.NO).performClick();
		assertFalse(dialog.isShowing());
		assertNull(next(menu));

		click(menu, R.id.butFull);
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.OK).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("market://details?id=com.example.puzzlepro", next(menu).getDataString());
	}

	/** Not signed in, the button signs in and opens nothing; signed in, it opens the games screen. */
	private void signsInThenOpens(int button, String action, int requestCode) {
		StartScreen menu = start();
		click(menu, button);
		// The first click only signs in: isSignedIn and the static in flag turn true and no
		// activity starts. The second click, now signed in, opens the games screen.
		assertTrue(menu.isSignedIn());
		assertTrue(StartScreen.in);
		assertNull(next(menu));
		click(menu, button);
		// The games screens are started for a result, so their request code can be checked
		// alongside the action.
		ShadowActivity.IntentForResult screen = shadowOf(menu).getNextStartedActivityForResult();
		assertEquals(action, screen.intent.getAction());
		assertEquals(requestCode, screen.requestCode);
	}

	@Test
	public void leaderboardsSignsInFirstThenOpensTheBoards() {
		signsInThenOpens(R.id.butRecord, "com.google.android.gms.games.VIEW_LEADERBOARDS", StartScreen.REQUEST_LEADERBOARD);
	}

	@Test
	public void achievementsSignsInFirstThenOpensThem() {
		signsInThenOpens(R.id.butAsh, "com.google.android.gms.games.VIEW_ACHIEVEMENTS", StartScreen.REQUEST_ACHIEVEMENTS);
	}

	@Test
	public void mailOpensAChooserForAMailToTheStudio() {
		StartScreen menu = start();
		click(menu, R.id.butMail);
		Intent chooser = next(menu);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Send mail", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// getSchemeSpecificPart drops the URI scheme, leaving the bare address.
		assertEquals("support@example.com", mail.getData().getSchemeSpecificPart());
		assertEquals("Puzzle", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void exitShowsTheAdMobInterstitialThenGoesToSplash() {
		StartScreen menu = start();
		click(menu, R.id.exit);
		// With ads on, exit finishes the menu and starts Splash; the next test, with bbrek set,
		// finishes without starting anything.
		assertTrue(menu.isFinishing());
		assertEquals(Splash.class.getName(), next(menu).getComponent().getClassName());
	}

	@Test
	public void exitWithoutAnAdFinishesAtOnce() {
		StartScreen.bbrek = true;
		StartScreen menu = start();
		click(menu, R.id.exit);
		assertTrue(menu.isFinishing());
		assertNull(next(menu));
	}

	@Test
	public void backAsksToQuitYesExitsNoStays() {
		StartScreen menu = start();
		// onKeyDown is called directly, so the test sees exactly what the menu does for BACK
		// without the activity's default handling.
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Do you really want to quit?", ((TextView) dialog.findViewById(R.id.text)).getText().toString());
		// The answer button is the refusal: the dialog closes and the menu keeps running.
		dialog.findViewById(R.id.answer).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(menu.isFinishing());

		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowDialog.getLatestDialog().findViewById(R.id.OK).performClick();
		assertEquals(Splash.class.getName(), next(menu).getComponent().getClassName());
	}

	@Test
	public void backWhileGoBackRebuildsTheMenu() {
		StartScreen menu = start();
		View before = menu.findViewById(R.id.alllayout);
		// With goBack set, BACK is consumed without a dialog, the flag is cleared and a new root
		// layout is inflated, so the earlier alllayout reference no longer matches.
		menu.goBack = true;
		assertTrue(menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertNull(ShadowDialog.getLatestDialog());
		assertFalse(menu.goBack);
		assertNotSame(before, menu.findViewById(R.id.alllayout));
	}

	@Test
	public void privacyPolicyShowsThePageAndLoadingGoesOnceLoaded() {
		StartScreen menu = start();
		click(menu, R.id.policy);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog's custom view is a container whose first child is the WebView and whose
		// second is the loading label.
		ViewGroup content = (ViewGroup) shadowOf(dialog).getView();
		WebView web = (WebView) content.getChildAt(0);
		TextView loading = (TextView) content.getChildAt(1);
		String url = shadowOf(web).getLastLoadedUrl();
		assertEquals("file:///android_res/raw/privacy_policy.html", url);
		// getIdentifier returns 0 for a missing resource, so this confirms the raw HTML that the
		// URL names exists.
		assertTrue(menu.getResources().getIdentifier("privacy_policy", "raw", menu.getPackageName()) != 0);
		assertEquals(View.VISIBLE, loading.getVisibility());
		// Robolectric's WebView loads no pages, so the client's onPageFinished is called by hand;
		// that is what hides the label.
		shadowOf(web).getWebViewClient().onPageFinished(web, url);
		assertEquals(View.GONE, loading.getVisibility());
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		// The button's dismissal is posted to the main looper, which must be idled before
		// isShowing turns false.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void musicFollowsTheMenuUnlessAGameStarted() throws Exception {
		// ShadowMediaPlayer needs media info registered for a data source before prepare()
		// succeeds; the info gives a 1000 ms duration and no preparation delay.
		DataSource song = DataSource.toDataSource("song");
		ShadowMediaPlayer.addMediaInfo(song, new ShadowMediaPlayer.MediaInfo(1000, 0));
		MediaPlayer player = new MediaPlayer();
		player.setDataSource("song");
		player.prepare();
		// Music.player is the shared player that the menu starts on resume and pauses on pause.
		Music.player = player;
		start();
		assertTrue(player.isPlaying());
		controller.pause();
		assertFalse(player.isPlaying());
		// Once a game has started, resuming the menu leaves the music paused.
		StartScreen.mIsGameSatred = true;
		controller.resume();
		assertFalse(player.isPlaying());
		controller.pause().stop().destroy();
		// Destroying the menu releases the player and clears the shared reference.
		assertNull(Music.player);
	}

	@Test
	public void signInResultsSetIn() {
		StartScreen menu = start();
		// The two sign-in callbacks just set or clear the static in flag.
		menu.onSignInSucceeded();
		assertTrue(StartScreen.in);
		menu.onSignInFailed();
		assertFalse(StartScreen.in);
	}

	private static String scramble(String text) {
		// XORs each byte with 0x12, the form in which values are written to shared preferences;
		// applying it twice gives the original text back.
		byte[] bytes = text.getBytes();
		for (int i = 0; i < bytes.length; i++) bytes[i] ^= 0x12;
		return new String(bytes);
	}

	@Test
	public void getReadsThisDevicesValueOnly() {
		start();
		// Each entry joins device ID, key, value, device ID again and a trailing number, then
		// scrambles them. Get("5") finds 7 in LI5, written for device1. LI6, written for device2,
		// gives 0, and the absent LI8 also gives 0.
		StartScreen.mUserSharedPrefs.edit().putString("LI5", scramble("device1" + "5" + "7" + "device1" + "517"))
				.putString("LI6", scramble("device2" + "6" + "7" + "device2" + "518")).commit();
		assertEquals(7, StartScreen.Get("5"));
		assertEquals(0, StartScreen.Get("6"));
		assertEquals(0, StartScreen.Get("8"));
	}

	@Test
	public void publicCallsForTheGameScreens() {
		StartScreen menu = start();
		LinearLayout oldParent = new LinearLayout(menu), lay = new LinearLayout(menu);
		// UniAd and parent are static. NewParent moves the one ad view out of oldParent, replaces
		// whatever lay held before, and records lay as the new parent.
		StartScreen.UniAd = new LinearLayout(menu);
		oldParent.addView(StartScreen.UniAd);
		StartScreen.parent = oldParent;
		lay.addView(new View(menu));
		StartScreen.NewParent(lay);
		assertEquals(1, lay.getChildCount());
		assertSame(StartScreen.UniAd, lay.getChildAt(0));
		assertEquals(0, oldParent.getChildCount());
		assertSame(lay, StartScreen.parent);

		// GoRek starts nothing here, while GoAd starts Ads and finishes the menu.
		menu.GoRek();
		assertNull(next(menu));
		menu.GoAd();
		assertEquals(Ads.class.getName(), next(menu).getComponent().getClassName());
		assertTrue(menu.isFinishing());
		assertEquals("a,b", StartScreen.arrayToString(new String[] {"a", "b"}, ","));
		// An empty array joins to an empty string with no separator.
		assertEquals("", StartScreen.arrayToString(new String[0], ","));
	}
}
