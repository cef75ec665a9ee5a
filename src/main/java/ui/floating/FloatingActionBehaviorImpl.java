/*
 * Concrete floating action behaviour that can be created from layout XML attributes. Its
 * constructor only forwards the context and attribute set to its parent.
 */
package ui.floating;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.oneui.floatingactioncontainer.FloatingGroupLayout$FloatingActionBehavior;

public final class FloatingActionBehaviorImpl extends FloatingGroupLayout$FloatingActionBehavior {
    public FloatingActionBehaviorImpl(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
