/*
 * Picks a power-of-two sample size for an image file by reading only its bounds. It returns 1 when
 * c.e rejects the path.
 */
package com.bellator.ddesan;

import a.a.a.a.d.a.d;
import a.a.a.a.e.c;

import android.graphics.BitmapFactory;

class ImageSampleSizeCalculator implements d {

    final MainApplication application;

    ImageSampleSizeCalculator(MainApplication application) {
        this.application = application;
    }

    @Override
    public int a(String path) {
        if (c.e(path)) {
            int scale = 1;    // default size is 1:1

            BitmapFactory.Options options = new BitmapFactory.Options();
            // The bounds-only decode fills outWidth and outHeight without loading pixels. For a
            // 500x300 image the scale goes 1, 2, 4, 8 and returns 8, because 125 at scale 4 is
            // still at least 120.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);

            // double the sample size until both sides fall below 120 pixels
            while ((options.outWidth/scale) >= 120 || (options.outHeight/scale) >= 120) {
                scale *= 2;
            }

            return scale;
        }
        return 1;
    }

}
