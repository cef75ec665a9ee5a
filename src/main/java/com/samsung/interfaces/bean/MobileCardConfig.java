/*
 * Holds four card lists, game or mobile crossed with pay or charge, in a lazily created
 * synchronized singleton. Each init method copies an array into a new list, or stores null when
 * the array is null or empty. Each has method tests for non-null and non-empty, so callers should
 * check it before using a getter. getMobileCardPayList filters the mobile pay cards by price and
 * narrows each kept card's price list in place.
 */
package com.samsung.interfaces.bean;

import com.samsung.interfaces.network.protocol.schemas.CardSchema;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 卡配置信息
 */
public class MobileCardConfig {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static MobileCardConfig instance = null;

    private List<CardSchema> gameCardPayList;

    private List<CardSchema> mobileCardPayList;

    private List<CardSchema> gameCardChargeList;

    private List<CardSchema> mobileCardChargeList;


    public static synchronized MobileCardConfig getInstance() {
        if (null == instance) {
            instance = new MobileCardConfig();
        }

        return instance;
    }

    public List<CardSchema> getGameCardPayList() {
        return gameCardPayList;
    }

    /**
     * Needs initMobileCardPayList to have stored a non-null list first, since the loop iterates
     * mobileCardPayList directly. hasMobileCardPayList tells whether it has.
     */
    public List<CardSchema> getMobileCardPayList(long price) {
        List<CardSchema> tempSchemas = new ArrayList<>();

        // The card objects are shared with mobileCardPayList, so setCardPriceList changes the
        // stored cards too. For example, defaults [10, 30, 50] with price 30 leave that card's
        // price list as [30, 50]. A later call recomputes the list from getDefaultCardPriceList.
        for (CardSchema mobileCardSchema : mobileCardPayList) {
            List<Integer> integerList = mobileCardSchema.getDefaultCardPriceList();
            List<Integer> tempIntegers = new ArrayList<>();
            for (Integer integer : integerList) {
                // The Integer is unboxed and widened to long for the comparison, and a price equal
                // to the requested one is kept.
                if (integer >= price) {
                    tempIntegers.add(integer);
                }
            }

            // A card whose default prices are all below price is dropped entirely, rather than
            // returned with an empty list.
            if (tempIntegers.size() > 0) {
                mobileCardSchema.setCardPriceList(tempIntegers);
                tempSchemas.add(mobileCardSchema);
            }
        }
        return tempSchemas;
    }

    public List<CardSchema> getGameCardChargeList() {
        return gameCardChargeList;
    }

    public List<CardSchema> getMobileCardChargeList() {
        return mobileCardChargeList;
    }

    /**
     * Returns null rather than an empty list for a null or empty array, and the has methods rely
     * on this.
     */
    private List<CardSchema> toCardSchemaList(CardSchema[] schemas) {
        if (null == schemas || schemas.length <= 0)
            return null;
        List<CardSchema> tempList = new ArrayList<>();
        Collections.addAll(tempList,schemas);
        return tempList;
    }


    public void initMobileCardPayList(CardSchema[] mobileCardList) {
        mobileCardPayList = toCardSchemaList(mobileCardList);
    }

    public void initGameCardPayList(CardSchema[] gameCardList) {
        gameCardPayList = toCardSchemaList(gameCardList);
    }

    public void initMobileCardChargeList(CardSchema[] mobileCardList) {
        mobileCardChargeList = toCardSchemaList(mobileCardList);
    }

    public void initGameCardChargeList(CardSchema[] gameCardList) {
        gameCardChargeList = toCardSchemaList(gameCardList);
    }

    public boolean hasGameCardPayList() {
        return null != gameCardPayList && gameCardPayList.size() > 0;
    }

    public boolean hasMobileCardPayList() {
        return null != mobileCardPayList && mobileCardPayList.size() > 0;
    }

    public boolean hasGameCardChargeList() {
        return null != gameCardChargeList && gameCardChargeList.size() > 0;
    }

    public boolean hasMobileCardChargeList() {
        return null != mobileCardChargeList && mobileCardChargeList.size() > 0;
    }
}
