/*
 * Runnable posted for a PopupWindowHolder whose kind chooses one of two actions. Kind 0 hides the
 * list selection and lays the list out again. Any other kind shows the popup again when the list
 * has more items than laid-out rows.
 */
package app.support2;

import android.view.View;

public final class DropDownRunnable implements Runnable {
    public final int kind;
    public final PopupWindowHolder owner;

    public DropDownRunnable(PopupWindowHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0: {
                // With no list yet, there is no selection to hide.
                PopupListView listView = this.owner.dropDownList;
                if (listView != null) {
                    listView.setListSelectionHidden(true);
                    listView.requestLayout();
                    return;
                } else {
                    return;
                }
            }
            default: {
                PopupWindowHolder popupWindowHolder = this.owner;
                View view = popupWindowHolder.dropDownList;
                // Acts only when the list is attached and has more items than children, e.g. 20
                // items with 8 children. If listItemExpandMaximum is 10, the popup is shown again;
                // with 12 children it is left alone.
                if (view != null && view.isAttachedToWindow() && popupWindowHolder.dropDownList.getCount() > popupWindowHolder.dropDownList.getChildCount()) {
                    if (popupWindowHolder.dropDownList.getChildCount() <= popupWindowHolder.listItemExpandMaximum) {
                        // 2: the popup does not need to interact with the input method.
                        popupWindowHolder.popup.setInputMethodMode(2);
                        popupWindowHolder.show();
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
