package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the SlidingMenu library, which no registry serves here: a small working
 * replacement written from MainActivity's calls. The menu lies behind the activity's content on
 * the side that setMode names; showing it moves the content aside by the menu's width, with the
 * shadow drawable at the content's edge. It opens and closes at once: it does not follow drags.
 */
public class SlidingMenu extends FrameLayout {
	public static final int RIGHT = 1;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int SLIDING_CONTENT = 1;

	private final FrameLayout above;
	private final View shadow;
	private View behind;
	private int mode;
	private int shadowWidth;
	private int behindOffset;
	private boolean showing;

	public SlidingMenu(Context context) {
		super(context);
		above = new FrameLayout(context);
		shadow = new View(context);
		shadow.setVisibility(GONE);
		addView(above);
		addView(shadow);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	/** No drags are followed here, so the touch mode has nothing to act on. */
	public void setTouchModeAbove(int touchMode) {
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
	}

	public void setShadowDrawable(int resId) {
		shadow.setBackgroundResource(resId);
	}

	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
	}

	/** The fade acts while the menu is dragged open; this menu opens at once, fully shown. */
	public void setFadeDegree(float fadeDegree) {
	}

	/** Moves the activity's content into this view and puts this view in the content's place. */
	public void attachToActivity(Activity activity, int slideStyle) {
		// slideStyle is ignored, so the content is always moved as with SLIDING_CONTENT, unlike
		// the library, where SLIDING_WINDOW moves the window's decor content instead.
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		while (content.getChildCount() > 0) {
			View child = content.getChildAt(0);
			content.removeViewAt(0);
			above.addView(child);
		}
		content.addView(this);
	}

	public void setMenu(int layoutId) {
		if (behind != null) {
			removeView(behind);
		}
		behind = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
		behind.setVisibility(GONE);
		addView(behind, 0);
	}

	public void showMenu() {
		int width = getResources().getDisplayMetrics().widthPixels - behindOffset;
		// Any mode but RIGHT lays the menu out on the left; the library's LEFT_RIGHT has no
		// counterpart here.
		int gravity = mode == RIGHT ? Gravity.RIGHT : Gravity.LEFT;
		int sign = mode == RIGHT ? -1 : 1;
		behind.setLayoutParams(new LayoutParams(width, LayoutParams.MATCH_PARENT, gravity));
		shadow.setLayoutParams(new LayoutParams(shadowWidth, LayoutParams.MATCH_PARENT, gravity));
		shadow.setTranslationX(sign * (width - shadowWidth));
		above.setTranslationX(sign * width);
		behind.setVisibility(VISIBLE);
		shadow.setVisibility(VISIBLE);
		showing = true;
	}

	public boolean isMenuShowing() {
		return showing;
	}

	public void toggle() {
		if (showing) {
			above.setTranslationX(0);
			behind.setVisibility(GONE);
			shadow.setVisibility(GONE);
			showing = false;
		} else {
			showMenu();
		}
	}
}
