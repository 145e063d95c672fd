// Stand-in for the image loader SDK (obfuscated name kept): the listener told how an image load goes, on the main thread.
package a.a.a.a.d.a;

import a.a.a.a.c.b;

import android.graphics.Bitmap;
import android.view.View;

public interface j {
	/** The load of the url into the view started. */
	void a(String url, View view);

	/** The load was dropped: the view was given another url before this one arrived. */
	void b(String url, View view);

	/** The load failed; the bitmap is null. */
	void a(String url, Bitmap bitmap, View view, b reason);

	/** The load succeeded. */
	void a(String url, Bitmap bitmap, View view, boolean fromMemory);
}
