/*
 * Renders the word Mirror in a plain TextView and in a TransTextView of the same 300 by 100
 * bounds, with NATIVE graphics so text really rasterizes, then requires each plain pixel's alpha
 * to match, within 8, the alpha at the same row and mirrored column 299 - x, so TransTextView must
 * draw its text flipped left to right.
 */
package ru.torvetra.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransTextViewTest {
	private static Bitmap draw(TextView view) {
		view.setText("Mirror");
		view.setTextSize(40);
		view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 300, 100);
		Bitmap bitmap = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	@Test
	public void drawsTheTextMirrored() {
		Context context = RuntimeEnvironment.getApplication();
		Bitmap plain = draw(new TextView(context));
		Bitmap mirrored = draw(new TransTextView(context, null));
		int ink = 0;
		for (int y = 0; y < 100; y++)
			for (int x = 0; x < 300; x++) {
				int alpha = Color.alpha(plain.getPixel(x, y));
				if (alpha > 0) ink++;
				// Anti-aliasing differs by a few steps between the two directions.
				assertEquals(alpha, Color.alpha(mirrored.getPixel(299 - x, y)), 8);
			}
		// Two blank bitmaps would also match, so at least one plain pixel must carry ink.
		assertTrue(ink > 0);
	}
}
