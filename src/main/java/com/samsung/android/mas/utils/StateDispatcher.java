/*
 * Dispatches start and stop events to listeners that each fire only once. Every added listener is
 * wrapped, and after forwarding an event the wrapper queues itself in pendingListeners.
 * flushPending then removes every queued wrapper. The wrappers map links each caller's listener to
 * its wrapper, so removeListener accepts either one. The public methods are synchronized on the
 * dispatcher.
 */
package com.samsung.android.mas.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StateDispatcher {
  private final List<StateListener> listeners = new ArrayList<>();
  private final Map<StateListener, StateListener> wrappers = new HashMap<>();
  private List<StateListener> pendingListeners = new ArrayList<>();
  private CodedValue state = new CodedValue<>();

  /**
   * Returns the live list, not a copy, so the wrappers' add calls reach the dispatcher's queue.
   */
  public static List getPendingListeners(StateDispatcher dispatcher) {
    return dispatcher.pendingListeners;
  }

  public synchronized void removeListener(StateListener listener) {
    if (wrappers.containsKey(listener)) {
      // Given the caller's listener, swap in its wrapper. Given a wrapper, as flushPending passes,
      // drop its map entry by value.
      listener = wrappers.remove(listener);
    } else {
      wrappers.values().remove(listener);
    }
    listeners.remove(listener);
  }

  public synchronized void addListener(final StateListener listener) {
    checkNotNull(listener);

    // A listener that is already registered is not added a second time.
    if (!wrappers.containsKey(listener)) {
      listeners.add(
          new StateListener() {
            @Override
            public void onStart(CodedValue state) {
              listener.onStart(state);
              getPendingListeners(StateDispatcher.this).add(this);
            }

            @Override
            public void onStop(CodedValue state) {
              listener.onStop(state);
              getPendingListeners(StateDispatcher.this).add(this);
            }
          });
      // The last list element is the wrapper just added.
      wrappers.put(listener, listeners.get(listeners.size() - 1));
    }
  }

  public synchronized void dispatchStop(CodedValue state) {
    this.state = state;
    for (StateListener listener : listeners) {
      listener.onStop(state);
    }
    // Removal waits until here, because removing from listeners inside the for-each loop would
    // throw ConcurrentModificationException.
    flushPending();
  }

  private void checkNotNull(Object arg) {
    if (arg == null) {
      throw new IllegalArgumentException("Argument should not be null");
    }
  }

  public synchronized void dispatchStart(CodedValue state) {
    this.state = state;
    for (StateListener listener : listeners) {
      listener.onStart(state);
    }
    flushPending();
  }

  private synchronized void flushPending() {
    for (StateListener pending : pendingListeners) {
      removeListener(pending);
    }
    pendingListeners.clear();
  }
}
