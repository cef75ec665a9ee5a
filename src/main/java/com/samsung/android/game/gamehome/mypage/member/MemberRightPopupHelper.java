/*
 * Shows the dialog for one member right, after logging an analytics event. It looks up the title,
 * dialog icon and message from MemberConstants' parallel tables using one index.
 */
package com.samsung.android.game.gamehome.mypage.member;

import android.content.Context;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.gamehome.ui.CustomDialog;

public class MemberRightPopupHelper {
    private static volatile MemberRightPopupHelper instance = new MemberRightPopupHelper();

    public static MemberRightPopupHelper getInstance() {
        return instance;
    }

    private MemberRightPopupHelper() {

    }

    /**
     * index must be valid for the right tables: 0–4 on a SEM device and 0–3 otherwise. Any other
     * value throws ArrayIndexOutOfBoundsException before the dialog is built. isWarning is passed
     * straight to the dialog.
     */
    public void showMemberRinghtToast(Context context, boolean isWarning, int index) {
        BigData.sendFBLog(FirebaseKey.MyPage.OK);
        new CustomDialog(context).setTitleRes(MemberConstants.memberRightTitleRes[index])
                .setIcon(MemberConstants.memberRightDialogIcon[index])
                .setMessage(MemberConstants.memberRightDesRes[index])
                .setWaring(isWarning)
                .show();

    }
}
