/*
 * A two-child layout where child 0 is a menu and child 1 is content that slides right to reveal
 * it. The slide is done by scrolling the content, so its scrollX runs from 0 (closed) down to
 * minus the menu width (open). Horizontal drags beyond the touch slop are intercepted and move the
 * content within that range. On release, the nearer state is chosen and a Scroller animates to it,
 * with computeScroll applying each frame; openMenu and closeMenu start the same kind of animation
 * directly.
 */
package com.bellator.ddesan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.bellator.ddesan.R;

public class SlideMenu extends ViewGroup {
	private final int CLOSED_STATE = 0;
	private final int OPEN_STATE = 1;
	
	private Scroller scroller;
	private View menuView;
	private View contentView;
	private View mainView;
	
	private int lastTouchX;
	private int touchSlop;
	private int menuState = CLOSED_STATE;
	/**
	 * The length of each Scroller animation, in milliseconds.
	 */
	private int animationDuration = 300;

	public SlideMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		scroller = new Scroller(context);
	}
	
	private int measureWidth(int widthMeasureSpec) { return resolveSize(widthMeasureSpec); }
	
	/**
	 * UNSPECIFIED gives 0, while AT_MOST and EXACTLY both give the spec size. Under wrap_content
	 * the view therefore takes all the space it is offered.
	 */
	private int resolveSize(int measureSpec) {
		final int specMode = MeasureSpec.getMode(measureSpec);
		final int specSize = MeasureSpec.getSize(measureSpec);
		int result;
		switch (specMode) {
		case MeasureSpec.UNSPECIFIED:
			result = 0;
			break;
		case MeasureSpec.AT_MOST:
		case MeasureSpec.EXACTLY:
			result = specSize;
			break;
		default:
			result = 0;
		}
		return result;
	}
	
	private int measureHeight(int measureSpec) { return resolveSize(measureSpec); }
	
	/**
	 * Requires at least two children and a main_view inside the content. It is re-run on every
	 * layout pass.
	 */
	private void findChildViews() {
		menuView = getChildAt(0);
		contentView = getChildAt(1);
		mainView = contentView.findViewById(R.id.main_view);
	}
	
	/**
	 * Scroller takes a distance, so the target minus the current position is passed. With a
	 * 200-wide menu at scrollX -50, opening gives -150 and ends at -200, while closing gives +50
	 * and ends at 0.
	 */
	private void animateToState() {
		int scrollX = contentView.getScrollX();
		int destX = 0;
		if(menuState == OPEN_STATE) {
			destX = -menuView.getWidth();
			destX -= scrollX;
			mainView.setVisibility(View.VISIBLE);
		} else {
			destX = -scrollX;
			mainView.setVisibility(View.GONE);
		}
		scroller.startScroll(scrollX, 0, destX, 0, animationDuration);
	}
	
	/**
	 * With a 200-wide menu, half is 100. scrollX -120 gives 120 >= 100, so the state is OPEN; -80
	 * gives CLOSED.
	 */
	private int stateForScrollPosition() {
		int menuHalfWidth = menuView.getWidth() / 2;
		if(Math.abs(contentView.getScrollX()) >= menuHalfWidth) { return OPEN_STATE; }
		else { return CLOSED_STATE; }
	}
	
	/**
	 * Unlike animateToState, this leaves menuState and mainView's visibility unchanged.
	 */
	public void openMenu() {
		int scrollX = contentView.getScrollX();
		int destX = -menuView.getWidth() - scrollX;
		scroller.startScroll(scrollX, 0, destX, 0, animationDuration);
	}
	
	public void closeMenu() {
		int scrollX = contentView.getScrollX();
		scroller.startScroll(scrollX, 0, -scrollX, 0, animationDuration);
	}
	
	@Override
	public void computeScroll() {
		// getCurrX is applied only while the animation is running. invalidate schedules a redraw,
		// which calls computeScroll again.
		if(scroller.computeScrollOffset())
			contentView.scrollTo(scroller.getCurrX(), 0);
		invalidate();
	}
	
	/**
	 * ACTION_DOWN records x. Once a move strays more than the slop from it, returning true takes
	 * the gesture from the children and hands it to onTouchEvent. lastTouchX is not updated here,
	 * so the distance is always measured from the down point.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchX = (int) ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			int currentX = (int) ev.getX();
			if(Math.abs(currentX - lastTouchX) > touchSlop) {
				return true;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		findChildViews();
		// The menu keeps its measured width; the content covers the whole bounds and is scrolled
		// to uncover the menu. Children take coordinates relative to this view.
		menuView.layout(0, 0, menuView.getMeasuredWidth(), b - t);
		contentView.layout(0, 0, r - l, b - t);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The super call is overridden by the setMeasuredDimension call below.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = measureWidth(widthMeasureSpec);
		int height = measureHeight(heightMeasureSpec);
		// The children receive the parent's own specs, so the menu's width comes from its own
		// layout params.
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}
	
	/**
	 * delta is positive when the finger moves left, which scrolls the content back toward 0. With
	 * a 200-wide menu at scrollX -190, a 30-pixel move right gives -220, which is clamped to -200.
	 * Returning true keeps the rest of the gesture coming here.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int currentX = 0;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchX = (int) ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			currentX = (int) ev.getX();
			int delta = lastTouchX - currentX;
			int newScrollX = contentView.getScrollX() + delta;
			
			if(newScrollX > 0) {
				contentView.scrollTo(0, 0);
			}else if(newScrollX < -menuView.getWidth()) {
				contentView.scrollTo(-menuView.getWidth(), 0);
			}else {
				contentView.scrollBy(delta, 0);
			}
			lastTouchX = currentX;
			break;
		case MotionEvent.ACTION_UP:
			// The final state is decided only on release, from the half-width rule.
			menuState = stateForScrollPosition();
			animateToState();
			break;
		}
		return true;
	}

}
