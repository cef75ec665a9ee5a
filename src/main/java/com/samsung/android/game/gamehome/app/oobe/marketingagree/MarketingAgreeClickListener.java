package com.samsung.android.game.gamehome.app.oobe.marketingagree;

import android.content.DialogInterface;

/**
 * 마케팅 수신 동의를 허용하려 할 때 출력하는 확인 다이얼로그의 버튼 클릭을
 * 처리하는 리스너입니다.
 * - {@link MarketingAgreementFragment#agreeChecked} 를 {@code true} 로 설정합니다.
 * - {@code MarketingAgreementViewModel.setMarketingAgreeAcceptance} 로
 * 마케팅 수신 동의 허용을 처리합니다.
 *
 * Called when user clicks the button on the dialog, which can be shown when user enables marketing agreement
 */
public final class MarketingAgreeClickListener implements DialogInterface.OnClickListener {
    public final MarketingAgreementFragment fragment;

    public MarketingAgreeClickListener(MarketingAgreementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Set before the acceptance work is started; which button was pressed is not checked, so
        // any click counts as agreement.
        fragment.setAgreeChecked(true);

        // The view model starts the write in a scope of its own, once for each click.
        fragment.getViewModel().getValue().setMarketingAgreeAcceptance();
    }
}
