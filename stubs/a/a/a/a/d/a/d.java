// Stand-in for the image loader SDK (obfuscated name kept): chooses the decode sample size for a local image file.
package a.a.a.a.d.a;

public interface d {
	/** The BitmapFactory inSampleSize to decode the image file at path with. */
	int a(String path);
}
