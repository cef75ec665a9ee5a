/*
 * Declares a no-argument callback; implementers put the action to perform in run.
 */
package com.samsung.ui.dialog;

public abstract interface ActionCallback {
 
   public abstract void run();
   
}
