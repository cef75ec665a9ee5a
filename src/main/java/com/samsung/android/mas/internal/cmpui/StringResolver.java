/*
 * Maps a resource id, boxed so it may be null, to a string.
 */
package com.samsung.android.mas.internal.cmpui;

public interface StringResolver {
  String resolve(Integer resId);
}
