package com.samsung.android.game.gamehome.detail;

import com.samsung.android.game.common.bigdata.FirebaseKey;

/** The info row's header when only category games follow: opens their theme, like the section header. */
class RelatedHeaderClickListener extends HeaderMoreListener {

    RelatedHeaderClickListener(DetailAdapter adapter) {
        super(adapter);
    }

    @Override
    protected FirebaseKey.Pair getLogKey() {
        return FirebaseKey.GameDetails.RelatedThemeLists;
    }
}
