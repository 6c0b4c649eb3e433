/*
 * Holds one item record as Jackson reads it from JSON. Each private field is bound to the key
 * named in its @JsonProperty annotation, so a field name and its JSON key can differ. Serializable
 * lets a whole item, with its image list and SM object, be passed or stored as one object.
 */
package com.torvolio.gqtteacher.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商品实体类
 */
public class Item implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("id")
    private String id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("desc")
    private String desc;
    @JsonProperty("stock")
    private String stock;
    @JsonProperty("price")
    private String price;
    /**
     * Filled from the JSON key origin_price, not from a key that matches the field name.
     */
    @JsonProperty("origin_price")
    private String progin_price;
    @JsonProperty("limit_count")
    private String limit_count;
    @JsonProperty("images")
    private ArrayList<Image> images;
    @JsonProperty("tips")
    private String tips;
    @JsonProperty("start_date")
    private String start_date;
    @JsonProperty("end_date")
    private String end_date;
    @JsonProperty("remain")
    private String remain;
    @JsonProperty("is_refund")
    private String is_refund;
    @JsonProperty("is_order")
    private String is_order;
    @JsonProperty("putoff_date")
    private String putoff_date;
    @JsonProperty("puton_date")
    private String puton_date;
    @JsonProperty("item_type")
    private String item_type;
    @JsonProperty("sm")
    private SM sm;

}
