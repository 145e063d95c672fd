/*
 * Shows one of three QR codes, chosen by codeType. "PERSONAL" decodes a PNG saved on disk at a
 * reduced size. "ANGELC" and "ANGELB" read an image reference from the qr JSON stored in
 * AccountPref and hand it to the application's SDK client. Without a stored access token, a
 * non-cancelable alert is shown and nothing is loaded. The activity adds itself to the
 * application's activity list once injection is done, and removes itself and recycles its bitmap
 * in onDestroy.
 */
package com.bellator.ddesan;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bellator.ddesan.prefs.AccountPref;
import com.bellator.ddesan.prefs.InterfacePref;
import com.bellator.ddesan.view.Topbar;
import com.pridevel.util.BitmapUtils;
import com.pridevel.util.DensityUtil;

import java.io.File;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_dimension_code)
public class DimensionCodeActivity extends SwipeBackActivity {

	@App
	MainApplication app;

	@Extra
	String codeType;

	@ViewById(R.id.topbar)
	Topbar topbar;

	@ViewById(R.id.code_validating_two_dimensional_code)
	ImageView codeImage;

	@Pref
	AccountPref userPrefs;

	@Pref
	InterfacePref tokenPrefs;

	/**
	 * Holds only the decoded personal bitmap, so it can be recycled before a reload and again in
	 * onDestroy.
	 */
	Bitmap qrBitmap = null;

	@AfterInject
	protected void registerApp() {
		app.addActivity(this);
	}

	protected void showError(String errorMsg) {
		new AlertDialog.Builder(this).setCancelable(false).setIcon(android.R.drawable.ic_dialog_alert)
				.setMessage(errorMsg).setPositiveButton(android.R.string.ok, new DimensionCodeDialogListener(this)).show();
	}

	@AfterViews
	protected void loadCode() {
		// An empty or missing token shows the error dialog instead of any code.
		if (TextUtils.isEmpty(tokenPrefs.getAccessToken().get())) {
			showError(getResources().getString(R.string.error_login_no));
		} else {
			String qr = userPrefs.getQr().get();
			// A stored qr string that is not valid JSON throws here for the two ANGEL types; the
			// exception is only printed, and the image stays empty. An unknown codeType parses the
			// JSON but sets neither a title nor an image.
			try {
				// The personal code is a file, so only the other codes need the stored JSON.
				JSONObject qrObj = "PERSONAL".equals(codeType) ? null : new JSONObject(qr);
				if ("PERSONAL".equals(codeType)) {
					topbar.setTitle(getResources().getString(R.string.my_code));
					File qrFile = new File(MainApplication.APP_DIR + "多多加油QR.png");
					// If the file does not exist, the image view is left empty.
					if (qrFile.exists()) {
						BitmapFactory.Options options = new BitmapFactory.Options();
						// Two-pass decode: this pass fills only the width and height into options;
						// the sample size is then computed for a 180dp square target, and the
						// second pass decodes the smaller bitmap.
						options.inJustDecodeBounds = true;
						BitmapFactory.decodeFile(qrFile.getAbsolutePath(), options);
						options.inSampleSize = BitmapUtils.calculateInSampleSize(options, DensityUtil.dpToPx(this, 180.0F),
								DensityUtil.dpToPx(this, 180.0F));
						options.inJustDecodeBounds = false;
						// Recycles any earlier bitmap before the field is overwritten, so each
						// reload does not leave the old one undisposed.
						if ((qrBitmap != null) && !qrBitmap.isRecycled()) {
							qrBitmap.recycle();
							qrBitmap = null;
						}
						qrBitmap = BitmapFactory.decodeFile(qrFile.getAbsolutePath(), options);
						codeImage.setImageBitmap(qrBitmap);
					}
				} else if ("ANGELC".equals(codeType)) {
					topbar.setTitle(getResources().getString(R.string.my_code_angelc));
					// optString yields an empty string when the key is missing, so the client is
					// still called.
					app.getSdkClient().loadQrImage(qrObj.optString("angelc"), codeImage);
				} else if ("ANGELB".equals(codeType)) {
					topbar.setTitle(getResources().getString(R.string.my_code_angelb));
					app.getSdkClient().loadQrImage(qrObj.optString("angelb"), codeImage);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onDestroy() {
		app.removeActivity(this);
		// The personal bitmap is released on destroy, after the activity is removed from the
		// application's list.
		if ((qrBitmap != null) && !qrBitmap.isRecycled()) {
			qrBitmap.recycle();
			qrBitmap = null;
		}
		super.onDestroy();
	}
}
