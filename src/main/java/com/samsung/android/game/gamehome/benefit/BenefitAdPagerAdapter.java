/*
 * Supplies ViewPager pages for a list of ad events, one inflated page per event showing its icon.
 * The adapter keeps its own copy of the events, which setEvents replaces wholesale. Each page view
 * is also the key object handed back to the pager, so isViewFromObject compares by identity and
 * destroyItem detaches that same view.
 */
package com.samsung.android.game.gamehome.benefit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.glserver.Event;
import com.samsung.android.game.gamehome.ui.ImageLoader;

import java.util.ArrayList;

public class BenefitAdPagerAdapter extends PagerAdapter {

	ArrayList<Event> events = new ArrayList<>();

	Context context;

	public BenefitAdPagerAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return events.size();
	}

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		View view = (View)object;
		container.removeView(view);
		view.setOnClickListener(null);
	}

	@NonNull
	@Override
	public Object instantiateItem(@NonNull ViewGroup container, int position) {
		ViewGroup view  = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.ad_area_type_b, container, false);
		Event event = null;
		// A position past the end, or a null entry in the list, yields a bare inflated view that
		// is never added to the container.
		if(getCount() > position) event = events.get(position);
		if (event == null) return view;
		ImageView adTypeBIcon = view.findViewById(R.id.ad_b_type_icon);
		adTypeBIcon.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageLoader.load(adTypeBIcon, event.getIcon());
		view.setOnClickListener(new AdClickListener(this, position));
		// Page numbers are one-based, so the first of three events is described with the arguments
		// 1 and 3.
		view.setContentDescription(context.getString(R.string.DREAM_GH_TBOPT_PAGE_P1SD_OF_P2SD, position + 1, events.size()));
		container.addView(view);

		return view;
	}

	public void setEvents(ArrayList<Event> events) {
		this.events.clear();
		this.events.addAll(events);
	}
}
