package ru.torvetra.puzzle;

import android.app.Activity;

/**
 * The level list, started by Play.
 */
public class Play1level extends Activity {
}
