/*
 * List adapter that shows a JSON array of use records as AngelFundOilItemView rows. setUses
 * replaces the array and notifies the list, which reads the count and rows through getCount and
 * getView. Each row id is the element's Custid value.
 */
package com.bellator.ddesan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bellator.ddesan.view.AngelFundOilItemView;
import com.bellator.ddesan.view.AngelFundOilItemViewImpl;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.json.JSONArray;
import org.json.JSONObject;

@EBean
public class AngelFundOilAdapter extends BaseAdapter {

    /**
     * Null until setUses is first called, so data must be set before the list asks for a
     * count.
     */
    private JSONArray uses;

    /**
     * Assigned by AngelFundOilAdapterBean from the context passed to create().
     */
    @RootContext
    Context context;

    /**
     * Null for a position past the end, or for an element that is not a JSON object.
     */
    public JSONObject getUse(int position) {
        return uses.optJSONObject(position);
    }

    public void setUses(JSONArray uses) {

        this.uses = uses;

        // A null argument is stored as an empty array, so the list sees 0 rows rather than
        // failing.
        if (this.uses == null) {
            this.uses = new JSONArray();
        }

        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return uses.length();
    }

    @Override
    public Object getItem(int position) {
        return getUse(position);
    }

    @Override
    public long getItemId(int position) {
        long id = 0;
        try {
            // A missing Custid gives 0. A null element throws, the exception is swallowed, and the
            // id stays 0.
            id = getUse(position).optLong("Custid");
        } catch (Exception e) {
        }
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AngelFundOilItemView itemView;
        if (convertView == null) {
            itemView = AngelFundOilItemViewImpl.create(context);
            convertView = itemView;
        } else {
            // The recycled view is cast without a check, so this adapter must only ever hand out
            // AngelFundOilItemView rows.
            itemView = (AngelFundOilItemView) convertView;
        }

        itemView.bind(getUse(position));
        return convertView;
    }

}
