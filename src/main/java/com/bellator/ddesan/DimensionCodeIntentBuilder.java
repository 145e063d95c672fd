/*
 * Builds the intent that opens DimensionCodeActivity_ with a code type extra. It starts the
 * activity for a result, through a support fragment when one is held.
 */
package com.bellator.ddesan;

import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class DimensionCodeIntentBuilder
    extends ActivityIntentBuilder<DimensionCodeIntentBuilder>
{

    private Fragment fragmentSupport_;

    public DimensionCodeIntentBuilder(Context context) {
        super(context, DimensionCodeActivity_.class);
    }

    public DimensionCodeIntentBuilder setCodeType(String codeType) {
        // The code type is carried under the extra key extraFlag.
        return super.extra("extraFlag", codeType);
    }

    @Override
    public void startForResult(int requestCode) {
        if (fragmentSupport_!= null) {
            fragmentSupport_.startActivityForResult(intent, requestCode);
        }  else {
            super.startForResult(requestCode);
        }
    }

}
