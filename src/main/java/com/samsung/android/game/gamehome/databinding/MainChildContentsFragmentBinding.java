/*
 * Binds the main_child_contents_fragment layout, whose root is a RecyclerView, so root and
 * recyclerView are the same object and bind performs no child lookups. inflate creates the view
 * and passes it to bind, which rejects a null root and casts it.
 */
package com.samsung.android.game.gamehome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.samsung.android.game.gamehome.R;

public final class MainChildContentsFragmentBinding implements ViewBinding {
    private final RecyclerView root;
    public final RecyclerView recyclerView;

    private MainChildContentsFragmentBinding(RecyclerView rootView, RecyclerView recyclerView2) {
        this.root = rootView;
        this.recyclerView = recyclerView2;
    }

    @Override
    public RecyclerView getRoot() {
        return this.root;
    }

    public static MainChildContentsFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainChildContentsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root2 = inflater.inflate(R.layout.main_child_contents_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }

    public static MainChildContentsFragmentBinding bind(View rootView) {
        if (rootView != null) {
            RecyclerView recyclerView = (RecyclerView) rootView;
            // A root that is not a RecyclerView fails this cast with ClassCastException, instead
            // of the NullPointerException used for a null root.
            return new MainChildContentsFragmentBinding(recyclerView, recyclerView);
        }
        throw new NullPointerException("rootView");
    }
}
