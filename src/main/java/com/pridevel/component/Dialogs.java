/*
 * Static helpers for toasts and alert dialogs that can be called from any thread and swallow
 * failures. Each post method checks whether the caller is on the main thread. If it is, the method
 * shows the toast or alert at once. Otherwise it wraps the arguments in a ToastRunnable,
 * AlertRunnable or AlertMessageRunnable and posts it to the given handler, whose looper must be
 * able to show UI. The show methods build the UI and swallow every exception.
 */
package com.pridevel.component;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class Dialogs {

	public static void showToast(Context context, int messageId, int duration) {
		try {
			Toast.makeText(context, messageId, duration).show();
		} catch (Exception e) {
		}
	}

	/**
	 * Any listener makes the dialog non-cancelable, so back or outside taps can't close it without
	 * pressing a button. OK is always added, and Cancel only with a cancel listener. Example: (id,
	 * null, null) gives a cancelable alert with one button.
	 */
	public static void showAlert(Context context, int messageId, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(android.R.string.dialog_alert_title).setIcon(android.R.drawable.ic_dialog_alert).setMessage(messageId);
			if (okListener != null || cancelListener != null) {
				builder.setCancelable(false);
			}
			builder.setPositiveButton(android.R.string.ok, okListener);
			if (cancelListener != null) {
				builder.setNegativeButton(android.R.string.cancel, cancelListener);
			}
			builder.show();
		} catch (Exception e) {
		}
	}

	/**
	 * Builds the same dialog from text. A null message returns before any dialog is built, which
	 * callers rely on to skip the alert.
	 */
	public static void showAlert(Context context, CharSequence message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
		if (message == null)
			return;
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(android.R.string.dialog_alert_title).setIcon(android.R.drawable.ic_dialog_alert).setMessage(message);
			if (okListener != null || cancelListener != null) {
				builder.setCancelable(false);
			}
			builder.setPositiveButton(android.R.string.ok, okListener);
			if (cancelListener != null) {
				builder.setNegativeButton(android.R.string.cancel, cancelListener);
			}
			builder.show();
		} catch (Exception e) {
		}
	}

	/**
	 * Uses Toast.LENGTH_LONG as the duration.
	 */
	public static void postToast(Handler handler, Context context, int messageId) {
		postToast(handler, context, messageId, Toast.LENGTH_LONG);
	}

	public static void postToast(Handler handler, Context context, int messageId, int duration) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			showToast(context, messageId, duration);
		} else {
			handler.post(new ToastRunnable(context, messageId, duration));
		}
	}

	public static void postAlert(Handler handler, Context context, int messageId, DialogInterface.OnClickListener listener) {
		postAlert(handler, context, messageId, listener, null);
	}

	/**
	 * Compares the current thread with the main looper's thread, not the handler's, so the handler
	 * is used only off the main thread.
	 */
	public static void postAlert(Handler handler, Context context, int messageId, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			showAlert(context, messageId, okListener, cancelListener);
		} else {
			handler.post(new AlertRunnable(context, messageId, okListener, cancelListener));
		}
	}

	public static void postAlert(Handler handler, Context context, CharSequence message, DialogInterface.OnClickListener listener) {
		postAlert(handler, context, message, listener, null);
	}

	public static void postAlert(Handler handler, Context context, CharSequence message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			showAlert(context, message, okListener, cancelListener);
		} else {
			handler.post(new AlertMessageRunnable(context, message, okListener, cancelListener));
		}
	}
}
