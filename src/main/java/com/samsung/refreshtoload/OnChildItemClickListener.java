package com.samsung.refreshtoload;

import android.view.View;
import android.widget.AdapterView;

/** A row's own control inside a list was clicked. */
public interface OnChildItemClickListener {

    void onChildItemClick(AdapterView<?> parent, View view, int position, long id);
}
