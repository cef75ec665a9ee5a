/*
 * Callback pair that StateDispatcher calls with the state given to dispatchStart or dispatchStop.
 */
package com.samsung.android.mas.utils;

public interface StateListener {
  void onStart(CodedValue state);

  void onStop(CodedValue state);
}
