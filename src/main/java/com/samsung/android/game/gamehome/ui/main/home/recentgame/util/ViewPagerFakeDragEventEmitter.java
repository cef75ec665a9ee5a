/*
 * Touch listener for views inside a pager page that turns a finger gesture into fake drag events
 * published through LiveDataBusHelper, the kind of events ViewPagerFakeDragEventHandler replays
 * into a ViewPager. On touch down it takes the gesture from its parent. Once movement passes the
 * paging slop, it either publishes horizontal drag events or, for vertical movement, publishes a
 * finish and hands the touch back to the parent. Because it consumes the events itself, it also
 * drives the view's pressed state, ripple hotspot and click.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.samsung.android.game.gamehome.ui.main.LiveDataBusHelper;

public class ViewPagerFakeDragEventEmitter implements View.OnTouchListener {

  /**
   * Raw screen position of the touch down, measured against on every move.
   */
  private float motionStartX;
  private float motionStartY;
  /**
   * The two direction flags are never both true; both are reset on down, up and cancel.
   */
  private boolean isHorizontalScrollStarted = false;
  private boolean isVerticalScrollStarted = false;
  /**
   * Paging slop in pixels, already scaled for screen density.
   */
  private final int PAGING_TOUCH_SLOP;

  /**
   * Replaces any touch listener already set on the view.
   */
  public static void attachTo(View view) {
    view.setOnTouchListener(new ViewPagerFakeDragEventEmitter(view.getContext()));
  }

  private ViewPagerFakeDragEventEmitter(Context context) {
    PAGING_TOUCH_SLOP = ViewConfiguration.get(context).getScaledPagingTouchSlop();
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouch(View view, MotionEvent event) {
    // With no parent there is nothing to stop from intercepting, so the event is left to the
    // view's normal handling.
    ViewParent parent = view.getParent();
    if (parent == null) {
      return false;
    }
    // Runs before the switch, so on ACTION_UP the click check still sees the finished gesture's
    // direction flags, before they are cleared below.
    processViewPress(view, event);
    float currentX = event.getRawX();
    float currentY = event.getRawY();
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        motionStartX = currentX;
        motionStartY = currentY;
        // Stops the parent from intercepting until a direction has been decided.
        parent.requestDisallowInterceptTouchEvent(true);
        isHorizontalScrollStarted = false;
        isVerticalScrollStarted = false;
        break;
      case MotionEvent.ACTION_MOVE:
        // After a vertical decision, later moves are ignored but still consumed.
        if (isVerticalScrollStarted) {
          break;
        }
        float moveX = Math.abs(currentX - motionStartX);
        float moveY = Math.abs(currentY - motionStartY);
        if (!isHorizontalScrollStarted) {
          // Horizontal needs moveX past the slop and more than twice moveY. With a slop of 16 and
          // moveX 40: moveY 15 gives 20 > 15, so horizontal; moveY 25 fails that test, and since
          // 25 > 16 the gesture becomes vertical.
          if (moveX > PAGING_TOUCH_SLOP && moveX * 0.5f > moveY) {
            cancelViewPress(view, event);
            isHorizontalScrollStarted = true;
          } else if (moveY > PAGING_TOUCH_SLOP) {
            cancelViewPress(view, event);
            isVerticalScrollStarted = true;
            // Publishes a finish so the receiver ends any fake drag state for this gesture.
            LiveDataBusHelper.publishViewPagerFakeDragFinishEvent(currentX, currentY);
            parent.requestDisallowInterceptTouchEvent(false);
            // Returning false after releasing the parent lets the parent intercept the following
            // moves for its own vertical scroll.
            return false;
          }
        }
        // Every move from the deciding one on is published as a drag.
        if (isHorizontalScrollStarted) {
          LiveDataBusHelper.publishViewPagerFakeDragDragEvent(currentX, currentY);
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        isHorizontalScrollStarted = false;
        isVerticalScrollStarted = false;
        // A finish is published on every up or cancel, even when no drag was started.
        LiveDataBusHelper.publishViewPagerFakeDragFinishEvent(currentX, currentY);
        parent.requestDisallowInterceptTouchEvent(false);
        break;
    }
    return true;
  }

  /**
   * Uses view-local coordinates for the ripple hotspot, unlike onTouch's raw ones.
   */
  private void processViewPress(View view, MotionEvent event) {
    float x = event.getX();
    float y = event.getY();
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        view.drawableHotspotChanged(x, y);
        view.setPressed(true);
        break;
      case MotionEvent.ACTION_MOVE:
        view.drawableHotspotChanged(x, y);
        break;
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        view.drawableHotspotChanged(x, y);
        view.setPressed(false);
        // Clicks only on ACTION_UP when no scroll direction was chosen; a cancel never clicks.
        if (event.getAction() == MotionEvent.ACTION_UP && !isVerticalScrollStarted && !isHorizontalScrollStarted) {
          view.performClick();
        }
        break;
      default:
        break;
    }
  }

  /**
   * Drops the pressed look as soon as the gesture turns into a scroll.
   */
  private void cancelViewPress(View view, MotionEvent event) {
    view.drawableHotspotChanged(event.getX(), event.getY());
    view.setPressed(false);
  }
}
