package ru.torvetra.puzzle;

import android.app.Activity;

/**
 * The game screen. The menu's secret button starts it with the extras who, vert and kodebool.
 */
public class Play1 extends Activity {
	/** Set when the player cancels the sign-in; the menu copies it on create. */
	public static boolean LoginCancel = false;
}
