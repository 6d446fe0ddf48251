/*
 * Decodes image bytes into a Bitmap, returning null for null input or data that cannot be decoded.
 */
package com.mirabex.tunekast3.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class MirabexAppUtils {

	public static Bitmap loadNonPurgeableBitmap(byte[] data) {
		if (data == null) {
			return null;
		}
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}
}
