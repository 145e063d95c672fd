/*
 * List adapter that shows a JSON array of award objects as AngelFundObjectItemView rows. setAwards
 * swaps the data and notifies the list. The list then pulls the count and rows through getCount
 * and getView, and each row id comes from that element's Custid field.
 */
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
    private JSONArray awards;

    /**
     * Assigned by AngelFundObjectAdapterBean from the context passed to create().
     */
    @RootContext
    Context context;

    /**
     * Returns null when position is past the end or the element is not a JSON object.
     */
    public JSONObject getAward(int position) {
        return awards.optJSONObject(position);
    }

    public void setAwards(JSONArray awards) {

        this.awards = awards;

        // Null input becomes an empty array, so getCount returns 0 instead of failing.
        if (this.awards == null) {
            this.awards = new JSONArray();
        }

        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return awards.length();
    }

    @Override
    public Object getItem(int position) {
        return getAward(position);
    }

    @Override
    public long getItemId(int position) {
        long id = 0;
        try {
            // optLong gives 0 when Custid is absent. A null element throws here and is caught,
            // which leaves the id at 0.
            id = getAward(position).optLong("Custid");
        } catch (Exception e) {
        }
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AngelFundObjectItemView itemView;
        if (convertView == null) {
            itemView = AngelFundObjectItemViewImpl.create(context);
            convertView = itemView;
        } else {
            // Recycled rows are cast without a check, so every row this adapter hands out must be
            // an AngelFundObjectItemView.
            itemView = (AngelFundObjectItemView) convertView;
        }

        itemView.bind(getAward(position));
        return convertView;
    }

}
