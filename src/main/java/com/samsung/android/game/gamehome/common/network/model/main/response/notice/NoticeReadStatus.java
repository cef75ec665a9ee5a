/*
 * Read states of a notice; NoticeItem uses NEW whenever its status was never set.
 */
package com.samsung.android.game.gamehome.common.network.model.main.response.notice;

public enum NoticeReadStatus {
    NEW,
    UNREAD,
    READ
}
