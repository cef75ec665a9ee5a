package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the switch bar of Samsung's appcompat fork (SESL), which no registry serves: a
 * LinearLayout holding a label and a switch. The label shows the on or off text for the switch's
 * state, and each change of the switch reaches the added listeners.
 */
public class SeslSwitchBar extends LinearLayout {
    /** Told of each change of the switch. */
    public interface OnSwitchChangeListener {
        void onSwitchChanged(boolean isChecked);
    }

    private final TextView label;
    private final SwitchCompat switchView;
    private final List<OnSwitchChangeListener> listeners = new ArrayList<>();
    private int onTextId;
    private int offTextId;

    public SeslSwitchBar(Context context) {
        this(context, null);
    }

    public SeslSwitchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        switchView = new SwitchCompat(context);
        addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(switchView);
        switchView.setOnCheckedChangeListener((view, isChecked) -> {
            updateLabel();
            for (OnSwitchChangeListener listener : new ArrayList<>(listeners)) {
                listener.onSwitchChanged(isChecked);
            }
        });
    }

    public void setSwitchBarText(int onText, int offText) {
        onTextId = onText;
        offTextId = offText;
        updateLabel();
    }

    public boolean isChecked() {
        return switchView.isChecked();
    }

    public void setChecked(boolean checked) {
        switchView.setChecked(checked);
        updateLabel();
    }

    public void addOnSwitchChangeListener(OnSwitchChangeListener listener) {
        if (listeners.contains(listener)) {
            throw new IllegalStateException("Cannot add twice the same OnSwitchChangeListener");
        }
        listeners.add(listener);
    }

    private void updateLabel() {
        int id = switchView.isChecked() ? onTextId : offTextId;
        if (id != 0) {
            label.setText(id);
        }
    }
}
