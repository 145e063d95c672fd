/*
 * Shows the angel statement and a local photo, and sends a referral message to other apps. After
 * the views are bound, refreshContent does the following. If an access token is stored, it fills
 * the statement with two point values from ConstPref. Otherwise it hands an alert to the
 * application. In both cases it then decodes the photo file into friendRecommendImage at reduced
 * size. The share button reveals shareLayout, and each share handler hides it again and starts an
 * ACTION_SEND intent whose text joins the share text, the share URL and the user token.
 * photoBitmap is the one decoded bitmap the activity holds; it is recycled before a redecode and
 * in onDestroy.
 */
package com.bellator.ddesan;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellator.ddesan.prefs.AccountPref;
import com.bellator.ddesan.prefs.ConstPref;
import com.bellator.ddesan.prefs.InterfacePref;
import com.pridevel.util.BitmapUtils;
import com.pridevel.util.DensityUtil;

import java.io.File;
import java.util.Random;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EActivity(R.layout.activity_angel)
public class AngelActivity extends SwipeBackActivity {

	@App
	MainApplication application;

	@ViewById(R.id.angel_statement)
	TextView statementView;
	@ViewById(R.id.angel_friend_recommend_hint)
	View friendRecommendHint;
	@ViewById(R.id.angel_friend_recommend_image)
	ImageView friendRecommendImage;
	@ViewById(R.id.share_layout)
	RelativeLayout shareLayout;
	@Pref
	AccountPref userPref;
	@Pref
	ConstPref shareInfoPref;
	@Pref
	InterfacePref loginPref;

	/**
	 * Bitmap decoded in refreshContent. It stays null until the photo file exists and has been
	 * decoded, and it is recycled on redecode or destroy so only one copy is held.
	 */
	Bitmap photoBitmap = null;

	/**
	 * Runs once dependencies are injected, so the activity is in the application's list before its
	 * views exist; onDestroy removes it again, keeping the pair balanced.
	 */
	@AfterInject
	protected void registerApp() {
		application.addActivity(this);
	}

	@AfterViews
	protected void refreshContent() {
		// Only a non-empty access token counts as logged in; TextUtils.isEmpty treats both null
		// and an empty string as logged out.
		boolean login = !TextUtils.isEmpty(loginPref.getAccessToken().get());
		if (login) {
			// The two ConstPref values fill the format arguments of R.string.angel_statement in
			// that order: the B point first, then the C point.
			statementView.setText(getResources().getString(R.string.angel_statement, shareInfoPref.getAngelBPoint().get(), shareInfoPref.getAngelCPoint().get()));
		} else {
			application.showAlertAndClear(getResources().getString(R.string.error_login_no), this, true);
		}
		// The photo is read from a fixed file under MainApplication.APP_DIR; if that file is
		// missing, the image view keeps whatever the layout gives it.
		File photoFile = new File(MainApplication.APP_DIR + "多多加油.png");
		if (photoFile.exists()) {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			// The first pass decodes only the bounds into opt and allocates no pixels, so the
			// sample size can be chosen from the real width and height.
			opt.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(photoFile.getAbsolutePath(), opt);
			// Both target sides are 180dp converted to pixels for this display, so the sample size
			// is chosen against the view size rather than the full file size.
			opt.inSampleSize = BitmapUtils.calculateInSampleSize(opt, DensityUtil.dpToPx(this, 180.0F), DensityUtil.dpToPx(this, 180.0F));
			opt.inJustDecodeBounds = false;
			// Any earlier bitmap is recycled before it is replaced, so a repeated call does not
			// leave the previous pixels held alongside the new ones.
			if (photoBitmap != null && !photoBitmap.isRecycled()) {
				photoBitmap.recycle();
				photoBitmap = null;
			}
			photoBitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath(), opt);
			friendRecommendImage.setImageBitmap(photoBitmap);
		}
	}

	@Click(R.id.angel_share)
	protected void showShareMenu() {
		// This only reveals the overlay; a click on the overlay itself or on its title hides it
		// again through hideShareMenu.
		shareLayout.setVisibility(View.VISIBLE);
	}

	@SuppressWarnings("unused")
	@Click({ R.id.share_layout, R.id.share_title })
	protected void hideShareMenu() {
		shareLayout.setVisibility(View.GONE);
	}

	@SuppressWarnings("unused")
	@Click(R.id.share_wechat)
	protected void shareToWechatChat() {
		// The menu is hidden first, so it is already closed when the user comes back from the
		// share screen.
		hideShareMenu();
		final Intent intent = new Intent();
		// Targets an explicit activity in the com.tencent.mm package, so no chooser is shown and
		// only that screen receives the text.
		final ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
		intent.setComponent(comp);
		intent.setAction(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// The text is the share text, a space, the share URL and a from_token query carrying the
		// account token; for example, text T, URL U and token K give "T U?from_token=K".
		intent.putExtra(Intent.EXTRA_TEXT, shareInfoPref.getShareText().get() + " " + shareInfoPref.getShareUrl().get() + "?from_token=" + userPref.getToken().get());
		startActivity(intent);
	}

	@SuppressWarnings("unused")
	@Click(R.id.share_wechat_timeline)
	protected void shareToWechatTimeline() {
		hideShareMenu();
		final Intent intent = new Intent();
		final ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
		intent.setComponent(comp);
		intent.setAction(Intent.ACTION_SEND);
		// The message goes in the "Kdescription" extra instead of EXTRA_TEXT, and the image is the
		// main payload.
		intent.putExtra("Kdescription", shareInfoPref.getShareText().get() + " " + shareInfoPref.getShareUrl().get() + "?from_token=" + userPref.getToken().get());
		intent.setType("image/*");
		// Picks one of shareIcon1.jpg to shareIcon3.jpg: nextInt(3) yields 0 to 2, and +1 shifts
		// that to 1 to 3. If the picked file is absent, the PNG that refreshContent shows is sent
		// instead.
		File photoFile = new File(MainApplication.APP_DIR + "shareIcon" + (new Random(System.currentTimeMillis()).nextInt(3) + 1) + ".jpg");
		if (!photoFile.exists()) {
			photoFile = new File(MainApplication.APP_DIR + "多多加油.png");
		}
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photoFile));
		startActivity(intent);
	}

	@SuppressWarnings("unused")
	@Click(R.id.share_weibo)
	protected void shareToWeibo() {
		hideShareMenu();
		final Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		// setPackage limits resolution to com.sina.weibo but lets that app choose its own
		// receiving activity, unlike the explicit components above.
		intent.setPackage("com.sina.weibo");
		intent.putExtra(Intent.EXTRA_TEXT, shareInfoPref.getShareText().get() + " " + shareInfoPref.getShareUrl().get() + "?from_token=" + userPref.getToken().get());
		intent.setType("image/*");
		File photoFile = new File(MainApplication.APP_DIR + "shareIcon" + (new Random(System.currentTimeMillis()).nextInt(3) + 1) + ".jpg");
		if (!photoFile.exists()) {
			photoFile = new File(MainApplication.APP_DIR + "多多加油.png");
		}
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photoFile));
		startActivity(intent);
	}

	@SuppressWarnings("unused")
	@Click(R.id.share_more)
	protected void shareText() {
		hideShareMenu();
		final Intent intent = new Intent();
		// No package or component is set, so the system resolves any app that accepts plain text.
		intent.setAction(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_TEXT, shareInfoPref.getShareText().get() + " " + shareInfoPref.getShareUrl().get() + "?from_token=" + userPref.getToken().get());
		intent.setType("text/plain");
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		// Unregisters from the application and frees photoBitmap before the superclass teardown
		// runs.
		application.removeActivity(this);
		if (photoBitmap != null && !photoBitmap.isRecycled()) {
			photoBitmap.recycle();
			photoBitmap = null;
		}
		super.onDestroy();
	}
}
