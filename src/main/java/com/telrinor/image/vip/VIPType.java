/*
 * Holds a membership plan, with prices kept as text. Its private fields have no setters or
 * constructor, so they can only be filled by reflection, such as a JSON parser, and are read
 * through the getters.
 */
package com.telrinor.image.vip;

/**
 * 会员套餐（价格为文本）
 */
public class VIPType {
    private String id;
    private String name;
    private String price;
    private String oldPrice;
    private String description;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public String getDescription() {
        return description;
    }
}
