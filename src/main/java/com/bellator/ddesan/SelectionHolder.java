/*
 * Plain holder that pairs a selected value with its brand selector adapter.
 */
package com.bellator.ddesan;

import com.bellator.ddesan.adapter.BrandSelectorAdapter;

class SelectionHolder {
    public Object value;
    public BrandSelectorAdapter adapter;
}
