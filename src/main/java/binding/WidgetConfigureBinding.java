package binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The view binding of layout widget_main_config (widget/WidgetConfigure): the add button and the title field.
 */
public final class WidgetConfigureBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button addButton;
    public final EditText widgetTitle;

    public WidgetConfigureBinding(LinearLayout rootView, Button addButton, EditText widgetTitle) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.widgetTitle = widgetTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
