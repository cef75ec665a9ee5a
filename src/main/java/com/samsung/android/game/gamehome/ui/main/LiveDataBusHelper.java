/*
 * Wraps a shared event bus in typed publish and subscribe pairs, each tied to a fixed subject
 * string, so screens can pass dialog choices, package names, install and suspend notices, sign-in
 * data and view-pager fake-drag steps to each other. The dialog, locate-app and fake-drag
 * subscribers pass a value on only while its ConsumableEvent is unconsumed, and then mark it
 * consumed. The fake-drag path reuses one event and one wrapper kept in static fields.
 */
package com.samsung.android.game.gamehome.ui.main;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.samsung.android.game.gamehome.account.model.SignInData;
import com.samsung.android.game.gamehome.event.eventbus.ConsumableEvent;
import com.samsung.android.game.gamehome.event.eventbus.LiveDataBus;

import kotlin.Unit;

public class LiveDataBusHelper {

  private static final String SUBJECT_DIALOG_OPTION = "subject_dialog_option";
  private static final String SUBJECT_LOCATE_APP = "subject_locate_app";
  private static final String SUBJECT_GAME_INSTALL = "subject_game_install";
  private static final String SUBJECT_APP_SUSPEND_EVENT = "app_suspend_changed_event";
  private static final String SUBJECT_SAMSUNG_ACCOUNT_SIGN_IN_EVENT = "samsung_account_sign_in_event";
  private static final String SUBJECT_FAKE_DRAG = "subject_fake_drag";

  /**
   * These are shared, mutable instances reused by every fake-drag publish, so no new objects are
   * created per drag step.
   */
  private static ViewPagerFakeDragEvent viewPagerFakeDragEvent = new ViewPagerFakeDragEvent();
  private static ConsumableEvent viewPagerConsumableEvent = new ConsumableEvent();

  public static void publishDialogOption(String tag, int option) {
    ConsumableEvent event = new ConsumableEvent(false, Integer.valueOf(option));
    LiveDataBus.publishPost(getDialogSubject(tag), event);
  }

  public static void subscribeDialogOption(String tag, LifecycleOwner lifecycleOwner,
      Observer<Integer> observer) {
    LiveDataBus.subscribe(
        getDialogSubject(tag),
        lifecycleOwner,
        consumableEvent -> {
          // The first callback to see this event object marks it consumed, so any later delivery
          // of that same object, to this or any other subscriber of the subject, is skipped.
          if (!consumableEvent.isConsumed()) {
            consumableEvent.setConsumed(true);
            observer.onChanged((Integer) consumableEvent.getValue());
          }
        }
    );
  }

  private static String getDialogSubject(String tag) {
    // For example, tag "exit" gives the subject "subject_dialog_optionexit". Each dialog tag
    // therefore gets its own channel, and the publisher and subscriber must pass the same tag.
    return SUBJECT_DIALOG_OPTION + tag;
  }

  public static void publishLocateApp(String pkgName) {
    ConsumableEvent event = new ConsumableEvent(false, pkgName);
    LiveDataBus.publishPost(SUBJECT_LOCATE_APP, event);
  }

  public static void subscribeLocateApp(LifecycleOwner lifecycleOwner, Observer<String> observer) {
    LiveDataBus.subscribe(
        SUBJECT_LOCATE_APP,
        lifecycleOwner,
        consumableEvent -> {
          if (!consumableEvent.isConsumed()) {
            consumableEvent.setConsumed(true);
            observer.onChanged((String) consumableEvent.getValue());
          }
        }
    );
  }

  public static void publishGameInstallEvent() {
    ConsumableEvent event = new ConsumableEvent(false);
    LiveDataBus.publish(SUBJECT_GAME_INSTALL, event);
  }

  public static void subscribeGameInstallEvent(LifecycleOwner lifecycleOwner,
      Observer<Unit> observer) {
    // No consumed flag is checked here, so every delivery of an install event calls the observer.
    // Unit stands in as the value because the event has no payload.
    LiveDataBus.subscribe(
        SUBJECT_GAME_INSTALL,
        lifecycleOwner,
        consumableEvent -> observer.onChanged(Unit.INSTANCE)
    );
  }

  public static void publishAppSuspendChangedEvent(String[] packageNameList) {
    ConsumableEvent event = new ConsumableEvent(false, packageNameList);
    LiveDataBus.publish(SUBJECT_APP_SUSPEND_EVENT, event);
  }

  public static void subscribeAppSuspendChangedEvent(LifecycleOwner lifecycleOwner,
      Observer<String[]> observer) {
    LiveDataBus.subscribe(
        SUBJECT_APP_SUSPEND_EVENT,
        lifecycleOwner,
        consumableEvent -> {
          // As with install events, the consumed flag is neither read nor set, so each delivery
          // passes the package array straight on.
          observer.onChanged((String[]) consumableEvent.getValue());
        }
    );
  }

  public static void publishSamsungAccountSignInEvent(SignInData data) {
    ConsumableEvent event = new ConsumableEvent(false, data);
    LiveDataBus.publish(SUBJECT_SAMSUNG_ACCOUNT_SIGN_IN_EVENT, event);
  }

  public static void subscribeSamsungAccountSignInEventOnce(Observer<SignInData> observer) {
    // Unlike the other subscriptions, this one is given no lifecycle owner.
    LiveDataBus.subscribeOnce(
        SUBJECT_SAMSUNG_ACCOUNT_SIGN_IN_EVENT,
        consumableEvent -> {
          observer.onChanged((SignInData) consumableEvent.getValue());
        }
    );
  }

  public static void subscribeViewPagerFakeDragEvent(LifecycleOwner lifecycleOwner,
      Observer<ViewPagerFakeDragEvent> observer) {
    LiveDataBus.subscribe(
        SUBJECT_FAKE_DRAG,
        lifecycleOwner,
        consumableEvent -> {
          // Guards against a null event before the same consume-once check the other
          // single-delivery subscribers use.
          if (consumableEvent != null) {
            if (!consumableEvent.isConsumed()) {
              consumableEvent.setConsumed(true);
              // The observer receives the shared drag object itself, which the next publish
              // overwrites, so type, x and y should be read during the callback.
              observer.onChanged((ViewPagerFakeDragEvent) consumableEvent.getValue());
            }
          }
        }
    );
  }

  public static void publishViewPagerFakeDragDragEvent(float x, float y) {
    publishViewPagerFakeDragEvent(viewPagerFakeDragEvent.drag(x, y));
  }

  public static void publishViewPagerFakeDragFinishEvent(float x, float y) {
    publishViewPagerFakeDragEvent(viewPagerFakeDragEvent.finish(x, y));
  }

  private static void publishViewPagerFakeDragEvent(ViewPagerFakeDragEvent event) {
    // Consumed must be reset because the same wrapper is reused. If it stayed true from the
    // previous step, the subscriber would drop every step after the first.
    viewPagerConsumableEvent.setConsumed(false);
    viewPagerConsumableEvent.setValue(event);
    LiveDataBus.publish(SUBJECT_FAKE_DRAG, viewPagerConsumableEvent);
  }

  /**
   * Holds the type and coordinates of one fake-drag step, changed only through private setters
   * reachable from the enclosing class. The type field starts at 0, which equals TYPE_START, so
   * isStart is true until drag or finish is first called.
   */
  public static class ViewPagerFakeDragEvent {

    private static final int TYPE_START = 0;
    private static final int TYPE_DRAGGING = 1;
    private static final int TYPE_FINISH = 2;

    private int type;
    private float x;
    private float y;

    private ViewPagerFakeDragEvent start(float x, float y) {
      type = TYPE_START;
      return set(x, y);
    }

    private ViewPagerFakeDragEvent drag(float x, float y) {
      type = TYPE_DRAGGING;
      return set(x, y);
    }

    private ViewPagerFakeDragEvent finish(float x, float y) {
      type = TYPE_FINISH;
      return set(x, y);
    }

    private ViewPagerFakeDragEvent set(float x, float y) {
      this.x = x;
      this.y = y;
      return this;
    }

    public boolean isStart() {
      return type == TYPE_START;
    }

    public boolean isDragging() {
      return type == TYPE_DRAGGING;
    }

    public boolean isFinish() {
      return type == TYPE_FINISH;
    }

    public float getX() {
      return x;
    }

    public float getY() {
      return y;
    }

  }
}
