package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the switch bar of Samsung's appcompat fork (SESL), which no registry serves: a plain
 * LinearLayout.
 */
public class SeslSwitchBar extends LinearLayout {
    public SeslSwitchBar(Context context) {
        super(context);
    }

    public SeslSwitchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
