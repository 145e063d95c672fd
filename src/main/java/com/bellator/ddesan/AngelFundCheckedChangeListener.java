/*
 * Switches the fund screen between two modes when a radio choice changes. The proceeds button
 * shows the object list and loads the incoming point history. The expense button shows the oil
 * list and loads the outgoing history.
 */
package com.bellator.ddesan;

import android.view.View;
import android.widget.RadioGroup;

class AngelFundCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
	final AngelFundActivity activity;
	AngelFundCheckedChangeListener(AngelFundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other checked id, including -1 when the group is cleared, matches no case and
		// changes nothing.
		switch (checkedId) {
            case R.id.angel_fund_proceeds_radiobuttom:
                activity.fundText.setText(activity.getResources().getString(R.string.angel_fund_object));
                activity.objectListView.setVisibility(View.VISIBLE);
                activity.oilListView.setVisibility(View.GONE);

                activity.loadPointHistoryIn();
                // Both buttons are set by hand so that their checked states match the list just
                // shown.
                activity.expenseRadioButton.setChecked(false);
                activity.proceedsRadioButton.setChecked(true);
                break;
            case R.id.angel_fund_expense_radiobuttom:
                activity.fundText.setText(activity.getResources().getString(R.string.angel_fund_oil));
                activity.objectListView.setVisibility(View.GONE);
                activity.oilListView.setVisibility(View.VISIBLE);

                activity.loadPointHistoryOut();
                activity.expenseRadioButton.setChecked(true);
                activity.proceedsRadioButton.setChecked(false);
                break;

        }
	}
}
