/*
 * Binds show_game_app_setting_dialog: a LinearLayout root containing a checkbox and an option
 * container LinearLayout. bind finds the two by id, checkbox first, and either returns the binding
 * or throws naming the first missing one.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.game.gamehome.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;
public final class ShowGameAppSettingDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Set once from bind's lookup; never null in a constructed binding.
     */
    @NonNull
    public final CheckBox apphiddenCheckbox;
    @NonNull
    public final LinearLayout apphiddenOptionContainer;

    private ShowGameAppSettingDialogBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox apphiddenCheckbox,
            @NonNull LinearLayout apphiddenOptionContainer) {
        this.rootView = rootView;
        this.apphiddenCheckbox = apphiddenCheckbox;
        this.apphiddenOptionContainer = apphiddenOptionContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ShowGameAppSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShowGameAppSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null; here it only shapes layout params.
        View root = inflater.inflate(R.layout.show_game_app_setting_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShowGameAppSettingDialogBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it in the error.
        int id;
        // Trace: if apphidden_checkbox is missing, the block exits at once and the message names
        // it, whether or not the container exists.
        missingId: {
            id = R.id.apphidden_checkbox;
            CheckBox apphiddenCheckbox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (apphiddenCheckbox == null) {
                break missingId;
            }

            id = R.id.apphidden_option_container;
            LinearLayout apphiddenOptionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (apphiddenOptionContainer == null) {
                break missingId;
            }

            // The root must be a LinearLayout; another type throws ClassCastException only after
            // both children are found.
            return new ShowGameAppSettingDialogBinding((LinearLayout) rootView, apphiddenCheckbox,
                    apphiddenOptionContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
