/*
 * Draws its text mirrored left to right: onDraw maps each x to the width minus x before the normal
 * TextView drawing runs.
 */
package ru.torvetra.puzzle;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class TransTextView extends TextView {
	public TransTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.translate(getWidth(), 0);
		canvas.scale(-1, 1);
		super.onDraw(canvas);
	};
}
