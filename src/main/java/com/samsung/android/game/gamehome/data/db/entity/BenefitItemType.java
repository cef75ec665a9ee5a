/*
 * Integer codes from 0 to 3 that tell plain and targeted messages apart from plain and targeted
 * dynamic cards.
 */
package com.samsung.android.game.gamehome.data.db.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BenefitItemType {
    int MESSAGE = 0;
    int TARGET_MARKETING_MESSAGE = 1;
    int TARGET_DYNAMIC_CARD = 2;
    int DYNAMIC_CARD = 3;
}
