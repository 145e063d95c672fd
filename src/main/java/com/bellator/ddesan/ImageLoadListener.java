/*
 * Image callback implementation in which only the four-argument boolean variant does any work. The
 * other three methods are left empty.
 */
package com.bellator.ddesan;

import a.a.a.a.c.b;
import a.a.a.a.d.a.j;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

class ImageLoadListener implements j {

    final MainApplication application;

    ImageLoadListener(MainApplication application) {
        this.application = application;
    }

    @Override
    public void a(String s, View view) {

    }

    @Override
    public void b(String s, View view) {

    }

    @Override
    public void a(String s, Bitmap bitmap, View view, b b) {

    }

    @Override
    public void a(String s, Bitmap bitmap, View view, boolean b) {
        // Only a non-null bitmap bound for an ImageView is shown. The background is made
        // transparent first, so any earlier background is removed behind the picture.
        if (view != null && bitmap!= null && view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            imageView.setBackgroundResource(android.R.color.transparent);
            imageView.setImageBitmap(bitmap);
        }
    }
}
