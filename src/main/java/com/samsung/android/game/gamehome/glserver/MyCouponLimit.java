/*
 * Describes the limits on a coupon: a model collection limit string, a VIP level limit as both a
 * value and a name, and the games the coupon is tied to. The class is Serializable, so the list's
 * CouponRelatedGame elements must be serializable too, or writing the object throws.
 */
package com.samsung.android.game.gamehome.glserver;

import java.io.Serializable;
import java.util.ArrayList;

public class MyCouponLimit implements Serializable {
    private String model_collect_limits;
    private int vip_level_limit_value;
    private String vip_level_limit_name;
    private ArrayList<CouponRelatedGame> app_limit_list;

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this object.
     */
    public ArrayList<CouponRelatedGame> getApp_limit_list() {
        return app_limit_list;
    }

    public String getModel_collect_limits() {
        return model_collect_limits;
    }

    public String getVip_level_limit_name() {
        return vip_level_limit_name;
    }

    public int getVip_level_limit_value() {
        return vip_level_limit_value;
    }

    public void setApp_limit_list(ArrayList<CouponRelatedGame> app_limit_list) {
        this.app_limit_list = app_limit_list;
    }

    public void setModel_collect_limits(String model_collect_limits) {
        this.model_collect_limits = model_collect_limits;
    }

    public void setVip_level_limit_name(String vip_level_limit_name) {
        this.vip_level_limit_name = vip_level_limit_name;
    }

    public void setVip_level_limit_value(int vip_level_limit_value) {
        this.vip_level_limit_value = vip_level_limit_value;
    }
}
