/*
 * List adapter that shows a JSON array of campaign entries as MyActivitiesItemView cards. Its
 * context comes from CampaignCardAdapterBean, which sets it on creation. setCampaigns replaces the
 * data and notifies the list.
 */
package com.bellator.ddesan.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bellator.ddesan.view.MyActivitiesItemView;
import com.bellator.ddesan.view.MyActivitiesItemViewImpl;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.json.JSONArray;
import org.json.JSONObject;

@EBean
public class CampaignCardAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount is 0 before setCampaigns is first called.
     */
    private JSONArray campaigns = new JSONArray();

    @RootContext
    Context context;

    public JSONArray getCampaigns() {
        return campaigns;
    }

    public JSONObject getCampaign(int position) {
        return campaigns.optJSONObject(position);
    }

    /**
     * Nothing here posts to another thread, so the caller's own thread is the one that notifies
     * the list.
     */
    public void setCampaigns(JSONArray campaigns) {
        if (campaigns != null) {
            Log.i("bind",campaigns.toString());
            this.campaigns = campaigns;
        }else{
            this.campaigns = new JSONArray();
        }

        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return campaigns.length();
    }

    @Override
    public Object getItem(int position) {
        return getCampaign(position);
    }

    @Override
    public long getItemId(int position) {
        long id = 0;
        try {
            // Takes campaign_id from the entry. It is 0 when the field is absent or when the entry
            // is not an object.
            id = getCampaign(position).optLong("campaign_id");
        } catch (Exception e) {
        }
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyActivitiesItemView campaignView;
        if (convertView == null) {
            campaignView = MyActivitiesItemViewImpl.create(context) ;
            convertView = campaignView;
        } else {
            // The recycled view is cast without a check, so every card must be a
            // MyActivitiesItemView.
            campaignView = (MyActivitiesItemView) convertView;
        }

        campaignView.bind(getCampaign(position));
        return convertView;
    }

}
