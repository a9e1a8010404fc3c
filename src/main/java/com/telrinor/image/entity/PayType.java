/*
 * Holder for one membership plan with getters only, so its fields are filled from outside this
 * class rather than by callers.
 */
package com.telrinor.image.entity;

/**
 * 会员套餐（app/pay/list），价格单位：元
 */
public class PayType {
    private String id;
    private String name;
    /**
     * price and oldPrice are ints, so a fractional amount cannot be held.
     */
    private int price;
    private int oldPrice;
    private String desc;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public int getOldPrice() {
        return oldPrice;
    }

    public String getDesc() {
        return desc;
    }
}
