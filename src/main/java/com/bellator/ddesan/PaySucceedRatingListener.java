/*
 * Keeps the activity's score field equal to the latest rating-bar value. Changes made by code and
 * changes made by the user overwrite it alike.
 */
package com.bellator.ddesan;

import android.widget.RatingBar;

class PaySucceedRatingListener implements RatingBar.OnRatingBarChangeListener {
	final PaySucceedActivity activity;

	PaySucceedRatingListener(PaySucceedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		activity.score = rating;
	}
}
