/*
 * Callback that receives the new and previous width and height.
 */
package com.raltarex;

public interface ISizeChangeListener {
    void onSizeChanged(int w, int h, int oldw, int oldh);
}
