/*
 * Contract for supplying the view shown at a floating position type. Rectangle and configuration
 * handling are optional.
 */
package ui.floating;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.View;

import com.google.android.material.oneui.floatingactioncontainer.FloatingAware$PositionType;

public interface FloatingContent {

    View getFloatingView(FloatingAware$PositionType positionType);

    /**
     * By default returns an empty rectangle with all edges zero.
     */
    default Rect getFloatingRect(FloatingAware$PositionType positionType) {
        return new Rect();
    }

    default void onConfigurationChanged(Configuration configuration) {
    }
}
