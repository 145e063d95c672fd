/*
 * Gives AngelFundActivity its threading and its view binding. onCreate injects the application,
 * the two adapters and the shared request factory, then registers for view callbacks.
 * setContentView then leads to onViewChanged, which binds the views and calls setupViews. The
 * overridden loaders queue tasks on BackgroundExecutor, and the overridden show methods post
 * runnables to a main-looper Handler. The superclass calls its own load and show methods
 * virtually, so every such call from its code passes through these overrides and changes thread.
 */
package com.bellator.ddesan;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bellator.ddesan.adapter.AngelFundOilAdapterBean;
import com.bellator.ddesan.adapter.AngelFundObjectAdapterBean;
import com.bellator.ddesan.api.SharedRequestFactory;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.json.JSONArray;

public final class AngelFundActivity_ extends AngelFundActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public static AngelFundIntentBuilder intentBuilder(Context context) {
		return new AngelFundIntentBuilder(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The static notifier is swapped in only while init_ and super.onCreate run, so the
		// listener registered in init_ lands on this instance's notifier; the previous notifier is
		// restored afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_angel_fund);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// The application is assigned before registerApp is called at the end of init_, because
		// registerApp uses it.
		application = MainApplication_.getInstance();
		oilAdapter = AngelFundOilAdapterBean.create(this);
		// apiClient comes from SharedRequestFactory.getInstance rather than being built here.
		apiClient = SharedRequestFactory.getInstance(this);
		objectAdapter = AngelFundObjectAdapterBean.create(this);
		registerApp();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below SDK 5, a first, non-repeated back press is forwarded to onBackPressed by hand, and
		// the key event still reaches the superclass.
		if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		objectListView = ((ListView) hasViews.findViewById(R.id.angel_fund_object_listview));
		balanceSumView = ((TextView) hasViews.findViewById(R.id.angel_fund_balance_sum));
		typeRadioGroup = ((RadioGroup) hasViews.findViewById(R.id.angel_fund_radiogroup));
		proceedsRadioButton = ((RadioButton) hasViews.findViewById(R.id.angel_fund_proceeds_radiobuttom));
		contentLayout = ((LinearLayout) hasViews.findViewById(R.id.angel_fund_layout));
		fundText = ((TextView) hasViews.findViewById(R.id.angel_fund_text));
		oilListView = ((ListView) hasViews.findViewById(R.id.angel_fund_oil_listview));
		expenseRadioButton = ((RadioButton) hasViews.findViewById(R.id.angel_fund_expense_radiobuttom));
		// setupViews runs only after all eight fields are bound, because it uses typeRadioGroup
		// directly and, through the loaders, the list and balance views.
		setupViews();
	}

	@Override
	public void showBalance(final double balance) {
		// The background loader can call this; the balance text itself is written later, on the
		// main thread, when the posted runnable runs.
		handler_.post(new AngelFundShowBalanceRunnable(AngelFundActivity_.this, balance));
	}

	@Override
	public void showOilList(final JSONArray data) {
		handler_.post(new AngelFundShowOilListRunnable(AngelFundActivity_.this, data));
	}

	@Override
	public void showObjectList(final JSONArray data) {
		handler_.post(new AngelFundShowObjectListRunnable(AngelFundActivity_.this, data));
	}

	@Override
	public void loadCustomerPoint() {
		// Returns at once, and the network call runs on a BackgroundExecutor thread. Trace:
		// setupViews calls this override, which queues the task; the superclass body then runs off
		// the UI thread, and its showBalance call hits the override above, which posts to the main
		// thread.
		BackgroundExecutor.execute(new AngelFundLoadPointTask(AngelFundActivity_.this, "", 0, ""));
	}

	@Override
	public void loadPointHistoryOut() {
		BackgroundExecutor.execute(new AngelFundLoadHistoryOutTask(AngelFundActivity_.this, "", 0, ""));
	}

	@Override
	public void loadPointHistoryIn() {
		BackgroundExecutor.execute(new AngelFundLoadHistoryInTask(AngelFundActivity_.this, "", 0, ""));
	}

	/**
	 * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
	 * them. It is initialized at construction, before anything can be posted.
	 */
	private Handler handler_ = new Handler(Looper.getMainLooper());

	// Entry points for the posted runnables and background tasks to reach the superclass implementations.
	static void callSuperShowBalance(AngelFundActivity_ activity, double balance) {
		activity.superShowBalance(balance);
	}

	static void callSuperShowOilList(AngelFundActivity_ activity, JSONArray data) {
		activity.superShowOilList(data);
	}

	static void callSuperShowObjectList(AngelFundActivity_ activity, JSONArray data) {
		activity.superShowObjectList(data);
	}

	static void callSuperLoadCustomerPoint(AngelFundActivity_ activity) {
		activity.superLoadCustomerPoint();
	}

	static void callSuperLoadPointHistoryOut(AngelFundActivity_ activity) {
		activity.superLoadPointHistoryOut();
	}

	static void callSuperLoadPointHistoryIn(AngelFundActivity_ activity) {
		activity.superLoadPointHistoryIn();
	}

	/**
	 * super.showBalance can only be written inside this class, so this private wrapper exposes the
	 * superclass body to the static helper above; the other super wrappers do the same.
	 */
	private void superShowBalance(double balance) {
		super.showBalance(balance);
	}

	private void superShowOilList(JSONArray data) {
		super.showOilList(data);
	}

	private void superShowObjectList(JSONArray data) {
		super.showObjectList(data);
	}

	private void superLoadCustomerPoint() {
		super.loadCustomerPoint();
	}

	private void superLoadPointHistoryOut() {
		super.loadPointHistoryOut();
	}

	private void superLoadPointHistoryIn() {
		super.loadPointHistoryIn();
	}
}
