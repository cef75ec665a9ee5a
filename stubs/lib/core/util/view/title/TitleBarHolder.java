/*
 * Stand-in for the gamepad SDK's title bar holder (shrunk name TitleBarHolder, imported from two packages;
 * they point here); the SDK's class is not in the tree. Holds the header's views (R.layout.head_first):
 * the back button and any action the page adds report to the page's click listener.
 */
package lib.core.util.view.title;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvato.sdk.R;

public final class TitleBarHolder {
    public final Context context;
    public final View.OnClickListener clickListener;
    public final TextView titleView;
    public final LinearLayout actionLayout;

    public TitleBarHolder(View root, View.OnClickListener clickListener) {
        this.context = root.getContext();
        this.clickListener = clickListener;
        this.titleView = root.findViewById(R.id.tvTitle);
        this.actionLayout = root.findViewById(R.id.llAction);
        root.findViewById(R.id.ivBack).setOnClickListener(clickListener);
    }
}
