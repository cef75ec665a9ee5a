package com.samsung.android.game.gamehome.widget;

import listener.TitleClickListener;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.samsung.android.game.gamehome.R;

import binding.WidgetConfigureBinding;

import androidx.viewbinding.ViewBindings;

/**
 * The configuration screen for the {@link WidgetMain WidgetMain} AppWidget.
 */
public class WidgetConfigure extends Activity {
    public EditText titleInput;
    public final TitleClickListener mOnClickListener = new TitleClickListener(27, this);
    public int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    public WidgetConfigureBinding binding;

    public static final int defaultResult = RESULT_CANCELED;

    /**
     * Each widget's title is kept under "appwidget_<id>" in the WidgetMain preferences file. If
     * there is no entry, the default appwidget_text string is returned. WidgetMain.onDeleted
     * removes the same key.
     */
    public static String loadWidgetText(Context context, int appWidgetId) {
        SharedPreferences prefs = context.getSharedPreferences("com.samsung.android.game.gamehome.widget.WidgetMain", Context.MODE_PRIVATE);
        String titleValue = prefs.getString("appwidget_" + appWidgetId, null);
        if (titleValue != null) {
            return titleValue;
        } else {
            return context.getString(R.string.appwidget_text);
        }
    }
    @Override
    public final void onCreate(Bundle icicle) {
        // The result stays CANCELED unless changed later, so leaving the screen early cancels
        // placing the widget.
        super.onCreate(icicle);

        // Set the result to CANCELED by default.
        setResult(defaultResult);
        // Inflate the layout resource that will be the configuration screen.
        View view = getLayoutInflater().inflate(R.layout.widget_main_config, null, false);
        // Id of the first required view that is missing, reported below.
        int missingId = R.id.add_button;
        // Required views are checked in order. missingId is moved on before each lookup, so the
        // exception below names the first view not found.
        Button addButton = (Button) ViewBindings.findChildViewById(view, R.id.add_button);
        if (addButton != null) {
            missingId = R.id.widget_title;
            EditText widgetTitle = (EditText) ViewBindings.findChildViewById(view, R.id.widget_title);
            if (widgetTitle != null) {
                // The layout root must be a LinearLayout; any other root type throws
                // ClassCastException.
                LinearLayout root = (LinearLayout) view;
                binding = new WidgetConfigureBinding(root, addButton, widgetTitle);
                // Set the content view to the root view of the inflated layout.
                setContentView(root);

                // Find the widget title field and set the button's click listener.
                titleInput = (EditText) binding.widgetTitle;
                ((Button) binding.addButton).setOnClickListener(mOnClickListener);

                // Find the widget id from the intent, if the config activity is launched
                // by an appWidget, it sends the id from the home app along with the intent
                Intent intent = getIntent();
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    // If the extras exist but lack the key, the id stays INVALID_APPWIDGET_ID.
                    mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                            AppWidgetManager.INVALID_APPWIDGET_ID);
                }

                // If the intent doesn't have a widget id, finish() immediately.
                if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
                    // The result is still CANCELED here, so the host drops the widget instead of
                    // adding an unconfigured one.
                    finish();
                    return;
                }

                // Prefills the stored title, or the default text if none was saved yet.
                titleInput.setText(loadWidgetText(this, mAppWidgetId));
                return;
            }
        }
        // Reached only when a required view is missing from the inflated layout.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
