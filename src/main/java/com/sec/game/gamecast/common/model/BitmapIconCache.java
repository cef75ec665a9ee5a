/*
 * Draws the icon of the first activity resolved for one fixed package into a 256×256 bitmap and
 * keeps it for reuse. getAppIcon decides on each call whether to return the held bitmap or redraw
 * through _getAppIcon, based on the last access time and the duration given at construction.
 * isFirst forces a redraw on the first call and after a failed one.
 */
package com.sec.game.gamecast.common.model;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.sec.game.gamecast.common.logger.SLog;

public class BitmapIconCache {
	private final Context mContext;
	
	private long mCurrentTime;
	private long mLastModified;
	private final long mDuration;
	
	private Bitmap mBitmap;
	
	private boolean isFirst;
	public BitmapIconCache(Context context, long durationMiliSeconds){
		mContext = context;
		mDuration = durationMiliSeconds;
		mLastModified = System.currentTimeMillis();
		isFirst = true;
	}
	
	
	public Bitmap getAppIcon(){
		mCurrentTime = System.currentTimeMillis();
		if(isFirst){
			mLastModified = System.currentTimeMillis();
			isFirst = false;
			return _getAppIcon();
		} else if ( mCurrentTime < mLastModified + mDuration){
			SLog.e("getAppIcon()");
			mLastModified = System.currentTimeMillis();
			return mBitmap;
		} else {
			return _getAppIcon();
		}
		
	}
	
	private Bitmap _getAppIcon(){
		SLog.e("_getAppIcon()");
		mLastModified = System.currentTimeMillis();
		final String PACKAGE 	= "com.samsung.android.game.gamehome";
		// The cached bitmap is replaced before the lookup, so a failure makes the next call
		// look the icon up again.
		mBitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
		try {
			Resources resources = mContext.getPackageManager().getResourcesForApplication(PACKAGE);
			int iconID = 0;
			Intent intent= new Intent();
			intent.setPackage(PACKAGE);
			// get(0) throws when no activity matches the package-scoped intent; like a missing
			// package, this lands in the catch and yields null.
			ResolveInfo gameResolver = mContext.getPackageManager().queryIntentActivities(intent,	0).get(0);
			iconID = gameResolver.getIconResource();
			Canvas canvas = new Canvas(mBitmap);
			Drawable drawables = resources.getDrawableForDensity(iconID, resources.getDisplayMetrics().densityDpi);
			drawables.setBounds(0, 0, 256, 256);
			drawables.draw(canvas);
		} catch (Exception e) {
			e.printStackTrace();
			isFirst = true;
			return null;
		}
		return mBitmap;
	}

}
