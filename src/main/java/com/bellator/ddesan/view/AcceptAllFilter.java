/*
 * IntFilter whose accept returns true for every int, so no value is ever rejected.
 */
package com.bellator.ddesan.view;

class AcceptAllFilter
    implements  IntFilter
{

    @Override
    public boolean accept(int value) {
        return true;
    }

}
