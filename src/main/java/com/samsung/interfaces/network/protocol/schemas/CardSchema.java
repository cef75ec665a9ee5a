/*
 * Describes one quick-recharge card type: readFrom copies the plain fields, turns the "Limit"
 * string into a PayLimit rule through PayLimitFactory, and splits "Len" into card-number and
 * password length bounds. The PayLimit object is the shared state behind getMaxPrice, getMinPrice,
 * getDefaultCardPriceList and contains. Before readFrom has run, those methods return -1, null or
 * false.
 */
package com.samsung.interfaces.network.protocol.schemas;

import android.text.TextUtils;

import com.samsung.interfaces.network.framwork.ABSIO;
import com.samsung.utils.paylimit.PayLimit;
import com.samsung.utils.paylimit.PayLimitFactory;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：帐户中心-快充卡数据.
 */
public class CardSchema extends ABSIO {
    /**
     * 代码.
     */
    public String code;
    /**
     * 类型.
     */
    public String type;
    /**
     * 名称.
     */
    public String name;
    /**
     * 卡号和密码长度.
     */
    private String length;
    /**
     * 点卡定额数据.
     */
    private List<Integer> cardPriceList;
    /**
     * Raw limit rule text; readFrom builds payLimitData from it.
     */
    public String limit;

    public int F;

    /**
     * The four length bounds stay 0 unless "Len" supplies a well-formed min-max pair for that
     * part.
     */
    private int cardNameMinLen = 0;//卡号最小长度
    private int cardNameMaxLen = 0;//卡号最大长度
    private int cardPswMinLen = 0;//密码最小长度
    private int cardPswMaxLen = 0;//密码最大长度

    private PayLimit payLimitData;

    /**
     * 获取最大金额.
     *
     * @return 最大金额，没有限额规则时返回-1.
     */
    public int getMaxPrice() {
        //1、如果Limit不为空则按Limit里的规则判断
        if (payLimitData != null && payLimitData.isNotNone()) {
            // The rule type picks which sub-rule holds the bounds. An "ENUM" rule without
            // limitEnum, an "IRANGE" rule without limitIRange, or any other type falls through to
            // -1.
            if (payLimitData.getType().equals("ENUM") &&
                    payLimitData.limitEnum != null) {
                return payLimitData.limitEnum.getMaxLimit();
            } else if (payLimitData.getType().equals("IRANGE") &&
                    payLimitData.limitIRange != null) {
                return payLimitData.limitIRange.getMaxLimit();
            }
        }
        //2、没有可用的限额规则时返回-1
        return -1;
    }

    public int getMinPrice() {
        // Mirrors getMaxPrice but returns the lower bound; -1 means there is no usable rule, so a
        // caller must not treat it as a real minimum.
        if (payLimitData != null && payLimitData.isNotNone()) {
            if (payLimitData.getType().equals("ENUM") &&
                    payLimitData.limitEnum != null) {
                return payLimitData.limitEnum.getMinLimit();
            } else if (payLimitData.getType().equals("IRANGE") &&
                    payLimitData.limitIRange != null) {
                return payLimitData.limitIRange.getMinLimit();
            }
        }
        return -1;
    }

    /**
     * Replaces the list that readFrom derived from the limit rule; a later readFrom overwrites it
     * again.
     */
    public void setCardPriceList(List<Integer> cardPriceList) {
        this.cardPriceList = cardPriceList;
    }

    public List<Integer> getCardPriceList() {
        return cardPriceList;
    }

    /**
     * 获取默认面额列表.
     *
     * @return .
     */
    public List<Integer> getDefaultCardPriceList() {
        // Unlike the price methods, this does not check the rule type: any rule with a non-null
        // enum list supplies that list.
        if (payLimitData != null && payLimitData.isNotNone()) {
            if (payLimitData.limitEnum != null && payLimitData.limitEnum.getList() != null) {
                return payLimitData.limitEnum.getList();
            }
        }
        return null;
    }

    public int getCardNameMinLen() {
        return cardNameMinLen;
    }

    public int getCardNameMaxLen() {
        return cardNameMaxLen;
    }

    public int getCardPswMinLen() {
        return cardPswMinLen;
    }

    public int getCardPswMaxLen() {
        return cardPswMaxLen;
    }


    @Override
    public void readFrom(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
        code = jsonObject.optString("Code");
        type = jsonObject.optString("Type");
        name = jsonObject.optString("Name");
        length = jsonObject.optString("Len");
        F = jsonObject.optInt("F");
        limit = jsonObject.optString("Limit");
        // The rule must be built before the next line, because getDefaultCardPriceList reads
        // payLimitData.
        payLimitData = PayLimitFactory.create(limit);
        cardPriceList = getDefaultCardPriceList();
        if (!TextUtils.isEmpty(length)) {
            // "Len" is read as name-range|password-range. For example, "10-16|6-8" gives card
            // numbers of 10 to 16 characters and passwords of 6 to 8. The pipe is escaped because
            // split takes a regex.
            String[] split = length.split("\\|");
            // Without a pipe there is only one part, so all four bounds stay 0.
            if (split != null && split.length > 1) {
                String cardName = split[0];
                String cardPsw = split[1];

                if (!TextUtils.isEmpty(cardName)) {
                    String[] cardNameItem = cardName.split("-");
                    if (cardNameItem != null && cardNameItem.length > 1) {
                        // Integer.valueOf throws NumberFormatException for a non-numeric part such
                        // as "a-16", and that unchecked exception escapes readFrom.
                        cardNameMinLen = Integer.valueOf(cardNameItem[0]);
                        cardNameMaxLen = Integer.valueOf(cardNameItem[1]);
                    }
                }

                if (!TextUtils.isEmpty(cardPsw)) {
                    String[] cardPswItem = cardPsw.split("-");
                    if (cardPswItem != null && cardPswItem.length > 1) {
                        cardPswMinLen = Integer.valueOf(cardPswItem[0]);
                        cardPswMaxLen = Integer.valueOf(cardPswItem[1]);
                    }
                }

            }
        }
    }

    @Override
    public JSONObject writeTo(JSONObject jsonObject) throws JSONException {
        return null;
    }

    /**
     * 判断当前充值金额是不包含在充值内.
     * @param count 充值金额.
     * @return false 不在, true在.
     */
    public boolean contains(int count) {
        // With no usable rule, every amount reports false, so no amount counts as allowed.
        if (payLimitData != null && payLimitData.isNotNone()) {
            return payLimitData.contains(count);
        }
        return false;
    }

}
