/*
 * Gathers the view ids of the app bar, the coupon and promotion list rows, the empty, error and
 * progress states, the web page and the promotion tabs into one abstract class that holds only
 * static fields. Each value is read from the generated R.id when the class is first loaded, so it
 * always equals the id the layouts got at build time. Renaming or removing an R.id entry named
 * here stops this class compiling until the matching field is changed too.
 */
package com.samsung.android.game.gamehome.gmp;

/**
 * Each field is a view id copied from R.id, as the GMP bindings look their views up by it.
 */
public abstract class GmpIdResources {
    /**
     * The class is abstract and declares nothing but these fields, so they are read through the
     * class name, as in GmpIdResources.app_bar, never through an instance.
     */
    public static final int app_bar = R.id.app_bar;
    public static final int collapsing_app_bar = R.id.collapsing_app_bar;
    public static final int collapsing_toolbar = R.id.collapsing_toolbar;
    public static final int coupons_list_item_badge = R.id.coupons_list_item_badge;
    public static final int coupons_list_item_date = R.id.coupons_list_item_date;
    public static final int coupons_list_item_image = R.id.coupons_list_item_image;
    public static final int coupons_list_item_image_badge = R.id.coupons_list_item_image_badge;
    public static final int coupons_list_item_title = R.id.coupons_list_item_title;
    public static final int coupons_list_item_title_container = R.id.coupons_list_item_title_container;
    public static final int empty_item_subtext = R.id.empty_item_subtext;
    public static final int empty_item_text = R.id.empty_item_text;
    public static final int error = R.id.error;
    public static final int gmp_coupons_remove_expired_button = R.id.gmp_coupons_remove_expired_button;
    public static final int gmp_error_message = R.id.gmp_error_message;
    public static final int gmp_progress = R.id.gmp_progress;
    public static final int gmp_recycler = R.id.gmp_recycler;
    public static final int gmp_retry_button = R.id.gmp_retry_button;
    public static final int gmp_web_activity_progress_bar = R.id.gmp_web_activity_progress_bar;
    public static final int gmp_web_activity_toolbar = R.id.gmp_web_activity_toolbar;
    public static final int gmp_web_activity_webview = R.id.gmp_web_activity_webview;
    /**
     * no_item, error and the empty_item_ ids carry no gmp_, coupons_ or promotions_ prefix, so
     * each stands for whatever view the shared R.id entry of that name marks in any layout that
     * uses it.
     */
    public static final int no_item = R.id.no_item;
    public static final int promotions_list_item_badge = R.id.promotions_list_item_badge;
    public static final int promotions_list_item_date = R.id.promotions_list_item_date;
    public static final int promotions_list_item_ended_badge = R.id.promotions_list_item_ended_badge;
    public static final int promotions_list_item_image = R.id.promotions_list_item_image;
    public static final int promotions_list_item_subtitle = R.id.promotions_list_item_subtitle;
    public static final int promotions_list_item_title = R.id.promotions_list_item_title;
    public static final int promotions_list_item_title_badge = R.id.promotions_list_item_title_badge;
    public static final int promotions_list_item_title_container = R.id.promotions_list_item_title_container;
    public static final int promotions_tab_layout = R.id.promotions_tab_layout;
    public static final int promotions_viewpager = R.id.promotions_viewpager;
}
