/*
 * One-shot attach listener: once the observed recycler is attached, it unregisters itself, finds
 * the floating toolbar in the attached view's root and binds the list recycler to it. Mode 0 also
 * sets bottom inset padding on the list recycler, passing the toolbar even when it was not found.
 */
package app.ui.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.samsung.android.game.gamehome.R;

import app.ui2.WindowInsetUtils;

/**
 * @noinspection ClassCanBeRecord
 */
public final class FloatingToolbarAttachListener implements View.OnAttachStateChangeListener {

    public final int mode;
    public final RecyclerView toolbarRecycler;
    public final RecyclerView listRecycler;

    public FloatingToolbarAttachListener(RecyclerView last, RecyclerView completedRecycler, int code)
    {
        mode = code;
        toolbarRecycler = last;
        listRecycler = completedRecycler;
    }

    @Override
    public final void onViewAttachedToWindow(View v)
    {
        switch (mode) {
            case 0:
                // Removing the listener first means it acts only on the first attach; this assumes
                // it was registered on toolbarRecycler.
                toolbarRecycler.removeOnAttachStateChangeListener(this);

                FloatingToolbarLayout toolbar = v.getRootView()
                        .findViewById(R.id.sesl_floating_toolbar_layout);
                if (toolbar != null) {
                    toolbar.setRecyclerView(listRecycler);
                }
                WindowInsetUtils.setBottomInsetPadding(0, listRecycler, toolbar);
                return;
            // Any mode other than 0 skips the inset padding step.
            default:
                toolbarRecycler.removeOnAttachStateChangeListener(this);
                toolbar = v.getRootView()
                        .findViewById(R.id.sesl_floating_toolbar_layout);
                if (toolbar != null) {
                    toolbar.setRecyclerView(listRecycler);
                }
        }

    }

    /**
     * Left empty, since the listener removes itself on its first attach.
     */
    @Override
    public final void onViewDetachedFromWindow(View v)
    {
    }


}
