/*
 * Lists AppInfos entries whose logos toggle selection for a SelectionHost. Each holder keeps its
 * bound app; tapping the logo flips the app's add flag and keeps the host's selectedApps list and
 * confirmView state in step with it. Label and icon are loaded on a background task and posted
 * back to the main thread, where a result is dropped if the holder was rebound in the meantime.
 */
package com.selvato.sdk.ui.adapter;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ui.game.list.SelectionHost;

import com.selvato.common.utils.ViewUtils;
import com.selvato.sdk.R;
import com.selvato.sdk.app.LApplication;
import com.selvato.sdk.inject.bean.AppInfos;

import java.util.List;

public class LocalGameAdapter extends RecyclerView.Adapter {

	public List<AppInfos> apps;
	/**
	 * Must be set before the first holder is created, and must be a SelectionHost, since holders
	 * cast it to that type on click.
	 */
	public OnItemSelectedListener listener;

	public LocalGameAdapter(List<AppInfos> apps) {
		this.apps = apps;
	}

	/**
	 * Carries no methods; it only marks the object passed to holders.
	 */
	public interface OnItemSelectedListener {
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return createViewHolder(parent);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		AppViewHolder vh = (AppViewHolder) holder;
		AppInfos appInfos = apps.get(position);
		vh.bind(appInfos);
	}

	@Override
	public int getItemCount() {
		return apps == null ? 0 : apps.size();
	}

	@NonNull
	public AppViewHolder createViewHolder(@NonNull ViewGroup parent) {
		// With a null root the layout root's XML layout attributes are not applied, so
		// RecyclerView supplies default layout params for the row.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_local_game, null, false);
		return new AppViewHolder(view, listener);
	}

	public static class AppViewHolder extends RecyclerView.ViewHolder {

		public AppInfos app;
		public TextView nameView;
		public ImageView selectedView;
		public ImageView logoView;

		public AppViewHolder(@NonNull View itemView,
		                     OnItemSelectedListener listener) {
			super(itemView);
			// Failing at creation makes an unset listener show up immediately instead of at the
			// first tap.
			if (listener == null) {
				throw new RuntimeException("OnItemSelectedListener null");
			}
			nameView = (TextView) ViewUtils.findView(itemView,
					R.id.tv_name);
			selectedView = (ImageView) ViewUtils.findView(itemView,
					R.id.iv_selected);
			// Only a tap on the logo changes selection; the captured listener is passed along to
			// toggleSelection.
			logoView = (ImageView) ViewUtils.findViewAttachOnclick(itemView,
					R.id.iv_logo, (View v) -> {toggleSelection(listener, v);});
		}

		private void toggleSelection(OnItemSelectedListener listener, View v) {
			if (app != null){
				if (app.isAdd()) {
					app.setAdd(false);
					selectedView.setSelected(false);
					SelectionHost host = (SelectionHost) listener;
					// The confirm button stays selected while any app remains; for example
					// deselecting one of two leaves one, so it stays selected, and deselecting the
					// last clears it.
					if (host.selectedApps.remove(app)) {
						host.confirmView.setSelected(!host.selectedApps.isEmpty());
					}
				} else {
					app.setAdd(true);
					selectedView.setSelected(true);
					SelectionHost host = (SelectionHost) listener;
					// The contains check keeps an app from being listed twice if its flag and the
					// host list got out of step.
					if (!host.selectedApps.contains(app)) {
						host.selectedApps.add(app);
						host.confirmView.setSelected(true);
					}
				}
			}
		}

		public final void bind(final AppInfos appInfo) {
			// The app is assigned immediately so taps act on the new item even before its label
			// and icon have loaded.
			this.app = appInfo;
			LApplication.excuteNormal(() -> {this.loadAppInfo(appInfo);});
		}

		private void loadAppInfo(AppInfos appInfo) {
			PackageManager packageManager = LApplication.getContext().getPackageManager();
			ApplicationInfo applicationInfo = appInfo.getApplicationInfo();
			CharSequence name = applicationInfo.loadLabel(packageManager);
			Drawable icon = applicationInfo.loadIcon(packageManager);
			// PackageManager lookups run on the background task; only the view update returns to
			// the main thread.
			LApplication.runOnMainThread(() -> {updateView(name, icon, appInfo);});
		}

		private void updateView(CharSequence name, Drawable icon, AppInfos appInfo) {
			// If the holder was rebound to another app while loading, this stale result is
			// discarded so it cannot overwrite the newer row.
			if (this.app != appInfo) {
				return;
			}
			nameView.setText(name);
			logoView.setImageDrawable(icon);
			selectedView.setSelected(appInfo.isAdd);
		}
	}
}
