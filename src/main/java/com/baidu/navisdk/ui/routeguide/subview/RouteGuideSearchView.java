/*
 * Shows a search panel during route guidance, inflated into a given container. Each of four
 * catalog buttons starts a nearby POI search by catalog code. Results arrive in poiSearchObserver,
 * are drawn as points on map layer 4, and the map is centered on the search circle. showPoi picks
 * a hit from the shared PoiSearchModel and shows it in a detail panel, and tapping that panel adds
 * the hit as a via point. startPreview, handleBack and the back layouts switch between preview and
 * guidance through RouteGuideFSM, with inPreview choosing the back path. The constructor registers
 * the observer with the shared BNPoiSearcher, and release must remove it.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.poisearch.BNPoiSearcher;
import com.baidu.navisdk.comapi.poisearch.BNPoiSearcherObserver;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.PoiSearchModel;
import com.baidu.navisdk.model.datastruct.SearchCircle;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.ui.routeguide.control.RouteGuideController;
import com.baidu.navisdk.ui.routeguide.control.RouteGuideMapController;
import com.baidu.navisdk.ui.routeguide.control.RouteGuideViewController;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.basestruct.MapStatus;
import com.baidu.nplatform.comjni.tools.JNITools;
import com.bellator.ddesan.R;

import java.util.ArrayList;

public class RouteGuideSearchView extends BaseSubView implements View.OnClickListener {
	/**
	 * The constructor adds rootView to this container and release removes it.
	 */
	private ViewGroup container;
	private View rootView;
	Activity activity;
	private LinearLayout backLayout;
	private TextView activityText;
	private LinearLayout catalogPanelLayout;
	private RelativeLayout firstCatalogLayout;
	private ImageView firstCatalogIcon;
	private TextView firstCatalogText;
	private RelativeLayout secondCatalogLayout;
	private ImageView secondCatalogIcon;
	private TextView secondCatalogText;
	private RelativeLayout thirdCatalogLayout;
	private ImageView thirdCatalogIcon;
	private TextView thirdCatalogText;
	private RelativeLayout fourthCatalogLayout;
	private ImageView fourthCatalogIcon;
	private TextView fourthCatalogText;
	/**
	 * Three dividers recolored by applyTheme; null entries are skipped there.
	 */
	private View[] dividerViews;
	private RelativeLayout poiDetailLayout;
	private TextView poiHintText;
	private TextView poiNameText;
	private ImageView poiCloseIcon;
	private LinearLayout previewBackLayout;
	/**
	 * Hex strings without a prefix, one per catalog button at indexes 0 to 3; onClick prepends
	 * "0x" before decoding.
	 */
	private String[] catalogCodes;
	private String[] gridviewCodes;
	ImageButton backButton;
	
	/**
	 * Stays -1 until a catalog button is clicked, then holds that button's index 0 to 3. Mode 3
	 * widens the search radius, and the value is also passed to updateBkgCache.
	 */
	private int searchMode = -1;
	int searchCatalog;
	/**
	 * Set by searchSpace and read by centerMapOnSearch when results arrive, so centering always
	 * uses the latest search's circle.
	 */
	SearchCircle searchCircle;
	/**
	 * 0 searches around the current position, falling back to the screen center. Any other value
	 * searches around the screen center.
	 */
	int locationMode = 0;
	/**
	 * Only retrySearchIfPending reads this flag.
	 */
	boolean pendingSearch;

	/**
	 * Set by showPoi and passed to addViaPointToRoute when the detail panel is tapped.
	 */
	private SearchPoi selectedPoi;
	private boolean inPreview = false;
	
	public RouteGuideSearchView(Activity activity,ViewGroup container, SubViewHost host) {
		this.activity = activity;
		this.host = host;
		this.container = container;
		rootView = JarUtils.inflate(activity, R.layout.activity_personal, null);
		backLayout = (LinearLayout) rootView.findViewById(R.id.menu_my);
		activityText = (TextView) rootView.findViewById(R.id.menu_activity);
		catalogPanelLayout = (LinearLayout) rootView.findViewById(R.id.menu_orders);
		firstCatalogLayout = (RelativeLayout) rootView.findViewById(R.id.menu_angel);
		firstCatalogIcon = (ImageView) rootView.findViewById(R.id.menu_angel_fund);
		firstCatalogText = (TextView) rootView.findViewById(R.id.menu_file);
		secondCatalogLayout = (RelativeLayout) rootView.findViewById(R.id.menu_change_password);
		secondCatalogIcon = (ImageView) rootView.findViewById(R.id.menu_check_for_updates);
		secondCatalogText = (TextView) rootView.findViewById(R.id.menu_cache_remover);
		thirdCatalogLayout = (RelativeLayout) rootView.findViewById(R.id.menu_contact_us);
		thirdCatalogIcon = (ImageView) rootView.findViewById(R.id.menu_contact_us_title);
		thirdCatalogText = (TextView) rootView.findViewById(R.id.menu_contact_tel);
		fourthCatalogLayout = (RelativeLayout) rootView.findViewById(R.id.activity_shop);
		fourthCatalogIcon = (ImageView) rootView.findViewById(R.id.activity_shop_name);
		fourthCatalogText = (TextView) rootView.findViewById(R.id.activity_without_time);
		dividerViews = new View[3];
		dividerViews[0] = rootView.findViewById(R.id.menu_setting);
		dividerViews[1] = rootView.findViewById(R.id.menu_cleared_cache);
		dividerViews[2] = rootView.findViewById(R.id.menu_contact_us_ok);
		poiDetailLayout = (RelativeLayout) rootView.findViewById(R.id.activity_gas);
		poiHintText = (TextView) rootView.findViewById(R.id.activity_description);
		poiNameText = (TextView) rootView.findViewById(R.id.activity_join_activity);
		poiCloseIcon = (ImageView) rootView.findViewById(R.id.activity_distance);
		previewBackLayout = (LinearLayout) rootView.findViewById(R.id.menu_red_packet);
		
		// Starts with the detail panel hidden and the back layout shown instead of the preview one.
		// Until the first search, hits, selection and preview are all empty.
		poiDetailLayout.setVisibility(View.GONE);
		showPreviewBackLayout(false);
		
		backButton = (ImageButton) rootView.findViewById(R.id.activity_tips_quota_got);
		// The back button starts invisible and unclickable. setButtonVisible and applyTheme change
		// it later.
		backButton.setVisibility(View.INVISIBLE);
		backButton.setClickable(false);
		setButtonImage(2130837772);
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				handleBack();
			}
		});

		// catalogCodes needs at least four entries, since onClick reads indexes 0 to 3.
		catalogCodes = JarUtils.getResources().getStringArray(R.id.webview);
		gridviewCodes = JarUtils.getResources().getStringArray(R.id.gridview);

		backLayout.setOnClickListener(this);
		firstCatalogLayout.setOnClickListener(this);
		secondCatalogLayout.setOnClickListener(this);
		thirdCatalogLayout.setOnClickListener(this);
		fourthCatalogLayout.setOnClickListener(this);

		poiCloseIcon.setOnClickListener(this);
		poiDetailLayout.setOnClickListener(this);
		previewBackLayout.setOnClickListener(this);
		
		// Every search on the shared searcher reports to this observer until release deletes it,
		// so each constructed view must be released.
		BNPoiSearcher.getInstance().setObserver(poiSearchObserver);
		pendingSearch = false;
		// The panel is attached last, after all its views are found and listeners set.
		this.container.addView(rootView);
	}
	
	/**
	 * Pushes each POI's view point into the background cache for layer 4, redraws that layer and
	 * recenters the map. An empty list instead clears the cache and layer 4 and skips centering.
	 * pois must not be null.
	 */
	private void updateBkgLayer(ArrayList<SearchPoi> pois) {
		LogUtil.e("RouteGuide", "updateBkgLayer()");
		ArrayList<GeoPoint> bkgPtList = new ArrayList<GeoPoint>();
		bkgPtList.clear();

		if (pois.size() == 0) {
			// The empty list is still pushed with the current searchMode before the cache is
			// cleared.
			BNPoiSearcher.getInstance().updateBkgCache(bkgPtList, searchMode);
			BNPoiSearcher.getInstance().clearBkgCache();
			RouteGuideMapController.getInstance().clearLayer(4);
			return;
		}
		for (SearchPoi poi : pois) {
			GeoPoint point = poi.mViewPoint;
			bkgPtList.add(point);
		}
		BNMapController.getInstance().showLayer(4, true);
		BNPoiSearcher.getInstance().updateBkgCache(bkgPtList, searchMode);
		BNMapController.getInstance().updateLayer(4);
		centerMapOnSearch(pois);
	}

	/**
	 * Centers on the search circle's center, not on any POI. The map is set to level 15 with no
	 * tilt or offset, and 500 is passed to setMapStatus. searchSpace must have run first so
	 * searchCircle is set.
	 */
	private void centerMapOnSearch(ArrayList<SearchPoi> pois) {
		MapStatus ms = RouteGuideMapController.getInstance().getMapStatus();
		if (ms != null) {
			// The E6 coordinates are divided by 100000.0 before LL2MC, and its MCx and MCy values
			// become the map center.
			Bundle cp = JNITools.LL2MC(searchCircle.mCenter.getLongitudeE6() / 100000.0, searchCircle.mCenter.getLatitudeE6() / 100000.0);
			ms._CenterPtX = cp.getInt("MCx");
			ms._CenterPtY = cp.getInt("MCy");
			ms._Level = 15.0f;
			ms._Rotation = 1;
			ms._Overlooking = 0;
			ms._Xoffset = 0;
			ms._Yoffset = 0;
		}
		RouteGuideMapController.getInstance().setMapStatus(ms, 500);
	}
	
	/**
	 * errCode 0 means success, with data as the POI list. Any code except 0 and 2 first clears the
	 * background points and layer 4. Example: errCode 1 clears layer 4 and shows the no-result
	 * toast, while errCode 2 keeps the existing points and shows the offline no-result toast.
	 */
	private BNPoiSearcherObserver poiSearchObserver = new BNPoiSearcherObserver() {

		@SuppressWarnings("unchecked")
		@Override
		public boolean OnTipsMessage(int errCode, int netMode, int poiNums, int errNums, Object data) {
			LogUtil.e("RouteGuide", "onTipsMessage. errCode = " + errCode + " netMode = " + netMode + " poiNums = " + poiNums
					+ " errNums = " + errNums);
			if (errCode == 0) {
				RouteGuideViewController.getInstance().dismissLoading();
			} else if (errCode != 2) {
				ArrayList<GeoPoint> bkgPtList = new ArrayList<GeoPoint>();
				BNPoiSearcher.getInstance().updateBkgCache(bkgPtList, searchMode);
				BNPoiSearcher.getInstance().clearBkgCache();
				RouteGuideMapController.getInstance().clearLayer(4);
			}
            
            // A cast failure, or a null list reaching updateBkgLayer, is caught here, so the
            // callback still returns true.
            try {
                switch (errCode) {
                case 0:
                    updateBkgLayer((ArrayList<SearchPoi>) data);
                    RouteGuideViewController.getInstance().dismissLoading();
                    break;

                case 1:
                	TipTool.onCreateToastDialog(activity, JarUtils.getResources().getString(R.string.route_guide_search_no_result));
                    break;
                case 2:
                    TipTool.onCreateToastDialog(activity, JarUtils.getResources().getString(R.string.route_guide_search_offline_no_result));
                    break;
                default:
                    break;
                }
            } catch (Exception e) {
                
            }
            
			return true;
		}
		
		@Override
		public boolean OnGetList(final int count, final Object data) {
            return true;
		}

		@Override
		public boolean OnUploadLocResult(int seq, int state) {
			return false;
		}
	};
	/**
	 * Passes whatever selectedPoi holds; a refused via point is only logged.
	 */
	private void addViaPointToRoute() {
		if (!RouteGuideController.getInstance().addViaPoint(selectedPoi)) {
			LogUtil.e("RouteGuide", "addViaPtToCalcRoute Failed");
		}
	}
	
	/**
	 * The two back layouts swap places. The plain back layout is made INVISIBLE, not GONE, so the
	 * layout does not shift. Does nothing if either view is missing.
	 */
	private void showPreviewBackLayout(boolean show){
		if(previewBackLayout != null && backLayout != null){
			if(show){
				previewBackLayout.setVisibility(View.VISIBLE);
				backLayout.setVisibility(View.INVISIBLE);
			}else{
				previewBackLayout.setVisibility(View.INVISIBLE);
				backLayout.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Hides the detail panel, shows loading and cancels any running query. Then it builds the
	 * search circle, picks offline or online mode and starts an async catalog search whose results
	 * reach poiSearchObserver. Both early exits dismiss the loading indicator themselves.
	 */
	private void searchSpace() {
		if(poiDetailLayout != null){
			poiDetailLayout.setVisibility(View.GONE);
		}
		RouteGuideViewController.getInstance().showLoading(JarUtils.getResources().getString(2131230758));
		BNPoiSearcher.getInstance().cancelQuery();
		GeoPoint center = new GeoPoint();
		
		// For the screen-center fallback, the status bar height is removed before halving the
		// height. Example: 1080 by 1920 px with a 60 px bar gives the point (540, 930).
		int status = ScreenUtil.getStatusBarHeight(activity);
		if (locationMode == 0) {
			center = RouteGuideController.getInstance().getCurrentPoint();
			// An invalid current position falls back to the screen center.
			if (!center.isValid()) {
				center = RouteGuideMapController.getInstance().screenToGeoPoint(ScreenUtil.getWidth(activity) / 2, (ScreenUtil.getHeight(activity) - status) / 2);
			}
		} else {
			center = RouteGuideMapController.getInstance().screenToGeoPoint(ScreenUtil.getWidth(activity) / 2, (ScreenUtil.getHeight(activity) - status) / 2);
		}

		// The radius is 5000 for modes 0 to 2 and 60000 for mode 3, the fourth catalog.
		int radius = 5000;
		if (searchMode == 3) {
			radius = 60000;
		}
		searchCircle = new SearchCircle(center, radius);

		// 0 = offline search, 1 = online search
		int netMode;
		// Offline is used whenever isCreateSuccess(0) is true; otherwise the search goes online.
		boolean isSupportLocalSearch = BNPoiSearcher.getInstance().isCreateSuccess(0);
		LogUtil.e("RouteGuide", "searchSpace. isSupportLocalSearch = " + isSupportLocalSearch);
		if (isSupportLocalSearch) {
			netMode = 0;
			LogUtil.e("RouteGuide", "searchSpace. asynGetPoiByPoint, netMode = NL_Net_Mode_OffLine");
		} else {
			netMode = 1;
			LogUtil.e("RouteGuide", "searchSpace. asynGetPoiByPoint, netMode = NL_Net_Mode_OnLine");
		}

		// Quality is 100 offline and 20 online.
		int quality = 0;
		if (netMode == 0) {
			quality = 100;
		} else if (netMode == 1) {
			quality = 20;
		}
		// Only online mode needs a network; offline searches go ahead without one.
		if((!NetworkUtils.isNetworkAvailable(activity)) && netMode == 1){
			TipTool.onCreateToastDialog(activity, JarUtils.getResources().getString(2131230757));
			RouteGuideViewController.getInstance().dismissLoading();
			return;
		}
		LogUtil.e("RouteGuide", "searchSpace by catalog:" + searchCatalog + " center:" + searchCircle + " in netMode:" + netMode);
		// If the request is refused, loading is dismissed at once. If it is accepted, loading
		// stays until the observer reports errCode 0.
		if (!BNPoiSearcher.getInstance().asynSpaceSearchByCatalog(searchCatalog, searchCircle, quality, netMode)) {
			RouteGuideViewController.getInstance().dismissLoading();
		}

	}
	
	
	/**
	 * Fires the same FSM event string as handleBack, then restores and refreshes the guidance
	 * views and leaves preview mode. Both the preview back layout and handleBack in preview come
	 * here.
	 */
	private void handleBackButton() {
	    RouteGuideFSM.getInstance().run("[\u8fd4\u56de]\u6309\u94ae\u70b9\u51fb");
		RouteGuideViewController.getInstance().restoreGuideViews();
		RouteGuideViewController.getInstance().refreshGuideViews();
		inPreview = false;
	}
    
    /**
     * id is a drawable resource id looked up through JarUtils resources.
     */
    public void setButtonImage(int id) {
        backButton.setImageDrawable(JarUtils.getResources().getDrawable(id));
    }
    
    /**
     * Hides with GONE rather than INVISIBLE, so the button takes no space.
     */
    public void setButtonVisible(boolean isVisible) {
    	if (backButton != null) {
    		if (isVisible) {
        		backButton.setVisibility(View.VISIBLE);
        	} else {
        		backButton.setVisibility(View.GONE);
        	}
		}
    }
    
	/**
	 * Takes the hit at poiIndex from the shared PoiSearchModel, centers the map on it with 300
	 * passed to setMapStatus, and shows its name. A null list or an index past the end returns
	 * early with selectedPoi reset and the panel unchanged. Example: with 5 hits, index 5 is more
	 * than 4 and returns. poiIndex must not be negative.
	 */
	public void showPoi(int poiIndex) {
		LogUtil.e("RouteGuide", "poiIndex = " + poiIndex);
		PoiSearchModel model = (PoiSearchModel) NaviDataEngine.getInstance().getModel("PoiSearchModel");
		selectedPoi = new SearchPoi();
		if (model.getPoiList() == null || poiIndex > model.getPoiList().size() - 1) {
			return;
		}
		selectedPoi = model.getPoiList().get(poiIndex);
		
		MapStatus st = RouteGuideMapController.getInstance().getMapStatus();
		if (st != null) {
			Bundle cp = JNITools.LL2MC(selectedPoi.mViewPoint.getLongitudeE6() / 100000.0,
					selectedPoi.mViewPoint.getLatitudeE6() / 100000.0);
			st._CenterPtX = cp.getInt("MCx");
			st._CenterPtY = cp.getInt("MCy");
			// Unlike centerMapOnSearch, the zoom level is left unchanged.
			st._Rotation = 1;
			st._Overlooking = 0;
			st._Xoffset = 0;
			st._Yoffset = 0;
		}
		RouteGuideMapController.getInstance().setMapStatus(st,300);
		
		poiDetailLayout.setVisibility(View.VISIBLE);
		// The preview back layout stays up only while previewing.
		showPreviewBackLayout(inPreview);
		poiCloseIcon.setVisibility(View.VISIBLE);
		poiNameText.setText(selectedPoi.mName);
	}
	
	public void applyTheme(boolean isDayMode) {
		// Nothing is themed unless every view listed here is non-null. The catalog layouts and
		// icons are not part of this check.
		if (backLayout != null && backButton != null && catalogPanelLayout != null && poiDetailLayout != null
				&& firstCatalogText != null && secondCatalogText != null
				&& fourthCatalogText != null && thirdCatalogText != null && poiHintText != null && poiNameText != null
				&& activityText != null) {
			backLayout.setBackgroundDrawable(isDayMode ? JarUtils.getResources().getDrawable(
					R.drawable.bg_green_stroke_button_light) : JarUtils.getResources().getDrawable(
					R.drawable.bg_green_stroke_button));
			backButton.setBackgroundDrawable(isDayMode ? JarUtils.getResources().getDrawable(
					R.drawable.bg_green_stroke_button_light) : JarUtils.getResources().getDrawable(
					R.drawable.bg_green_stroke_button));
			if (backButton.isClickable()) {
				backButton.setImageDrawable(isDayMode ? JarUtils.getResources().getDrawable(2130837773) : JarUtils
					.getResources().getDrawable(2130837772));
			} else {
				backButton.setImageDrawable(isDayMode ? JarUtils.getResources().getDrawable(2130837773) : JarUtils
						.getResources().getDrawable(2130837772));
			}
			
			catalogPanelLayout.setBackgroundDrawable(isDayMode ? JarUtils.getResources().getDrawable(
					R.drawable.bg_green_stroke_button_light) : JarUtils.getResources().getDrawable(
					R.drawable.bg_green_stroke_button));
			poiDetailLayout.setBackgroundDrawable(isDayMode ? JarUtils.getResources().getDrawable(
					R.drawable.bg_green_stroke_button_light) : JarUtils.getResources().getDrawable(
					R.drawable.bg_green_stroke_button));
			firstCatalogLayout.setBackgroundDrawable(isDayMode ? JarUtils.getResources().getDrawable(
					2130837581) : JarUtils.getResources().getDrawable(
					2130837582));
			secondCatalogLayout.setBackgroundDrawable(isDayMode ? JarUtils.getResources().getDrawable(
					2130837581) : JarUtils.getResources().getDrawable(
					2130837582));
			fourthCatalogLayout.setBackgroundDrawable(isDayMode ? JarUtils.getResources().getDrawable(
					2130837581) : JarUtils.getResources().getDrawable(
					2130837582));
			thirdCatalogLayout.setBackgroundDrawable(isDayMode ? JarUtils.getResources().getDrawable(
					2130837581) : JarUtils.getResources().getDrawable(
					2130837582));
			// Colors are ARGB ints. Catalog, hint and activity text share one day shade, and the
			// POI name uses its own day and night pair.
			firstCatalogText.setTextColor(isDayMode?0xff3F484B:0xff88969E);
			secondCatalogText.setTextColor(isDayMode?0xff3F484B:0xff88969E);
			fourthCatalogText.setTextColor(isDayMode?0xff3F484B:0xff88969E);
			thirdCatalogText.setTextColor(isDayMode?0xff3F484B:0xff88969E);
			
			poiHintText.setTextColor(isDayMode?0xff3F484B:0xff7D8487);
			poiNameText.setTextColor(isDayMode?0xff333333:0xffB2DDC1);
			
			secondCatalogIcon.setImageDrawable(isDayMode ? JarUtils.getResources().getDrawable(
					2130837777) : JarUtils.getResources().getDrawable(
					2130837776));
			firstCatalogIcon.setImageDrawable(isDayMode ? JarUtils.getResources().getDrawable(
					2130837769) : JarUtils.getResources().getDrawable(
					2130837768));
			thirdCatalogIcon.setImageDrawable(isDayMode ? JarUtils.getResources().getDrawable(
					2130837771) : JarUtils.getResources().getDrawable(
					2130837770));
			fourthCatalogIcon.setImageDrawable(isDayMode ? JarUtils.getResources().getDrawable(
					2130837775) : JarUtils.getResources().getDrawable(
					2130837774));
			activityText.setTextColor(isDayMode?0xff3F484B:0xff88969E);
			
			// Null dividers are skipped one by one rather than cancelling the whole theme.
			for (int i = 0; i < dividerViews.length; i++) {
				if (dividerViews[i] != null) {
					dividerViews[i].setBackgroundDrawable(isDayMode ? JarUtils.getResources().getDrawable(
							2130837755) : JarUtils.getResources().getDrawable(
							2130837756));
				}
			}
		}
	}
	
	/**
	 * Once rootView is null, show and hide only delegate to BaseSubView. The observer is removed
	 * even when the view was already detached, so a second call is harmless for the view.
	 */
	public void release() {
		if (container != null && rootView != null) {
			container.removeView(rootView);
			rootView = null;
		}
		BNPoiSearcher.getInstance().deleteObserver(poiSearchObserver);
	}

	@Override
	protected void show() {
		// The null check keeps show usable after release.
		if (rootView != null) {
			rootView.setVisibility(View.VISIBLE);
		}
		super.show();
	}

	@Override
	protected void hide() {
		if (rootView != null) {
			rootView.setVisibility(View.GONE);
		}
		super.hide();
	}
	
	/**
	 * Repeats searchSpace with the catalog and mode of the last click.
	 */
	public void retrySearchIfPending() {
		if (pendingSearch) {
			searchSpace();
		}
	}

	/**
	 * inPreview must be set before any later showPoi(), which keys the preview back layout on it.
	 * Shows layers 3 and 4 and hides layer 14 while zoomed to the whole route.
	 */
	public void startPreview() {
		inPreview = true;
		showPreviewBackLayout(true);
		// Zooms to the whole route before layer 3 is updated and shown.
		zoomToRouteBounds();
		RouteGuideMapController.getInstance().updateLayer(3);
		RouteGuideMapController.getInstance().showLayer(3, true);
		RouteGuideMapController.getInstance().showLayer(4, true);
		RouteGuideMapController.getInstance().showLayer(14, false);
		
	}

	private void zoomToRouteBounds() {
		BNRoutePlaner.getInstance().zoomToRouteBound();
	}

	/**
	 * In preview, the full restore path runs. Otherwise only the FSM event fires, and inPreview
	 * stays false.
	 */
	public void handleBack() {
		if (inPreview) {
			handleBackButton();
		} else {
			RouteGuideFSM.getInstance().run("[\u8fd4\u56de]\u6309\u94ae\u70b9\u51fb");
		}
	}
	
	@Override
	public void onClick(View view) {
		// Each catalog button decodes its code as hex and takes its index as searchMode. Example:
		// a code "1A" becomes Integer.decode("0x1A") = 26.
		int id = view.getId();
		if (R.id.menu_my == id) {
			handleBack();
		} else if (R.id.menu_angel == id) {
			// The catalog and searchMode are set before searchSpace() reads them.
			searchCatalog = Integer.decode("0x"+catalogCodes[0]);
			searchMode = 0;
			searchSpace();
		} else if (R.id.menu_change_password == id) {
			searchCatalog = Integer.decode("0x"+catalogCodes[1]);
			searchMode = 1;
			searchSpace();
		} else if (R.id.menu_contact_us == id) {
			searchCatalog = Integer.decode("0x"+catalogCodes[2]);
			searchMode = 2;
			searchSpace();
		} else if (R.id.activity_shop == id) {
			searchCatalog = Integer.decode("0x"+catalogCodes[3]);
			searchMode = 3;
			searchSpace();
		} else if (R.id.activity_distance == id) {
			// Closing only hides the panel; selectedPoi keeps its value.
			poiDetailLayout.setVisibility(View.GONE);
		} else if (R.id.activity_gas == id) {
			// Tapping the detail panel adds the selected POI to the route as a via point.
			addViaPointToRoute();
		} else if (R.id.menu_red_packet == id) {
			// The preview back layout always takes the full restore path, whatever inPreview
			// holds.
			handleBackButton();
		}
	}
}
