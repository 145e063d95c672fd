/*
 * Bitmap helpers that choose a power-of-two decode sample size for a target size and encode a
 * bitmap to PNG bytes.
 */
package com.pridevel.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {
	/**
	 * Compares short side with short side and long side with long side, so orientation does not
	 * matter. Doubles the size while both halved sides still reach the target. Example: a
	 * 4000x3000 image into 800x600 gives 4, which decodes to 1000x750.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options opts, int reqWidth, int reqHeight) {
		int inHeight = opts.outHeight;
		int inWidth = opts.outWidth;
		int longSide = inHeight;
		int shortSide = inWidth;
		if (inHeight < inWidth) {
			longSide = inWidth;
			shortSide = inHeight;
		}
		int reqShortSide = reqHeight;
		int reqLongSide = reqWidth;
		if (reqShortSide > reqLongSide) {
			reqShortSide = reqWidth;
			reqLongSide = reqHeight;
		}
		int sampleSize = 1;
		while (((shortSide / sampleSize / 2) >= reqShortSide) && ((longSide / sampleSize / 2) >= reqLongSide)) {
			sampleSize *= 2;
		}
		return sampleSize;
	}

	/**
	 * When recycleBitmap is true, the bitmap is freed after encoding and must not be used again.
	 */
	public static byte[] bitmapToBytes(Bitmap bitmap, boolean recycleBitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
		if (recycleBitmap) {
			bitmap.recycle();
		}
		byte[] bytes = baos.toByteArray();
		try {
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bytes;
	}
}
