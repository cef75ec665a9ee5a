/*
 * Maps each event name to one listener string. Adding for an existing event replaces the old
 * string, and looking up an unknown event returns null.
 */
package com.samsung.android.mas.web.javascript;

import java.util.HashMap;
import java.util.Map;

class JSEventListener {
  private final Map<String, String> listeners = new HashMap<>();

  public void addListener(String event, String listener) {
    listeners.put(event, listener);
  }

  public String getListener(String event) {
    return listeners.get(event);
  }

  public void clear() {
    listeners.clear();
  }

  public JSEventListener() {}
}
