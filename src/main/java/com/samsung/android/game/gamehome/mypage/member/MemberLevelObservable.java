/*
 * Keeps a process-wide list of level observers and pushes a level value to each of them.
 * Registration ignores duplicates and rejects null. Adding, removing and notifying all lock the
 * same instance, so the list is not changed while a notification loop is running on another
 * thread.
 */
package com.samsung.android.game.gamehome.mypage.member;

import java.util.ArrayList;
import java.util.List;

public class MemberLevelObservable {

    private static MemberLevelObservable sInstance;

    private List<MemberLevelObserver> memberLevelObserverList = new ArrayList<>();

    public static MemberLevelObservable getInstance() {
        if (sInstance == null) {
            sInstance = new MemberLevelObservable();
        }
        return sInstance;
    }

    /**
     * Throws NullPointerException for null. Adding an observer that is already registered does
     * nothing, so each one is notified once per call.
     */
    public synchronized void addMemberLevelObserver(final MemberLevelObserver observer) {
        if (observer == null) {
            throw new NullPointerException();
        }

        if (!memberLevelObserverList.contains(observer)) {
            memberLevelObserverList.add(observer);
        }
    }

    public synchronized void removeMemberLevelObserver(final MemberLevelObserver observer) {
        memberLevelObserverList.remove(observer);
    }

    /**
     * Goes from the last index down, so an observer that removes itself during the callback does
     * not shift the indices still to be visited. Observers are called in reverse order of
     * registration.
     */
    public void notifyMemberLevelObserver(final int memberLevel) {
        synchronized (this) {
            for (int i = memberLevelObserverList.size() - 1; i >= 0; i--) {
                memberLevelObserverList.get(i).updateMemberLevel(memberLevel);
            }
        }
    }

}
