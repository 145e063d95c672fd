/*
 * List adapter that shows a JSON array of campaign entries. For each row it picks a hot activity
 * view or a shop activity view from the campaign_type of the nested Campaign object. setCampaigns
 * replaces the array and notifies the list. MainThreadCampaignAdapter extends this class and posts
 * that call to the main thread.
 */
package com.bellator.ddesan.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bellator.ddesan.view.HotActivityItemView;
import com.bellator.ddesan.view.HotActivityItemViewImpl;
import com.bellator.ddesan.view.NormalActivityItemView;
import com.bellator.ddesan.view.ShopActivityItemView;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;
import org.json.JSONArray;
import org.json.JSONObject;

@EBean
public class CampaignAdapter extends BaseAdapter {

    protected Context context = null;

    private JSONArray campaigns = new JSONArray();

    public CampaignAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the held array itself. Edits made through it reach the list only after a notify.
     */
    public JSONArray getCampaigns() {
        return campaigns;
    }

    public JSONObject getCampaign(int position) {
        return campaigns.optJSONObject(position);
    }

    @UiThread
    public void setCampaigns(JSONArray campaigns) {
        // Null input is replaced by an empty array, so getCount becomes 0. A non-null array is
        // logged before it is stored.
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
            // Reads campaign_id from the top-level entry, not from the nested Campaign object. A
            // missing field gives 0, and so does a non-object entry, through the caught exception.
            id = getCampaign(position).optLong("campaign_id");
        } catch (Exception e) {
        }
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        JSONObject campaignItemObj=getCampaign(position).optJSONObject("Campaign");

        // An entry without a Campaign object is treated as empty, so optInt yields 0 and the row
        // gets the shop view.
        if(campaignItemObj==null) campaignItemObj=new JSONObject();

        /*
        campaign_type 1 is shown with the hot activity view,
        any other type with the shop activity view
         */
        if (convertView == null) {
            // optInt also converts strings, so a campaign_type of "1" picks the hot view, while 2
            // or a missing type picks the shop view.
            if(1==campaignItemObj.optInt("campaign_type")){
                convertView  = HotActivityItemViewImpl.create(context) ;
                ((HotActivityItemView)convertView).bind(getCampaign(position));
            }else{
                // The view from NormalActivityItemView.create is bound as a ShopActivityItemView,
                // which is the same type the recycling check tests.
                convertView  = NormalActivityItemView.create(context) ;
                ((ShopActivityItemView)convertView).bindShop(getCampaign(position));
            }
        } else {
           if(1==campaignItemObj.optInt("campaign_type")){
               // BaseAdapter reports one view type by default, so the list may hand back a row
               // built for the other kind. Such a row is replaced rather than cast.
               if(!(convertView instanceof HotActivityItemView)){
                   convertView  = HotActivityItemViewImpl.create(context) ;
               }
               ((HotActivityItemView)convertView).bind(getCampaign(position));
           }else{
               if(!(convertView instanceof ShopActivityItemView)){
                   convertView  = NormalActivityItemView.create(context) ;
               }
               ((ShopActivityItemView)convertView).bindShop(getCampaign(position));
           }
        }

        return convertView;
    }

}
