package ru.torvetra.puzzle;

import android.media.MediaPlayer;

/**
 * The menu music. The game screens set the player; the menu resumes, pauses and stops it.
 * Each call does nothing while no player is set.
 */
public class Music {
	public static MediaPlayer player;

	public static void Resume() {
		if (player != null && !player.isPlaying()) player.start();
	}

	public static void Pause() {
		if (player != null && player.isPlaying()) player.pause();
	}

	public static void stop() {
		if (player == null) return;
		player.stop();
		player.release();
		player = null;
	}
}
