package com.samsung.android.mas.internal.utils.view;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import java.util.HashMap;

/**
 * An extension of TouchDelegate that manages multiple internal delegates.
 * It holds a map of views to their corresponding TouchDelegate objects
 * and forwards touch events to them.
 *
 * The onTouchEvent() method
 * iterates through each delegate in the map and calls its onTouchEvent() method.
 * This ensures that each delegate has a chance to handle the touch event.
 */
public class MultiTouchDelegate extends TouchDelegate {
    /**
     * Keyed by view, so adding a second rect for the same view replaces the first. HashMap order
     * is unspecified.
     */
    private final HashMap<View, TouchDelegate> delegates = new HashMap<>();

    public void addDelegate(Rect rect, View view) {
        TouchDelegate delegate = new TouchDelegate(rect, view);
        delegates.put(view, delegate);
    }

    public void removeDelegate(View view) {
        delegates.remove(view);
    }

    public void clearDelegates() {
        delegates.clear();
    }

    public MultiTouchDelegate(View v) {
        // The base class needs bounds, but onTouchEvent is overridden, so this empty rect is never
        // used.
        super(new Rect(), v);
    }

    public int delegateCount() {
        return delegates.size();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //Save X,Y before the delegates change them
        float eventX = event.getX();
        float eventY = event.getY();
        boolean handled = false;
        // Each delegate may move the event's location, so it is reset before every call. The |=
        // still calls every delegate after one has handled the event.
        for (TouchDelegate delegate : delegates.values()) {
            // Restore X,Y from event to re-use it
            event.setLocation(eventX, eventY);
            handled |= delegate.onTouchEvent(event);
        }
        return handled;
    }
}
