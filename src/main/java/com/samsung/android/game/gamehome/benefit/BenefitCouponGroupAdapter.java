/*
 * Lays out a flat RecyclerView list as groups, each made of a header row followed by its content
 * rows. getItemCount walks the subclass's getHeaderCount and getContentCount and records each
 * header's flat position in headerPositions. getItemViewType, onBindViewHolder and
 * onViewAttachedToWindow then read that list to tell headers (view type 1) from content (view type
 * 0) and to turn a flat position into a header index plus an offset within the group. Those
 * lookups use the positions from the latest getItemCount call, so the counts must stay consistent
 * between calls.
 */
package com.samsung.android.game.gamehome.benefit;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.samsung.android.game.common.utility.LogUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BenefitCouponGroupAdapter<C extends RecyclerView.ViewHolder, S extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Flat positions of the header rows in ascending order, rebuilt on each getItemCount call.
	 */
	private List<Integer> headerPositions = new ArrayList<>();

	private int getHeaderIndex(int position) {
		LogUtil.d("GLG-getHeadRealCount:"+headerPositions.indexOf(position) + "=== position ="+position);
		return headerPositions.indexOf(position);
	}

	/**
	 * Returns the index of the last header at or before the position. With headers at [0, 3, 4],
	 * position 2 stops at the 3 and gives 0, while position 6 finds no larger header and gives 2.
	 */
	private int findHeaderIndex(int position) {
		for (int i =0; i<headerPositions.size(); i++) {
			if (headerPositions.get(i) > position) {
				return i-1;
			}
		}
		LogUtil.d("GLG-getStudentOfClass:"+(headerPositions.size() - 1 ) + "=== position ="+position);

		return headerPositions.size() - 1;
	}

	public abstract int getHeaderCount();

	public abstract int getContentCount(int headerIndex);

	private boolean isHeaderPosition(int position) {
		LogUtil.d("GLG-isHeaderView:position="+position + " === " + headerPositions);
		return headerPositions.contains(position);
	}

	@Override
	public int getItemCount() {
		LogUtil.d("GLG-getItemCount");
		// Worked example: content counts of 2, 0 and 3 record headers at 0, 3 and 4 and return 8,
		// which is three headers and five content rows.
		this.headerPositions.clear();
		int count = 0;
		final int headSize = getHeaderCount();
		for (int i = 0; i < headSize; i++) {
			if (i != 0) {
				count++;
			}
			headerPositions.add(count);

			final int classSize = getContentCount(i);
			count += classSize;
		}
		// the first header is not counted inside the loop
		if (headSize > 0) {
			count++;
		}
		LogUtil.e("GLG-getItemCount:"+count +"--headSize="+headSize);

		return count;
	}

	@Override
	public int getItemViewType(int position) {
		LogUtil.d("GLG-getItemViewType");
		if (isHeaderPosition(position)) {
			return 1;
		}
		return 0;
	}

	//header item would be Full Span.
	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		LogUtil.d("GLG-onAttachedToRecyclerView");
		RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
		if (layoutManager instanceof GridLayoutManager) {
			((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridSpanSizeLookup(this, layoutManager));
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		LogUtil.d("GLG-onBindViewHolder:"+position+" == " + headerPositions);
		if (isHeaderPosition(position)) {
			bindHeaderViewHolder((C) holder, getHeaderIndex(position));
		} else {
			int headerIndex = findHeaderIndex(position);
			// The content offset is counted from the row after the header, so position 6 under the
			// header at 4 binds item 1 of group 2.
			bindContentViewHolder((S) holder, headerIndex,
					position - headerPositions.get(headerIndex) - 1);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LogUtil.d("GLG-onCreateViewHolder");
		if (viewType == 1) {
			return createHeaderViewHolder(parent, viewType);
		}
		else {
			return createContentViewHolder(parent, viewType);
		}
	}

	@Override
	public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
		LogUtil.d("GLG-onViewAttachedToWindow");
		if (isHeaderPosition(holder.getLayoutPosition())) {
			ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
			if (null != params && params instanceof StaggeredGridLayoutManager.LayoutParams) {
				((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
			}
		}
	}

	public abstract void bindHeaderViewHolder(C holder, int headerIndex);

	public abstract void bindContentViewHolder(S holder, int headerIndex,
	                                           int position);

	public abstract C createHeaderViewHolder(ViewGroup parent,
	                                         int viewType);

	public abstract S createContentViewHolder(ViewGroup parent,
	                                          int viewType);

}
