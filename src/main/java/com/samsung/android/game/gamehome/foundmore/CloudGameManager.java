/*
 * Keeps one process-wide holder, created lazily, for a single update listener; calling update()
 * forwards to whichever listener is registered at that moment, and setting a new listener replaces
 * the old one.
 */
package com.samsung.android.game.gamehome.foundmore;

public class CloudGameManager {

  private volatile static CloudGameManager mInstance;
  private UpdateListener mUpdateListener;

  private CloudGameManager() {

  }

  public static CloudGameManager getInstance() {
    if (mInstance == null) {
      synchronized (CloudGameManager.class) {
        // Second null check inside the lock, with the volatile field, stops two threads from each
        // creating an instance.
        if (mInstance == null) {
          mInstance = new CloudGameManager();
        }
      }
    }
    return mInstance;
  }

  public void setUpdateListener(UpdateListener listener) {
    mUpdateListener = listener;
  }

  public void delUpdateListener() {
    mUpdateListener = null;
  }

  public void update() {
    // Does nothing when no listener is set or after delUpdateListener().
    if (mUpdateListener != null) {
      mUpdateListener.update();
    }
  }

  public interface UpdateListener {

    void update();
  }
}
