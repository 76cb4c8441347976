package ru.torvetra.puzzle;

/**
 * The level grid of the game. The cloud save reads its size: one value per level.
 */
public class MySimpleGridAdapter {
	/** One slot per level. */
	public static int[] starMas = new int[30];
}
