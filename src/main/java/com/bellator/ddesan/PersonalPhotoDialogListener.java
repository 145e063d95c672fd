/*
 * Acts on the choice made in a two-item dialog by item position. Any position other than 0 or 1
 * does nothing.
 */
package com.bellator.ddesan;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import com.pridevel.util.FileUtils;

class PersonalPhotoDialogListener implements DialogInterface.OnClickListener {
	final PersonalActivity activity;

	PersonalPhotoDialogListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		switch(i){
			// Position 0 opens the camera with the activity's tempImageUri as output. Its result
			// returns to the activity under request code 2.
			case 0:
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT,activity.tempImageUri);// 将拍取的照片保存到指定URI
				activity.startActivityForResult(intent, 2);
				break;
			// Position 1 asks FileUtils to pick an image file for the activity.
			case 1:
				FileUtils.pickFile(activity, "image/*", "", 1);
				break;
		}
	}
}
