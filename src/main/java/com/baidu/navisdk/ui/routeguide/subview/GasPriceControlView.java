/*
 * Runs three image buttons found in a given root view: two on/off toggles and one full-view
 * button. A click on a toggle flips its stored flag and redraws its icon for the new state. The
 * new state is then passed to an optional listener. A full-view click is only passed on. A
 * separate touch listener swaps each button's background between a pressed and a normal drawable.
 * Every drawable choice depends on the shared dayStyle flag, so setDayStyle re-applies all
 * backgrounds and icons, while updateZoomButtons sets both toggles from the map's zoom level.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.navisdk.ui.routeguide.control.RouteGuideMapController;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.bellator.ddesan.R;

/**
 * Zoom-in, zoom-out and full-view icon buttons inside zoomLayout. The two zoom buttons are on/off
 * toggles that report their new state; the full-view button only reports a click.
 */
public class GasPriceControlView {
	Context context;
	private RelativeLayout zoomLayout = null;
	/**
	 * All three icons share clickListener and touchListener, which tell them apart by view id.
	 */
	ImageView zoomInIcon = null;  
	ImageView zoomOutIcon = null;
	ImageView fullViewIcon = null;
	private View zoomDividerView = null;
	private View fullViewDividerView = null;
	
	/**
	 * rootView must contain all six ids, since each found view is used without a null check. Field
	 * initializers run before this body, so clickListener and touchListener are already built when
	 * they are attached here.
	 */
	public GasPriceControlView(Context context, View rootView){
		this.context = context;
		zoomLayout = (RelativeLayout) rootView.findViewById(R.id.activity_pay_price_money);
		zoomInIcon = (ImageView) rootView.findViewById(R.id.activity_detail_gas_price); 
		zoomOutIcon = (ImageView) rootView.findViewById(R.id.activity_detail_gas_pay_price_hint);
		fullViewIcon = (ImageView) rootView.findViewById(R.id.activity_detail_old_price);
		zoomDividerView = rootView.findViewById(R.id.activity_detail_gas_pay_price);
		fullViewDividerView = rootView.findViewById(R.id.activity_detail_old_price_hint);
		zoomInIcon.setOnClickListener(clickListener);
		zoomOutIcon.setOnClickListener(clickListener);
		fullViewIcon.setOnClickListener(clickListener);
		zoomInIcon.setOnTouchListener(touchListener);
		zoomOutIcon.setOnTouchListener(touchListener);
		fullViewIcon.setOnTouchListener(touchListener);
	}

	/**
	 * The toggle is flipped before the listener is called, so the listener gets the new state.
	 * Example: with zoomInOn true, a click stores false, draws the off icon and calls
	 * onZoomInClick(false).
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.activity_detail_gas_price){
				updateZoomInButton(!zoomInOn);
				// The listener is optional; without one the icon still flips.
				if(listener != null)
					listener.onZoomInClick(zoomInOn);
			}else if(v.getId() == R.id.activity_detail_gas_pay_price_hint){
				updateZoomOutButton(!zoomOutOn);
				
				if(listener != null)
					listener.onZoomOutClick(zoomOutOn);
			}else if(v.getId() == R.id.activity_detail_old_price){
				
				if(listener != null)
					listener.onFullViewClick();
			}
		}
	};
	
	private View.OnTouchListener touchListener = new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if(event.getActionMasked() == MotionEvent.ACTION_DOWN){
				if(v.getId() == R.id.activity_detail_gas_price){
					// On press each button gets its selected background for the current style. On
					// release it gets back the normal background, the same pair setDayStyle
					// applies.
					zoomInIcon.setBackgroundDrawable(dayStyle ?JarUtils.getResources().getDrawable(
							R.drawable.icon_gas_price_selected_bg) : JarUtils.getResources().getDrawable(
							R.drawable.icon_gas_price_selected_bg_night));
				}else if(v.getId() == R.id.activity_detail_gas_pay_price_hint){
					zoomOutIcon.setBackgroundDrawable(dayStyle ?JarUtils.getResources().getDrawable(
							R.drawable.icon_gas_pay_price_icon_selected_bg) : JarUtils.getResources().getDrawable(
							R.drawable.icon_gas_pay_price_icon_selected_bg_night));
				}else if(v.getId() == R.id.activity_detail_old_price){
					fullViewIcon.setBackgroundDrawable(dayStyle ?JarUtils.getResources().getDrawable(
							R.drawable.icon_old_price_selected_bg) : JarUtils.getResources().getDrawable(
							R.drawable.icon_old_price_selected_bg_night));
				}
				
			}else if(event.getActionMasked() == MotionEvent.ACTION_UP){
				if(v.getId() == R.id.activity_detail_gas_price){
					zoomInIcon.setBackgroundDrawable(dayStyle ?JarUtils.getResources().getDrawable(
							2130837590) : JarUtils.getResources().getDrawable(
							2130837591));
				}else if(v.getId() == R.id.activity_detail_gas_pay_price_hint){
					zoomOutIcon.setBackgroundDrawable(dayStyle ?JarUtils.getResources().getDrawable(
							2130837596) : JarUtils.getResources().getDrawable(
							2130837597));
				}else if(v.getId() == R.id.activity_detail_old_price){
					fullViewIcon.setBackgroundDrawable(dayStyle ?JarUtils.getResources().getDrawable(
							2130837611) : JarUtils.getResources().getDrawable(
							2130837612));
				}
			}
			// Returning false leaves the touch unconsumed, so the view's own click handling still
			// runs and clickListener fires on release.
			return false;
		}
	};
	
	
	/**
	 * Both toggles start as on. The click handler reads these flags to compute the next state, and
	 * setDayStyle reads them to redraw the current one.
	 */
	private boolean zoomInOn = true;
	private boolean zoomOutOn = true;
	private boolean dayStyle = true;//true表示白天，false表示夜晚
	
	/**
	 * The state is stored before drawing so a later setDayStyle can redraw it. The drawable pair
	 * is chosen by dayStyle.
	 */
	private void updateZoomInButton(boolean show){
		zoomInOn = show;
		if(show){
			zoomInIcon.setImageDrawable(dayStyle ?JarUtils.getResources().getDrawable(
					2130837600) : JarUtils.getResources().getDrawable(
					2130837601));
		}else{
			zoomInIcon.setImageDrawable(dayStyle ?JarUtils.getResources().getDrawable(
					2130837598) : JarUtils.getResources().getDrawable(
					2130837599));
		}
	}
	
	private void updateZoomOutButton(boolean isOpen){
		zoomOutOn = isOpen;
		if(isOpen){
			zoomOutIcon.setImageDrawable(dayStyle ? JarUtils.getResources().getDrawable(2130837604) : 
				JarUtils.getResources().getDrawable(2130837605));
		}else{
			zoomOutIcon.setImageDrawable(dayStyle ? JarUtils.getResources().getDrawable(2130837602) : 
				JarUtils.getResources().getDrawable(2130837603));
		}
	}
	
	public RelativeLayout getZoomLayout(){
		return zoomLayout;
	}
	
	/**
	 * Null until setListener is called; the click handler checks for null before each call.
	 */
	ZoomControlListener listener;
	public void setListener(ZoomControlListener l){
		listener = l;
	}
	
	public interface ZoomControlListener{
		void onZoomInClick(boolean zoomInState);
		void onZoomOutClick(boolean zoomOutState);
		void onFullViewClick();
	}

	/**
	 * dayStyle is stored first because updateZoomInButton and updateZoomOutButton read the field,
	 * not isDay. Each toggle keeps its on/off state and is only redrawn in the new style.
	 */
	public void setDayStyle(boolean isDay){
		 this.dayStyle = isDay;
		zoomInIcon.setBackgroundDrawable(isDay ?JarUtils.getResources().getDrawable(
				2130837590) : JarUtils.getResources().getDrawable(
				2130837591));
		zoomOutIcon.setBackgroundDrawable(isDay ?JarUtils.getResources().getDrawable(
				2130837596) : JarUtils.getResources().getDrawable(
				2130837597));
		updateZoomOutButton(zoomOutOn);
		updateZoomInButton(zoomInOn);
		fullViewIcon.setBackgroundDrawable(isDay ?JarUtils.getResources().getDrawable(
				2130837611) : JarUtils.getResources().getDrawable(
						2130837612));
		// In the "Fullview" state the alternate image is shown, the same one
		// updateFullViewIcon(true) sets.
		if("Fullview".equals(RouteGuideFSM.getInstance().getCurrentState())){
			fullViewIcon.setImageDrawable(dayStyle ? JarUtils.getResources().getDrawable(2130837641) : 
				JarUtils.getResources().getDrawable(2130837642));
		}else{
			fullViewIcon.setImageDrawable(isDay ? JarUtils.getResources().getDrawable(2130837639) : 
				JarUtils.getResources().getDrawable(2130837640));
		}
		
		// Both dividers use the same drawable pair.
		zoomDividerView.setBackgroundDrawable(isDay ?JarUtils.getResources().getDrawable(
				2130837755) : JarUtils.getResources().getDrawable(
						2130837756));
		fullViewDividerView.setBackgroundDrawable(isDay ?JarUtils.getResources().getDrawable(
				2130837755) : JarUtils.getResources().getDrawable(
						2130837756));
	}
	
	// levels 3 and 19 are the bounds at which one of the two buttons is switched off
	public void updateZoomButtons(){
		// Example: level 3 gives zoom-in on and zoom-out off, level 19 gives zoom-in off and
		// zoom-out on, and level 10 leaves both on. These calls only store and redraw state; the
		// listener is not notified.
		int level = RouteGuideMapController.getInstance().getZoomLevel();
		LogUtil.e("Map", "updateZoomButton. level = "+level);
		if(level <=3){
			updateZoomInButton(true);
			updateZoomOutButton(false);
		}else if(level >= 19){
			updateZoomInButton(false);
			updateZoomOutButton(true);
		}else{
			updateZoomInButton(true);
			updateZoomOutButton(true);
		}
	}
	
	/**
	 * Only this method checks fullViewIcon for null. With true it sets the same alternate image
	 * that setDayStyle uses in the Fullview state.
	 */
	public void updateFullViewIcon(boolean isAppear){
		if(fullViewIcon != null){
			if(isAppear){
				fullViewIcon.setImageDrawable(dayStyle ? JarUtils.getResources().getDrawable(2130837641) : 
					JarUtils.getResources().getDrawable(2130837642));
			}else{
				fullViewIcon.setImageDrawable(dayStyle ? JarUtils.getResources().getDrawable(2130837639) : 
					JarUtils.getResources().getDrawable(2130837640));
			}
		}
	}
	
	public void show(){
		// Only the container's visibility changes; the toggle states are kept.
		zoomLayout.setVisibility(View.VISIBLE);
		zoomInIcon.getParent().requestTransparentRegion(zoomInIcon);//触摸穿透
	}
	
	public void hide(){
		// GONE also removes the layout from measurement, not just from view.
		zoomLayout.setVisibility(View.GONE);
	}
	
	Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg){
			// Every message falls to default and is ignored.
			switch (msg.what) {
			
			default:
				break;
			}
		}
	};
	
}
