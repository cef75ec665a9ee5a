package com.samsung.android.game.gamehome.live.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.game.gamehome.util.ViewUtil;

/**
 * The follow guide bubble of the live page, bound to the page's views in onCreate: it shows a text
 * under the follow button, with its arrow under the button, until it is closed.
 */
final class FollowBubbleHelper {
    static final FollowBubbleHelper instance = new FollowBubbleHelper();

    ViewGroup rootGroup;
    View anchorView;
    View bubbleView;
    ViewUtil.MarginHelper marginHelper;
    TextView textView;
    View arrowView;
    View closeView;

    private FollowBubbleHelper() {
    }

    void show(int textRes) {
        if (bubbleView == null || textView == null) {
            return;
        }
        textView.setText(textRes);
        if (closeView != null) {
            closeView.setOnClickListener(view -> bubbleView.setVisibility(View.GONE));
        }
        bubbleView.setVisibility(View.VISIBLE);
        reposition();
    }

    /** Places the bubble under the follow button again (after a rotation, say). */
    void reposition() {
        if (bubbleView == null || anchorView == null || rootGroup == null
                || bubbleView.getVisibility() != View.VISIBLE) {
            return;
        }
        int[] root = new int[2];
        int[] anchor = new int[2];
        rootGroup.getLocationInWindow(root);
        anchorView.getLocationInWindow(anchor);
        marginHelper.setTop(anchor[1] - root[1] + anchorView.getHeight());
        if (arrowView != null) {
            arrowView.setTranslationX(anchor[0] - root[0] + (anchorView.getWidth() - arrowView.getWidth()) / 2f
                    - bubbleView.getLeft());
        }
    }
}
