/*
 * Plain holder that pairs a saved superclass state object with the order adapter.
 */
package com.bellator.ddesan;

import com.bellator.ddesan.adapter.CampaignCardAdapter;

class ResultHolder {

    public Object superState;
    public CampaignCardAdapter orderAdapter;

}
