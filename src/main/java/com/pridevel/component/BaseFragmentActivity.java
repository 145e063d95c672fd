/*
 * Base activity that shows a busy state and alerts from any thread. Every setLoading overload ends
 * in applyLoadingState, which runs directly on the main thread or is posted as a LoadingRunnable
 * through a static handler. If the layout has a base_status view, that view becomes a
 * touch-blocking overlay with a text message, and it fades in or out on newer devices. Without
 * that view, one spinner dialog is created on first use and reused. Ending a load passes the
 * message to an alert, so a non-null message becomes the result notice.
 */
package com.pridevel.component;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.pridevel.R;

public abstract class BaseFragmentActivity extends FragmentActivity {
	protected boolean loading = false;

	public EditText inputField = null;
	private static Handler handler = new Handler();

	/**
	 * Must run on the UI thread because it touches views. Every failure is printed and swallowed,
	 * so a missing view or a dead window never reaches the caller.
	 */
	@SuppressLint({ "Wakelock", "NewApi" })
	final void applyLoadingState(boolean loading, CharSequence message, View control) {
		// The flag is written while holding this activity's lock; other threads that read it must
		// take the same lock to see the latest value.
		synchronized (this) {
			this.loading = loading;
		}
		try {
			// disable special controls when loading
			if (control != null)
				control.setEnabled(!loading);
			View base_status = findViewById(R.id.base_status);
			if (base_status != null) {
				// the status view swallows all touches
				base_status.setOnTouchListener(new TouchBlocker(this));
				// While loading, the message is shown inside the overlay. On finish the same
				// message goes to an alert, and Dialogs skips a null message, so setLoading(false,
				// null) only hides the overlay.
				if (loading) {
					TextView tv_message = (TextView) findViewById(R.id.base_status_message);
					if (tv_message != null) {
						tv_message.setText(message == null ? "" : message);
					}
				} else {
					showAlertMessage(message);
				}
				base_status.setVisibility(loading ? View.VISIBLE : View.GONE);
				// handle device with API level < 13
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
					base_status.setVisibility(loading ? View.VISIBLE : View.GONE);
				} else {
					// animate only for API level >= 13
					int time = getResources().getInteger(android.R.integer.config_shortAnimTime);
					// Made visible first so that a fade-out can be seen. VisibilityListener sets
					// VISIBLE or GONE when the animation ends, so GONE applies only after alpha
					// reaches 0.
					base_status.setVisibility(View.VISIBLE);
					base_status.animate().setDuration(time).alpha(loading ? 1 : 0).setListener(new VisibilityListener(this, base_status, loading));
				}
			} else {
				// Used for layouts without the overlay: one spinner dialog per activity that the
				// user cannot cancel, so it stays until setLoading(false, ...).
				if (progressDialog == null) {
					progressDialog = new ProgressDialog(this);
					progressDialog.setIndeterminate(true);
					progressDialog.setCancelable(false);
					progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				}
				if (loading) {
					if (message != null)
						progressDialog.setMessage(message);
					// A BadTokenException means the activity window is no longer valid, and show
					// or dismiss is then skipped silently.
					try {
						progressDialog.show();
					} catch (WindowManager.BadTokenException e) {
					}
				} else {
					try {
						progressDialog.dismiss();
					} catch (WindowManager.BadTokenException e) {
					}
					showAlertMessage(message);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Created on first use in applyLoadingState and reused for every later load.
	 */
	private ProgressDialog progressDialog;

	/**
	 * Only an OK listener is passed, so a non-null listener gives a one-button alert that can't be
	 * cancelled.
	 */
	public void showAlert(int messageId, DialogInterface.OnClickListener listener) {
		Dialogs.postAlert(handler, this, messageId, listener);
	}

	public void showAlertMessage(CharSequence message) {
		showAlert(message, null);
	}

	public void showAlert(CharSequence message, DialogInterface.OnClickListener listener) {
		Dialogs.postAlert(handler, this, message, listener);
	}

	public void setLoading(boolean loading, int messageId) {
		setLoading(loading, messageId, null);
	}

	/**
	 * The string is resolved on the calling thread, before the CharSequence overload checks which
	 * thread it is on.
	 */
	public void setLoading(boolean loading, int messageId, View control) {
		try {
			setLoading(loading, getString(messageId), control);
		} catch (IllegalStateException e) {
			// fall back to a default message
			e.printStackTrace();
			setLoading(loading, "loading...", control);
		}
	}

	public void setLoading(boolean loading, CharSequence message) {
		setLoading(loading, message, null);
	}

	/**
	 * Every overload reaches this method. It applies the state at once on the main thread;
	 * otherwise it queues a LoadingRunnable, so views are touched only on the handler's looper.
	 */
	public void setLoading(boolean loading, CharSequence message, View control) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			applyLoadingState(loading, message, control);
		} else {
			handler.post(new LoadingRunnable(this, loading, message, control));
		}
	}

	/**
	 * Shown as a long toast through Dialogs.postToast.
	 */
	public void showToast(int messageId) {
		Dialogs.postToast(handler, this, messageId);
	}

	public void showAlertResId(int messageId) {
		showAlert(messageId, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
