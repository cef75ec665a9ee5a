/*
 * Replays fake drag events as synthetic MotionEvents on a ViewPager. The first dragging event
 * sends a down and then a move, later dragging events send moves, and a finish sends an up and
 * ends the gesture. State is static and shared across all calls and pagers.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame.util;

import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.samsung.android.game.gamehome.ui.main.LiveDataBusHelper;

public class ViewPagerFakeDragEventHandler {

  private ViewPagerFakeDragEventHandler() {
  }

  /**
   * Down time of the current fake gesture, reused as the downTime of each later move and up.
   */
  private static long fakeDownEventTime;
  /**
   * True from the first dragging event until the next finish.
   */
  private static boolean isFakeDragStarted;

  public static void handleEvent(
          ViewPager viewPager,
          LiveDataBusHelper.ViewPagerFakeDragEvent viewPagerFakeDragEvent) {
    if (viewPagerFakeDragEvent == null) {
      return;
    }
    float x = viewPagerFakeDragEvent.getX();
    float y = viewPagerFakeDragEvent.getY();
    if (viewPagerFakeDragEvent.isDragging()) {
      if (!isFakeDragStarted) {
        isFakeDragStarted = true;
        sendFakeTouchDownEvent(viewPager, x, y);
      }
      sendFakeTouchMoveEvent(viewPager, x, y);
    } else {
      // An up is sent on every finish, even if no fake down came before it.
      isFakeDragStarted = false;
      sendFakeTouchUpEvent(viewPager, x, y);
    }
  }

  private static void sendFakeTouchDownEvent(ViewPager viewPager, float x, float y) {
    fakeDownEventTime = getFakeEventTime();
    sendFakeMotionEvent(viewPager, fakeDownEventTime, MotionEvent.ACTION_DOWN, x, y);
  }

  private static void sendFakeTouchMoveEvent(ViewPager viewPager, float x, float y) {
    long fakeMoveEventTime = getFakeEventTime();
    sendFakeMotionEvent(viewPager, fakeMoveEventTime, MotionEvent.ACTION_MOVE, x, y);
  }

  private static void sendFakeTouchUpEvent(ViewPager viewPager, float x, float y) {
    long fakeUpEventTime = getFakeEventTime();
    sendFakeMotionEvent(viewPager, fakeUpEventTime, MotionEvent.ACTION_UP, x, y);
  }

  private static void sendFakeMotionEvent(ViewPager viewPager, long fakeEventTime, int actionType, float x, float y) {
    // Uses the stored down time for all actions so the pager sees one continuous gesture; the
    // event goes back to the pool after dispatch.
    MotionEvent motionEvent = MotionEvent.obtain(fakeDownEventTime, fakeEventTime, actionType, x, y, 0);
    viewPager.onTouchEvent(motionEvent);
    motionEvent.recycle();
  }

  private static long getFakeEventTime() {
    // uptimeMillis is the time base MotionEvent uses.
    return SystemClock.uptimeMillis();
  }
}
