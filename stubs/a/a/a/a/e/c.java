// Stand-in for the image loader SDK (obfuscated name kept): file helpers.
package a.a.a.a.e;

import java.io.File;

public class c {
	/** Whether path names an existing local file. */
	public static boolean e(String path) {
		return path != null && path.length() > 0 && new File(path).isFile();
	}
}
