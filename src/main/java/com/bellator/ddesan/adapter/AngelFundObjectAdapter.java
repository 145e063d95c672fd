package com.bellator.ddesan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bellator.ddesan.view.AngelFundObjectItemView;
import com.bellator.ddesan.view.AngelFundObjectItemViewImpl;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.json.JSONArray;
import org.json.JSONObject;

@EBean
public class AngelFundObjectAdapter extends BaseAdapter {

    /**
     * Null until setAwards is first called, so getCount and getView need data set before the
     * list queries them.
     */
    private JSONArray customers;

    /**
     * Assigned by AngelFundObjectAdapterBean from the context passed to create().
     */
    @RootContext
    Context context;

    public JSONObject getAward(int position) {
        return customers.optJSONObject(position);
    }

    public void setAwards(JSONArray customers) {

        this.customers = customers;

        if (this.customers == null) {
            this.customers = new JSONArray();
        }

        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return customers.length();
    }

    @Override
    public Object getItem(int position) {
        return getAward(position);
    }

    @Override
    public long getItemId(int position) {
        // A missing Custid gives 0. For an out-of-range position the item is null, and the caught
        // exception also gives 0.
        long id = 0;
        try {
            id = getAward(position).optLong("Custid");
        } catch (Exception e) {
        }
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AngelFundObjectItemView customerView;
        if (convertView == null) {
            customerView = AngelFundObjectItemViewImpl.create(context);
            convertView = customerView;
        } else {
            // Rows come only from this adapter, with one view type, so a recycled view is cast
            // directly.
            customerView = (AngelFundObjectItemView) convertView;
        }

        customerView.bind(getAward(position));
        return convertView;
    }

}
