/*
 * Drives a two-layer home background. The back view always gets the default drawable directly,
 * while the front view gets either a given drawable or one loaded asynchronously from an app icon,
 * an icon URL or a colour source. Every foreground change goes through updateForeground, which
 * reports the drawable to the optional listener and then applies it with or without animation.
 */
package com.samsung.android.game.gamehome.ui.main.home;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.samsung.android.game.gamehome.log.logger.GLog;
import com.samsung.android.game.gamehome.ui.main.home.model.BackgroundInfo;
import com.samsung.android.game.gamehome.util.AnimationUtil;
import com.samsung.android.game.gamehome.utility.image.ImageLoader;

public class HomeBackgroundHelper {

  private View mBackgroundView;
  private View mForegroundView;
  private EventListener mEventListener;

  public HomeBackgroundHelper(View backgroundView, View foregroundView, EventListener eventListener) {
    mBackgroundView = backgroundView;
    mForegroundView = foregroundView;
    mEventListener = eventListener;
  }

  public void update(Drawable defaultBackground, Drawable defaultForeground, boolean animate) {
    mBackgroundView.setBackground(defaultBackground);
    updateForeground(defaultForeground, animate);
  }

  public void update(Drawable defaultBackground, BackgroundInfo backgroundInfo, boolean animate) {
    mBackgroundView.setBackground(defaultBackground);

    int sequence = backgroundInfo.getSequence();
    // The flag picks the source: the icon URL when it is set, otherwise the package name. In both
    // cases sequence is passed to the loader unchanged.
    if (backgroundInfo.getForIconUrl()) {
      String iconUrl = backgroundInfo.getIconUrl();
      changeToGradientForegroundWithIconUrl(iconUrl, sequence, animate);
    } else {
      String pkgName = backgroundInfo.getPackageName();
      changeToGradientForeground(pkgName, sequence, animate);
    }
  }

  private void changeToGradientForeground(String pkgName, int sequence, boolean animate) {
    ImageLoader.loadAppIconAsGradientInfo(
        mForegroundView.getContext(),
        pkgName,
        sequence,
        info -> {
          updateForeground(info.getDrawable(), animate);
          // The loader's callback expects a return value, so null is returned once the foreground
          // has been updated.
          return null;
        }
    );
  }

  private void changeToGradientForegroundWithIconUrl(String url, int sequence, boolean animate) {
    ImageLoader.loadImageFromUrlAsGradientInfo(
        mForegroundView.getContext(),
        url,
        sequence,
        info -> {
          updateForeground(info.getDrawable(), animate);
          return null;
        }
    );
  }

  private void changeToSolidForeground(String shareName, String backgroundColor, int sequence, boolean animate) {
    // A non-empty colour string takes priority over loading; for example, "#FF8800" parses to an
    // opaque orange ColorDrawable. An unparsable string throws IllegalArgumentException, which is
    // logged and leaves the foreground unchanged. A null or empty string falls back to loading a
    // colour drawable using shareName.
    boolean isColorValid = backgroundColor != null && !backgroundColor.isEmpty();
    if (isColorValid) {
      try {
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(backgroundColor));
        updateForeground(colorDrawable, animate);
      } catch (IllegalArgumentException e) {
        GLog.e(e);
      }
    } else {
      ImageLoader.loadImageFromUrlAsColorDrawable(
          mForegroundView.getContext(),
          shareName,
          sequence,
          drawable -> {
            updateForeground(drawable, animate);
            return null;
          }
      );
    }
  }

  private void updateForeground(Drawable drawable, boolean animate) {
    // The listener is optional and is notified before the drawable is applied to the view.
    if (mEventListener != null) {
      mEventListener.onBackgroundChanged(drawable);
    }
    if (animate) {
      AnimationUtil.showBackgroundAnimation(mForegroundView, drawable);
    } else {
      mForegroundView.setBackground(drawable);
    }
  }

  public interface EventListener {

    void onBackgroundChanged(Drawable background);
  }
}
