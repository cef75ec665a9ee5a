package com.samsung.android.game.gamehome.benefit;

import android.content.Intent;
import android.view.View;

/**
 * A benefit banner page's click: opens the event's detail screen with the page's Event, the extra
 * BenefitEventDetailActivity reads.
 */
class AdClickListener implements View.OnClickListener {
    private final BenefitAdPagerAdapter adapter;
    private final int position;

    AdClickListener(BenefitAdPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), BenefitEventDetailActivity.class);
        intent.putExtra("INTENT_EVENT_INFO", adapter.events.get(position));
        v.getContext().startActivity(intent);
    }
}
