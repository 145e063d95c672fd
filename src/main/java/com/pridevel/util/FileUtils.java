package com.pridevel.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.pridevel.R;

public class FileUtils {

	/**
	 * The file path behind a file: or content: uri; null when the uri has none.
	 */
	public static String getPath(Context context, Uri uri) {
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	/**
	 * Lets the user pick a file of the given type; the result comes to onActivityResult.
	 */
	public static void pickFile(Activity activity, String mimeType, String title, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType(mimeType);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		try {
			activity.startActivityForResult(Intent.createChooser(intent, title), requestCode);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, R.string.please_install_file_manager, Toast.LENGTH_SHORT).show();
		}
	}
}
