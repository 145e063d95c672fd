/*
 * Builds the intent that opens ChangeNicknameActivity_ and starts it for a result, sending the
 * launch through a support fragment when one is held so that the result goes back to that
 * fragment.
 */
package com.bellator.ddesan;

import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class ChangeNicknameIntentBuilder
    extends ActivityIntentBuilder<ChangeNicknameIntentBuilder>
{

    private Fragment fragmentSupport_;

    public ChangeNicknameIntentBuilder(Context context) {
        super(context, ChangeNicknameActivity_.class);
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
