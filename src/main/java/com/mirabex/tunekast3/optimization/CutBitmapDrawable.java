/*
 * Draws only the part of a bitmap that differs from a given background colour. The constructor
 * scans every pixel once for the bounding box of non-matching pixels, widens it by the margin and
 * clamps it to the bitmap. That rectangle sets the intrinsic size and is stretched into the
 * drawable's bounds when drawn.
 */
package com.mirabex.tunekast3.optimization;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class CutBitmapDrawable extends Drawable {

	private final Bitmap bitmap;
	private final Rect cut = new Rect();
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

	public CutBitmapDrawable(Bitmap bitmap, int color, String name, int margin) {
		this.bitmap = bitmap;
		if (bitmap == null) {
			return;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		// The box starts inverted so the first non-matching pixel sets all four edges; right stays
		// -1 if every pixel matches.
		int left = width, top = height, right = -1, bottom = -1;
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (pixels[y * width + x] != color) {
					left = Math.min(left, x);
					right = Math.max(right, x);
					top = Math.min(top, y);
					bottom = Math.max(bottom, y);
				}
			}
		}
		// E.g. width 100, content at x 10 to 20 and margin 5 give left 5 and right 26. With no
		// content or a null bitmap, cut stays empty, so draw paints nothing and the intrinsic size
		// is 0.
		if (right >= 0) {
			cut.set(Math.max(0, left - margin), Math.max(0, top - margin), Math.min(width, right + 1 + margin), Math.min(height, bottom + 1 + margin));
		}
	}

	@Override
	public void draw(Canvas canvas) {
		if (!cut.isEmpty()) {
			canvas.drawBitmap(bitmap, cut, getBounds(), paint);
		}
	}

	@Override
	public int getIntrinsicWidth() {
		return cut.width();
	}

	@Override
	public int getIntrinsicHeight() {
		return cut.height();
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
