/*
 * Row view that shows one JSON record as a reformatted time, an award amount and an order code.
 * bind reads use_time, point and order_code from the object and writes them into three TextViews.
 * Those fields are assigned by the Impl subclass when it inflates its layout, so bind has to run
 * after that step.
 */
package com.bellator.ddesan.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellator.ddesan.MainApplication;
import com.bellator.ddesan.R;
import com.pridevel.util.Formatters;

import java.text.DateFormat;
import java.text.ParseException;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EViewGroup(R.layout.item_angel_fund_oil)
public class AngelFundOilItemView extends LinearLayout {
    @App
    MainApplication app;
    @ViewById(R.id.angel_fund_time) //天使基金-支付时间
    TextView timeView;
    @ViewById(R.id.angel_fund_award) //天使基金-赠送内容
    TextView awardView;
    @ViewById(R.id.angel_fund_oil) //天使基金-订单号
    TextView orderCodeView;

    public AngelFundOilItemView(Context context) {
        super(context);
    }

    public void bind(JSONObject json){
        // The output pattern is read from a resource on every bind. Parsing uses the shared
        // Formatters.dateFormat, so use_time must match that format.
        DateFormat dateFormat = Formatters.createDateFormat(getContext().getString(R.string.angel_fund__date_formatter));
        DateFormat dateParser = Formatters.dateFormat;
        try {
            timeView.setText(dateFormat.format(dateParser.parse(json.optString("use_time"))));
        } catch (ParseException pe) {
            pe.printStackTrace();
            // A missing use_time gives "", which parse rejects, so that case also ends here with a
            // blank time.
            timeView.setText("");
        }
        // optDouble returns NaN when point is absent, and that NaN is passed straight into the
        // format string.
        awardView.setText(getResources().getString(R.string.angel_fund_award_sum,json.optDouble("point")));
        orderCodeView.setText(json.optString("order_code"));

    }
}
