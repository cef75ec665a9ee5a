package com.samsung.android.game.gamehome.network.model.origin.combo.notice;

import com.samsung.android.game.gamehome.network.model.common.CommonComboResult;

import java.io.Serializable;
import java.util.List;

/**
 * "result_code": "000",
 *     "description": "success message",
 *     “notices”: [
 *       {
 *         “id”: “1”,
 *         “post_start_date”: “2020-03-21”
 *         “title” “공지사항 제목”
 *         “description”: “공지사항 상세 내용 HTML”
 *       },
 *       {…}
 *     ]
 */
public class Notice extends CommonComboResult implements Serializable {
    /**
     * There is no default list, so notices is null until set. Each entry holds the NoticeInfo
     * fields.
     */
    public List<NoticeInfo> notices;
}
