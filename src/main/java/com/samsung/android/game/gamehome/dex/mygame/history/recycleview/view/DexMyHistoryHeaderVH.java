package com.samsung.android.game.gamehome.dex.mygame.history.recycleview.view;

import com.samsung.android.game.gamehome.R;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.samsung.android.game.gamehome.dex.discovery.recyclerview.data.BaseData;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.type.ViewTypes;
import com.samsung.android.game.gamehome.dex.discovery.recyclerview.viewholders.base.BaseViewHolder;
import com.samsung.android.game.gamehome.dex.mygame.history.data.header.HeaderData;

/**
 * Header row holder for the history list. Once its title view is bound, bindItem sets the title
 * from a HeaderData's string resource, but only for items whose view type falls in the ordinal
 * range from TAG to HISTORY. For any other item the existing text stays as it was, and the release
 * and reset hooks do nothing.
 */
public class DexMyHistoryHeaderVH extends BaseViewHolder {
    @BindView(R.id.dex_my_history_header_title)
    TextView textView;

    public DexMyHistoryHeaderVH(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Relies on enum declaration order: every ViewType declared from TAG to HISTORY, inclusive,
     * counts, so reordering ViewTypes.ViewType changes which items get a title.
     */
    private boolean isHistoryType(BaseData baseData) {
        int ordinal = baseData.getViewType().ordinal();
        return (ViewTypes.ViewType.TAG.ordinal() <= ordinal) &&
                (ordinal <= ViewTypes.ViewType.HISTORY.ordinal());
    }

    public void bindItem(BaseData baseData) {
        Context fragmentContext = textView.getContext();
        // Returns early and leaves the text untouched when the view has no context to resolve the
        // string resource.
        if (fragmentContext == null) {
            return;
        }

        // Both checks must pass; a HeaderData whose type is outside the range, or an in-range item
        // that is not a HeaderData, leaves the text unchanged.
        if (isHistoryType(baseData) && (baseData instanceof HeaderData)) {
            HeaderData headerData = (HeaderData) baseData;
            textView.setText(fragmentContext.getString(headerData.getTitleResId()));
        }
    }

    @Override
    protected void onRelease() {
    }

    @Override
    protected void onReset() {
    }
}
