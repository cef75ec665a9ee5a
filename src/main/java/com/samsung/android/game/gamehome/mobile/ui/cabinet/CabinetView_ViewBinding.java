/*
 * Finds each child view of a CabinetView by its resource id and stores it in the matching field,
 * then clears those fields on unbind. One instance binds one target, and after unbind any further
 * unbind call fails.
 */
package com.samsung.android.game.gamehome.mobile.ui.cabinet;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.ui.recyclerview.KSRecyclerView;

public class CabinetView_ViewBinding implements Unbinder {
    private CabinetView target;

    /**
     * Uses the target view itself as the tree to search.
     */
    @UiThread
    public CabinetView_ViewBinding(CabinetView target) {
        this(target, target);
    }

    @UiThread
    public CabinetView_ViewBinding(CabinetView target, View source) {
        this.target = target;

        // Fails with an exception if the id is missing or the view has another type; the quoted
        // field name goes into that error message.
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.detail_progress_bar, "field 'mProgressView'", ProgressBar.class);
        target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.detail_no_data, "field 'mNoDataView'", LinearLayout.class);
        target.mToolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbarView'", Toolbar.class);
        target.mToolbarTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitleView'", TextView.class);
        target.mToolbarBackgroundView = Utils.findRequiredViewAsType(source, R.id.toolbar_background, "field 'mToolbarBackgroundView'", ImageView.class);
        target.mRecyclerViewView = Utils.findRequiredViewAsType(source, R.id.detail_recycler_view, "field 'mRecyclerViewView'", KSRecyclerView.class);
        // No type is checked because the field is a plain View.
        target.mSceneView = Utils.findRequiredView(source, R.id.cabinet_scene, "field 'mSceneView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before the fields, so a second unbind call throws
        // IllegalStateException instead of repeating the work.
        CabinetView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the view references held by the target.
        target.mProgressView = null;
        target.mNoDataView = null;
        target.mToolbarView = null;
        target.mToolbarTitleView = null;
        target.mToolbarBackgroundView = null;
        target.mRecyclerViewView = null;
        target.mSceneView = null;
    }
}
