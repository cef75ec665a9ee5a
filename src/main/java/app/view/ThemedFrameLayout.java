/*
 * An abstract FrameLayout whose subclasses must implement updateResource to reapply their
 * resources from a given Context.
 */
package app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class ThemedFrameLayout extends FrameLayout {
    public ThemedFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public abstract void updateResource(Context context);
}
