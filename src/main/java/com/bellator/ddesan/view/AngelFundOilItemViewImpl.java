/*
 * Concrete AngelFundOilItemView, normally obtained through create, which constructs it and then
 * calls onFinishInflate. The constructor's init installs this instance's own notifier, registers
 * the view on it, sets app and then restores the previous notifier. onFinishInflate later inflates
 * the oil row layout into the view and fires that notifier, so onViewChanged can look up the three
 * TextViews. Until onFinishInflate has run, those fields stay null and bind would fail.
 */
package com.bellator.ddesan.view;

import android.content.Context;
import android.widget.TextView;

import com.bellator.ddesan.MainApplication_;
import com.bellator.ddesan.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AngelFundOilItemViewImpl extends AngelFundOilItemView implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so later calls skip inflating and notifying and the
     * layout's views are added only once.
     */
    private boolean isInflated = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static AngelFundOilItemView create(Context context) {
        AngelFundOilItemViewImpl build = new AngelFundOilItemViewImpl(context);
        build.onFinishInflate();
        return build;
    }

    private void init() {
        // Registration goes to whichever notifier is installed at the time, so this instance's own
        // one is swapped in first and the earlier one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = MainApplication_.getInstance();
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public AngelFundOilItemViewImpl(Context context) {
        super(context);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!isInflated) {
            isInflated = true;
            inflate(getContext(), R.layout.item_angel_fund_oil, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // findViewById yields null for an id the inflated layout lacks, which would leave that
        // field null.
        this.orderCodeView = ((TextView) hasViews.findViewById(R.id.angel_fund_oil));
        this.awardView = ((TextView) hasViews.findViewById(R.id.angel_fund_award));
        this.timeView = ((TextView) hasViews.findViewById(R.id.angel_fund_time));
    }

}
