/*
 * Expandable list adapter that shows brands grouped under names, all read from one JSON array.
 * setBrandGroups swaps the array and notifies the list. The list then calls getGroupCount,
 * getChildrenCount and the two view methods, and each of these finds the group's brands through
 * the same key lookup, so counts and rows agree. Group rows and brand rows are both formatted with
 * the brand_selector_group string.
 */
package com.bellator.ddesan.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.bellator.ddesan.R;

import java.util.Iterator;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@EBean
public class BrandSelectorAdapter extends BaseExpandableListAdapter {

    private Context context;
    private JSONArray groups = new JSONArray();
    private LayoutInflater inflater;

    /**
     * The inflater is taken from the context once, and every row inflation reuses it.
     */
    public BrandSelectorAdapter(Context context){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    // Each group is an object whose first key is the group name and maps to the array of its brands.
    public JSONObject getBrandItem(int groupPosition, int childPosition){
        // Starts as an empty object. An index past the group's array makes get throw
        // JSONException, and the method then returns this empty object instead of null.
        JSONObject item = new JSONObject();

        // This is null when the group position is out of range or the element is not an object.
        if(groups.optJSONObject(groupPosition) == null){
            return null;
        }

        Iterator iterator = groups.optJSONObject(groupPosition).keys();

        // A group object with no keys has no brands, so there is nothing to return.
        if(!iterator.hasNext()){
            return null;
        }

        try {
            // For [{"A":[{"name":"x"},{"name":"y"}]}], position (0,1) returns {"name":"y"} and
            // (0,5) returns {}.
            item = (JSONObject)groups.optJSONObject(groupPosition).optJSONArray(iterator.next().toString()).get(childPosition);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return item;
    }

    /**
     * Notifying the list must happen on the main thread. MainThreadBrandSelectorAdapter_ overrides
     * this method to post the call there.
     */
    @UiThread
    public void setBrandGroups(JSONArray groups) {

        // Null clears the adapter to an empty array, so the group count drops to 0.
        if(null != groups) {
            Log.i("bind",groups.toString());
            this.groups = groups;
        }else {
            this.groups = new JSONArray();
        }

        this.notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getBrandItem(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if(convertView == null){
            // Inflated without a parent. On recycled rows the text view is looked up again each
            // time.
            convertView = inflater.inflate(R.layout.item_expandable_listview_brand_selector, null);
        }

        TextView textView = (TextView)convertView.findViewById(R.id.brand_selector_list_item);
        // optString gives an empty name when the brand has no name field, so the row still shows
        // the formatted string.
        textView.setText(context.getResources().getString(R.string.brand_selector_group, getBrandItem(groupPosition, childPosition).optString("name")));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 for a missing or non-object group, and for a group with no keys. These are the
        // same cases where getBrandItem returns null.
        if(groups.optJSONObject(groupPosition) == null){
            return 0;
        }

        Iterator iterator = groups.optJSONObject(groupPosition).keys();

        if(!iterator.hasNext()){
            return 0;
        }

        // Counts only the array under the first key the iterator yields. Any other keys in the
        // group object are ignored.
        return groups.optJSONObject(groupPosition).optJSONArray(iterator.next().toString()).length();
    }

    @Override
    public Object getGroup(int groupPosition) {
        if(groups.optJSONObject(groupPosition) == null){
            return null;
        }

        Iterator iterator = groups.optJSONObject(groupPosition).keys();

        if(iterator.hasNext()){
            // The group item is its key name, not its brand array.
            return iterator.next();
        }

        return null;
    }

    @Override
    public int getGroupCount() {
        return groups.length();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView textView;

        if(convertView == null){
            convertView = inflater.inflate(R.layout.group_extandable_listview_brand_selector, null);
            textView = (TextView)convertView.findViewById(R.id.brand_selector_list_group);

            // The text view is kept in the tag, so recycled group rows skip findViewById.
            convertView.setTag(textView);
        }else{
            textView = (TextView)convertView.getTag();
        }

        // The group's key is formatted with the same brand_selector_group string that brand rows
        // use.
        textView.setText(context.getResources().getString(R.string.brand_selector_group, getGroup(groupPosition).toString()));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which name other brands once the groups change.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
