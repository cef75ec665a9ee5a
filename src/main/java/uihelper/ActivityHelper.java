package uihelper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.samsung.android.game.gamehome.R;

/**
 * The old China version's screens set up their content and toolbar through this helper: the
 * screen's layout, a toolbar above it (the layout's own R.id.toolbar where it has one) and its title.
 */
public class ActivityHelper {

    public static void setContentLayout(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
    }

    /** The screen's toolbar with the given title; one is put above the content when the layout has none. */
    public static Toolbar createToolbar(Activity activity, CharSequence title) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        if (toolbar == null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            LinearLayout column = new LinearLayout(activity);
            column.setOrientation(LinearLayout.VERTICAL);
            while (content.getChildCount() > 0) {
                View child = content.getChildAt(0);
                content.removeViewAt(0);
                column.addView(child, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            }
            toolbar = new Toolbar(activity);
            toolbar.setId(R.id.toolbar);
            column.addView(toolbar, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            content.addView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        toolbar.setTitle(title);
        return toolbar;
    }

    public static void setToolbarTitle(Activity activity, CharSequence title) {
        ActionBar actionBar = activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
        if (actionBar != null) {
            actionBar.setTitle(title);
        } else {
            createToolbar(activity, title);
        }
    }

    /** The window draws the system bars' backgrounds, so the toolbar screen's colours reach behind them. */
    public static void setupWindow(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }
}
