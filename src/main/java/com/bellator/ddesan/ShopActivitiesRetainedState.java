/*
 * Holds an adapter and an untyped value together as plain public fields.
 */
package com.bellator.ddesan;

class ShopActivitiesRetainedState {
	public Object value;
	public com.bellator.ddesan.adapter.CampaignAdapter adapter;
}
