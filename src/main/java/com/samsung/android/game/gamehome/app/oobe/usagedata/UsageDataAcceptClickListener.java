package com.samsung.android.game.gamehome.app.oobe.usagedata;

import android.content.DialogInterface;




/**
 * 사용 데이터 수집 권한 다이얼로그에서 버튼을 클릭했을 때를 처리하는 리스너입니다.
 *
 * - 로그를 남긴 후 {@code UsageDataPermissionDialogFragmentViewModel.doneFirstTimeCheck} 로 첫 확인을 완료 처리하고,
 * {@code UsageDataPermissionDialogFragmentViewModel.updatePlayTime} 을 실행합니다.
 * - {@link UsageDataPermissionDialogFragment#reportOnDestroy} 를 {@code true} 로 설정합니다.
 *
 * Handles the button click on the usage data collection permission dialog
 */
public final class UsageDataAcceptClickListener implements DialogInterface.OnClickListener {
    public final UsageDataPermissionDialogFragment fragment;

    public UsageDataAcceptClickListener(UsageDataPermissionDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The event is logged first; the which argument is ignored, so any button on the dialog
        // counts as "ON".
        fragment.logBigData(UsageDataPermissionEvents.permissionKeep, "ON", "Main");
        // The first-time check is marked done before updatePlayTime is started.
        fragment.getViewModel().doneFirstTimeCheckMbaUsagePermission();
        fragment.getViewModel().updatePlayTime();

        // Set after the view model work is started, so onDestroy reporting applies only once the
        // dialog was answered.
        fragment.setReportOnDestroy(true);
    }
}
