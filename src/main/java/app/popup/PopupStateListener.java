package app.popup;

/**
 * Callback for popup state changed
 */
public interface PopupStateListener {
    /**
     * The listeners shown here pass 0 after a dismissal and 2 after a touch on the owner popup.
     */
    void setPopupState(int state);
}
