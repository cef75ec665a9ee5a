/*
 * Callback that receives a member level value from MemberLevelObservable.
 */
package com.samsung.android.game.gamehome.mypage.member;

public interface MemberLevelObserver {
    void updateMemberLevel(final int memberLevel);
}
