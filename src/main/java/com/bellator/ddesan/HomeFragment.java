/*
 * Home screen fragment that shows the account icon and routes taps to the menu, shop activities,
 * personal code and my-activities screens. The HomeFragmentViews subclass binds the views and
 * wires the clicks.
 */
package com.bellator.ddesan;

import android.widget.ImageView;

import com.bellator.ddesan.prefs.AccountPref;
import com.pridevel.component.BaseFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EFragment(R.layout.frament_home)
public class HomeFragment extends BaseFragment {

    @App
    MainApplication app;
    @Pref
    AccountPref prefs;

    @ViewById(R.id.home_login_image)
    ImageView loginImage;

    @AfterViews
    protected void updateLoginImage() {
        // Clears the old drawable first, then hands the view to the SDK client to show the icon
        // stored in the account prefs.
        loginImage.setImageDrawable(null);
        app.getSdkClient().displayImage(prefs.getIcon().get(), loginImage);
    }

    @Click(R.id.home_login_image)
    protected void openMenu() {
        // Only a MainActivity host has a menu to show, so under any other activity the tap does
        // nothing.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showMenu();
        }
    }

    @Click(R.id.gasRefuelButton)
    protected void openShopActivities() {
        ShopActivitiesActivity_.intent(getActivity()).start();
    }

    @Click(R.id.dimension_code)
    protected void openDimensionCode() {
        DimensionCodeActivity_.intentBuilder(getActivity()).setCodeType("PERSONAL").start();
    }

    @Click(R.id.fragment_home_menu_orders)
    protected void openMyActivities() {
        MyActivitiesActivity_.createIntentBuilder(this).start();
    }
}
