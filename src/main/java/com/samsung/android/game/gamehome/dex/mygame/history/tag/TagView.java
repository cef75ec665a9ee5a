/*
 * Frame layout whose tag-name text view is injected by ButterKnife once inflation finishes;
 * getTagTextView returns null until onFinishInflate has run.
 */
package com.samsung.android.game.gamehome.dex.mygame.history.tag;

import com.samsung.android.game.gamehome.R;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class TagView extends FrameLayout {
    @BindView(R.id.textview_mygames_tagname)
    TextView tagTextView;

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextView getTagTextView() {
        return tagTextView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come after super so the textview_mygames_tagname child exists; the returned
        // unbinder is not kept.
        ButterKnife.bind(this);
    }
}
