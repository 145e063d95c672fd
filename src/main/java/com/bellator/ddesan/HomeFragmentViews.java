/*
 * Concrete HomeFragment that holds the inflated root view, binds the login image and attaches
 * click listeners once the view exists. onCreate registers the fragment with its own notifier, and
 * onViewCreated fires that notifier. onViewChanged then looks up views through findViewById on the
 * stored root, wires the listeners and refreshes the login image. The root is cleared in
 * onDestroyView, so lookups before creation or after destruction return null.
 */
package com.bellator.ddesan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.bellator.ddesan.prefs.AccountPref;

public final class HomeFragmentViews extends com.bellator.ddesan.HomeFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    private View rootView;

    private void init(Bundle savedInstanceState) {
        prefs = new AccountPref(this.getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = MainApplication_.getInstance();
    }

    @Override
    public View findViewById(int id) {
        return ((rootView == null)?null:rootView.findViewById(id));
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in before init, so registerOnViewChangedListener lands on
        // this fragment's notifier. It is restored afterwards, so other components' registrations
        // are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        // init runs before super.onCreate, so prefs and app are set before any base-class onCreate
        // code.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Falls back to inflating frament_home when the base class supplies no view.
            rootView = inflater.inflate(R.layout.frament_home, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        loginImage = (ImageView) hasViews.findViewById(R.id.home_login_image);
        View viewGasRefuelButton = hasViews.findViewById(R.id.gasRefuelButton);
        // Each view may be missing from the layout, so a listener is attached only to a view that
        // was found.
        if (viewGasRefuelButton!= null) {
            viewGasRefuelButton.setOnClickListener(new HomeShopClickListener(this));
        }
        View viewFragmentHomeMenuOrders = hasViews.findViewById(R.id.fragment_home_menu_orders);
        if (viewFragmentHomeMenuOrders!= null) {
            viewFragmentHomeMenuOrders.setOnClickListener(new HomeOrdersClickListener(this));
        }
        View viewDimensionCode = hasViews.findViewById(R.id.dimension_code);
        if (viewDimensionCode!= null) {
            viewDimensionCode.setOnClickListener(new HomeDimensionClickListener(this));
        }
        if (loginImage!= null) {
            loginImage.setOnClickListener(new HomeMenuClickListener(this));
        }
        updateLoginImage();
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notifier.notifyViewChanged(this);
    }

}
