/*
 * Shows the result of a paid order and lets the user rate it, file a complaint about it, or share
 * a referral link. The order arrives as one JSON string extra, which parseOrderJson splits into
 * order, shop and app-user objects before any view exists. initViews then fills the screen from
 * those objects. The score and complaint submissions each show a loading state, run their network
 * call in a @Background method, and disable their button on success through @UiThread methods. The
 * share handlers build a link from the ConstPref share URL plus the AccountPref token and send it
 * through the WX API or a SEND intent.
 */
package com.bellator.ddesan;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellator.ddesan.api.ApiResponse;
import com.bellator.ddesan.api.RequestFactory;
import com.bellator.ddesan.prefs.AccountPref;
import com.bellator.ddesan.prefs.ConstPref;
import com.bellator.ddesan.view.OrderConfirmContent;
import com.pridevel.util.BitmapUtils;
import com.pridevel.util.Formatters;
import com.pridevel.util.MoneyUtils;
import com.pridevel.util.PackageUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Random;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.UiThread.Propagation;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * AndroidAnnotations binds this layout, and the matching PaySucceedActivity_ subclass inflates it
 * after onCreate.
 */
@EActivity(R.layout.activity_pay_succeed)
public class PaySucceedActivity extends SwipeBackActivity {

	/**
	 * Parsed form of shopCampaignJson, kept only long enough to pull out the three sub-objects
	 * below.
	 */
	private JSONObject orderJson;
	
	/**
	 * Filled by the subclass from the "extraShopCampaignJSONStr" extra. If it is null or empty,
	 * the screen finishes before it is shown.
	 */
	@Extra
	String shopCampaignJson;
	
	/**
	 * Rating captured by submitScore and read later by putOrderScore on a background thread.
	 * hideScorePanel resets it to 0.
	 */
	float score;
	
	@ViewById(R.id.order_confirm_content)
	OrderConfirmContent orderContent;

	@ViewById(R.id.order_confirm_time)
	TextView timeText;
	
	@ViewById(R.id.complaint_layout)
	RelativeLayout complaintLayout;
	
	@ViewById(R.id.complaint_edit)
	EditText complaintEdit;
	
	@ViewById(R.id.order_confirm_complaint)
	Button complaintButton;
	
	@ViewById(R.id.share_layout)
	RelativeLayout shareLayout;
	
	@ViewById(R.id.score_layout)
	RelativeLayout scoreLayout;
	
	@ViewById(R.id.rbComment)
	RatingBar ratingBar;
	
	@ViewById(R.id.order_confirm_assessment)
	Button assessButton;
	
	@ViewById(R.id.appuser)
	TextView appUserText;
	
	@App
	MainApplication app;
	
	@Pref
	AccountPref userPrefs;
	
	@Pref
	ConstPref shareConfig;
	
	@Bean
	RequestFactory apiClient;
	
	/**
	 * These three objects are all required: if any is missing, parseOrderJson finishes the
	 * activity, and initViews then skips binding.
	 */
	private JSONObject campaignOrder;
	private JSONObject merchantShop;
	private JSONObject merchantAppuser;
	
	/**
	 * Runs from init_ before super.onCreate, so views are not available yet. It can only decide
	 * whether to finish.
	 */
	@AfterInject
	protected void parseOrderJson() {
		if (TextUtils.isEmpty(shopCampaignJson)) {
			finish();
		}
		else {
			try {
				orderJson = new JSONObject(shopCampaignJson);
				campaignOrder = orderJson.optJSONObject("CampaignOrder");
				merchantShop = orderJson.optJSONObject("MerchantShop");
				merchantAppuser = orderJson.optJSONObject("MerchantAppuser");
				if (campaignOrder == null ||
					merchantShop == null ||
					merchantAppuser == null) {
					finish();
				}
				// Registers with the application even when finish was just requested on missing
				// sub-objects. onDestroy removes the registration.
				app.addActivity(this);
			} 
			catch (JSONException e) {
				e.printStackTrace();
				finish();
			}
		}
	}
	
	@AfterViews
	protected void initViews() {
		// parseOrderJson finishes on missing order data; nothing is left to show.
		if (isFinishing()) {
			return;
		}
		// optDouble yields NaN for a missing or non-numeric key, and NaN flows through the
		// arithmetic. Example: org_price 8.0 and price 7.5 give unitPrice 8 and benefit 0.5.
		double unitPrice = MoneyUtils.round(campaignOrder.optDouble("org_price"), 0);
		double benefit = unitPrice - campaignOrder.optDouble("price");
		double quantity = campaignOrder.optDouble("quantity");
		orderContent.bindOrder(
				merchantShop.optString("shop_name"), 
				campaignOrder.optString("eqt"), 
				campaignOrder.optString("oil_type"), 
				quantity, unitPrice, benefit, 
				campaignOrder.optDouble("price"));
		// optString turns a JSON null into the text "null", so both an absent score and a null
		// score count as not yet rated and keep the button enabled. The REUSE propagation applies
		// this at once, because the code is already on the main thread.
		setAssessEnabled(TextUtils.isEmpty(campaignOrder.optString("score")) || 
				TextUtils.equals("null", campaignOrder.optString("score")));
		// The same empty-or-"null" test on "complaint" decides whether a complaint can still be
		// filed.
		complaintButton.setEnabled(TextUtils.isEmpty(campaignOrder.optString("complaint")) ||
				TextUtils.equals("null", campaignOrder.optString("complaint")));
		appUserText.setText(merchantAppuser.optString("app_name"));
		DateFormat payTime = Formatters.createDateFormat(getString(R.string.pay_success_date_formatter));
		try {
			// Parses the server "modified" timestamp with the shared date-time format, then
			// re-renders it with the localized pattern from resources. Unparseable text leaves the
			// label blank.
			timeText.setText(payTime.format(Formatters.dateTimeFormat.parse(campaignOrder.optString("modified"))));
		} 
		catch (ParseException e) {
			e.printStackTrace();
			timeText.setText("");
		}
	}
	
	/**
	 * Tapping the dimmed backdrop closes the panel just as the quit button does.
	 */
	@Click({R.id.quit_complaint, R.id.complaint_layout})
	protected void hideComplaintPanel() {
		complaintLayout.setVisibility(View.GONE);
	}
	
	@Click(R.id.submit_complaint)
	protected void submitComplaint(View button) {
		// Loading starts before validation, so the error branch below has to turn it off again.
		setLoading(true, R.string.progressing, button);
		boolean cancel = false;
		View focusView = null;
		
		if (TextUtils.isEmpty(complaintEdit.getText().toString())) {
			complaintEdit.setError(getString(R.string.error_complaint_required));
			focusView = complaintEdit;
			cancel = true;
		}
		
		if (cancel) {
			focusView.requestFocus();
			setLoading(false, null, button);
		}
		else {
			// The panel is hidden before the request is queued, so the typed text is captured as
			// an argument rather than read later from the hidden field.
			complaintLayout.setVisibility(View.GONE);
			putOrderComplaint(button, complaintEdit.getText().toString());
		}
	}
	
	/**
	 * Runs off the main thread, via the subclass. UI changes here go through setComplaintEnabled
	 * or setLoading, not through direct view calls.
	 */
	@Background
	protected void putOrderComplaint(View button, String complaint) {
		try {
			ApiResponse response = apiClient.newRequest("COrder/put_order_complaint")
					.addParam("order_code", campaignOrder.optString("order_code"))
					.addParam("complaint", complaint)
					.execute();
			if (TextUtils.equals(response.getStatus(), "OK")) {
				// On success the complaint button is disabled, so the same order cannot be
				// complained about twice from this screen.
				setComplaintEnabled(false);
				setLoading(false, null, button);
			}
			else if (TextUtils.equals("ERR007", response.getCode())) {
				setLoading(false, null);
				app.showAlertAndClear(response.getMsg(), this, true);
			}
			else {
				setLoading(false, response.getMsg(), button);
			}
		}
		catch (Exception e) {
			Log.e(getClass().getSimpleName(), "putOrderComplaint Exception", e);
			// Any exception, network or parsing, ends loading with the generic internet error
			// string.
			setLoading(false, R.string.internet_error, button);
		}
		
	}
	
	/**
	 * The subclass always posts this to the main handler, even from the main thread.
	 */
	@UiThread
	protected void setComplaintEnabled(boolean enabled) {
		complaintButton.setEnabled(enabled);
	}
	
	/**
	 * With REUSE, a call from the main thread runs at once, and a call from a background thread is
	 * posted.
	 */
	@UiThread(propagation=Propagation.REUSE)
	protected void setAssessEnabled(boolean enabled) {
		assessButton.setEnabled(enabled);
	}
	
	@Click(R.id.order_confirm_complaint)
	protected void showComplaintPanel() {
		complaintLayout.setVisibility(View.VISIBLE);
	}
	
	@Click({R.id.score_layout, R.id.quit_score})
	protected void hideScorePanel() {
		scoreLayout.setVisibility(View.GONE);
		score = 0;
	}
	
	@Click({R.id.order_confirm_assessment})
	protected void showScorePanel() {
		scoreLayout.setVisibility(View.VISIBLE);
		// A new PaySucceedRatingListener replaces the previous one each time the panel opens.
		ratingBar.setOnRatingBarChangeListener(new PaySucceedRatingListener(this));
	}
	
	@Click(R.id.submit_score)
	protected void submitScore(View button) {
		scoreLayout.setVisibility(View.GONE);
		// The rating is copied into the field before the background call, which sends it as text
		// such as "4.0" for four stars.
		score = ratingBar.getRating();
		setLoading(true, R.string.progressing, button);
		putOrderScore(button);
	}
	
	@Background
	protected void putOrderScore(View button) {
		try {
			ApiResponse response = apiClient.newRequest("COrder/put_order_score")
					.addParam("order_code", campaignOrder.optString("order_code"))
					.addParam("score", String.valueOf(score))
					.execute();
			
			if (TextUtils.equals(response.getStatus(), "OK")) {
				setLoading(false, null, button);
				// Disables rating after a successful submit, mirroring the check initViews makes
				// on the stored score.
				setAssessEnabled(false);
			}
			else if (TextUtils.equals("ERR007", response.getCode())) {
				setLoading(false, null, button);
				app.showAlertAndClear(response.getMsg(), this, true);
			}
			else {
				setLoading(false, response.getMsg(), button);
			}
		}
		catch (Exception e) {
			Log.e(getClass().getSimpleName(), "putOrderScore Exception", e);
			setLoading(false, R.string.internet_error, button);
		}
	}
	
	
	@Click({R.id.share_layout, R.id.share_title})
	protected void hideShareLayout() {
		shareLayout.setVisibility(View.GONE);
	}
	
	@Click(R.id.order_confirm_share)
	protected void showShareLayout() {
		shareLayout.setVisibility(View.VISIBLE);
	}
	
	@Click(R.id.share_wechat)
	protected void shareToWechat() {
		hideShareLayout();
		if (!PackageUtils.isAppInstalled(this, "com.tencent.mm")) {
			showToast(R.string.cannot_share_to_wechat);
		}
		else {
			// nextInt(3)+1 picks 1, 2 or 3, so one of shareIcon1.jpg to shareIcon3.jpg under
			// APP_DIR is used.
			String iconPath = MainApplication.APP_DIR + "shareIcon" + (new Random(System.currentTimeMillis()).nextInt(3) + 1) + ".jpg";

			BitmapFactory.Options options = new BitmapFactory.Options();
		    options.inJustDecodeBounds = true;
		    // This first decode only reads the image size into options and returns no bitmap. The
		    // size lets the sample size target a 40x40 thumbnail before the real decode.
		    BitmapFactory.decodeFile(iconPath, options);

		    options.inSampleSize = BitmapUtils.calculateInSampleSize(options, 40, 40);
		    options.inJustDecodeBounds = false;

		    Bitmap bmp = BitmapFactory.decodeFile(iconPath, options);
		    
		    WXWebpageObject webpage = new WXWebpageObject();
			// The user's token is appended as the from_token query parameter so the link carries
			// who shared it.
			webpage.webpageUrl = shareConfig.getShareUrl().get() + "?from_token=" + userPrefs.getToken().get();
			WXMediaMessage msg = new WXMediaMessage();
			msg.title = shareConfig.getShareText().get();
			msg.thumbData = BitmapUtils.bitmapToBytes(bmp, true);
			msg.mediaObject = webpage;
			final SendMessageToWX.Req req = new SendMessageToWX.Req();
			// Session scene sends to a single chat; shareToWechatTimeline differs only in using
			// the timeline scene.
			req.scene = SendMessageToWX.Req.WXSceneSession;
			// The current time in milliseconds serves as the request's transaction identifier.
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			app.getWxApi().sendReq(req);
		}
	}
	
	// Hands control to the application, then finishes this screen too
	@Override
	public void finish() {
		app.restartToMainTask(this);
		super.finish();
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
	
	@Click(R.id.share_wechat_timeline)
	protected void shareToWechatTimeline() {
		hideShareLayout();
		if (!PackageUtils.isAppInstalled(this, "com.tencent.mm")) {
			showToast(R.string.cannot_share_to_wechat);
		}
		else {
			String iconPath = MainApplication.APP_DIR + "shareIcon" + (new Random(System.currentTimeMillis()).nextInt(3) + 1) + ".jpg";

			BitmapFactory.Options options = new BitmapFactory.Options();
		    options.inJustDecodeBounds = true;
		    BitmapFactory.decodeFile(iconPath, options);

		    options.inSampleSize = BitmapUtils.calculateInSampleSize(options, 40, 40);
		    options.inJustDecodeBounds = false;

		    Bitmap bmp = BitmapFactory.decodeFile(iconPath, options);
		    
		    WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = shareConfig.getShareUrl().get() + "?from_token=" + userPrefs.getToken().get();
			WXMediaMessage msg = new WXMediaMessage();
			msg.title = shareConfig.getShareText().get();
			msg.thumbData = BitmapUtils.bitmapToBytes(bmp, true);
			msg.mediaObject = webpage;
			final SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			app.getWxApi().sendReq(req);
		}
	}
	
	@Click(R.id.share_weibo)
	protected void shareToWeibo() {
		hideShareLayout();
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		// Restricting the package targets that one app. If it cannot be resolved, startActivity
		// throws and the catch below shows a toast.
		intent.setPackage("com.sina.weibo");
		intent.putExtra(Intent.EXTRA_TEXT, shareConfig.getShareText().get() +  " " + 
				shareConfig.getShareUrl().get() + "?from_token=" + 
				userPrefs.getToken().get());
		intent.setType("image/*");
		File shareImg = new File(MainApplication.APP_DIR + "shareIcon" + (new Random(System.currentTimeMillis()).nextInt(3) + 1) + ".jpg");
		// Falls back to the .png in APP_DIR when the randomly chosen icon file does not exist.
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareImg.exists() ? shareImg : new File(MainApplication.APP_DIR + "多多加油.png")));
		try {
			startActivity(intent);
		} 
		catch (ActivityNotFoundException e) {
			e.printStackTrace();
			showToast(R.string.cannot_share_to_weibo);
		}
	}
	
	@Click(R.id.share_more)
	protected void shareViaSystem() {
		hideShareLayout();
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.putExtra(Intent.EXTRA_TEXT, shareConfig.getShareText().get() +  " " + 
				shareConfig.getShareUrl().get() + "?from_token=" + 
				userPrefs.getToken().get());
		shareIntent.setType("text/plain");
		// No chooser is built and no exception is caught here, unlike shareToWeibo.
		startActivity(shareIntent);
	}
	
    @Override
    protected void onDestroy() {
    	// Pairs with app.addActivity in parseOrderJson, so the application's activity list stays
    	// in step with live instances.
    	app.removeActivity(this);
    	super.onDestroy();
    }
	
}
