package ru.torvetra.puzzle;

/**
 * Names shared by the screens that keep values in the preferences.
 */
public class PreferencesKeys {
	/** The preferences file of the per-level values (StartScreen appends bbrek to it). */
	public static final String PrefsName = "PuzzlePrefs";
}
