/*
 * Extends the pre-registration event item with the longer description texts and a list of image
 * URLs, each defaulting to empty so readers never see null.
 */
package com.samsung.android.game.gamehome.common.network.model;

import java.util.ArrayList;
import java.util.List;

public class PreRegistrationDetailEventItem extends PreRegistrationEventItem {

    public String coupon_description = "";

    public String event_description = "";

    public List<String> image_url = new ArrayList<>();

    public String reward_description = "";

}
