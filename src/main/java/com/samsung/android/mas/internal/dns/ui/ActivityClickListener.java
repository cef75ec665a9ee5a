/*
 * Routes a click on the DNS settings screen to the activity's retry or back handler, chosen by the
 * action code fixed at construction: DnsSettingActivity passes 0 for its try-again button and 1
 * for the app bar's back arrow.
 */
package com.samsung.android.mas.internal.dns.ui;

import android.view.View;

public final class ActivityClickListener implements View.OnClickListener {

    public final int action;
    public final DnsSettingActivity activity;

    public ActivityClickListener(DnsSettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    // Action 0 retries, any other action goes back.
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                DnsSettingActivity.onRetryClick(this.activity, view);
                return;
            default:
                DnsSettingActivity.onBackClick(this.activity, view);
                return;
        }
    }
}
