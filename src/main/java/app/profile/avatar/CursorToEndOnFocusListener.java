package app.profile.avatar;

import android.view.View;
import android.widget.EditText;

// Moves the cursor to the end when a non-empty field gains focus with the cursor at the start.
public final class CursorToEndOnFocusListener implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Losing focus, or focus on a view that is not an EditText, changes nothing.
        if (hasFocus && (view instanceof EditText)) {
            EditText editText = (EditText) view;
            CharSequence text = editText.getText();
            if (text != null && text.length() > 0) {
                boolean atStart = false;
                // Only a selection ending at 0 is moved, so a cursor the user placed elsewhere
                // stays.
                if (editText.getSelectionEnd() == 0) {
                    atStart = true;
                }
                if (atStart) {
                    editText.setSelection(text.length());
                }
            }
        }
    }
}
