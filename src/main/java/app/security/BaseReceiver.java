/*
 * Empty abstract BroadcastReceiver base; subclasses must still implement onReceive themselves.
 */
package app.security;

import android.content.BroadcastReceiver;

public abstract class BaseReceiver extends BroadcastReceiver {
}
