/*
 * A TextView that always reports itself as focused, so a marquee ellipsize, which the framework
 * scrolls only for a focused or selected view, keeps running without the view holding real focus.
 */
package com.samsung.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 *
*@description:一直获得焦点textview
 */
public class MarqueeTextView extends TextView {

	public MarqueeTextView(Context context) {
		super(context);
	}

	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public boolean isFocused() {
		// Only calls to isFocused are affected. The view's real focus state is unchanged.
		return true;
	}
}
