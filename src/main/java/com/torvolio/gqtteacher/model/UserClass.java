/*
 * A class the coach offers, as read by Jackson: its server id, name, start time, place, counts,
 * price, texts and pictures. It is Serializable, as are its Course and Image parts, so it can be
 * serialized whole with its nested objects.
 */
package com.torvolio.gqtteacher.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 教练课程实体类
 */
public class UserClass implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The JSON key id is kept under the name serverId, and its getter follows that name.
     */
    @JsonProperty("id")
    private String serverId;
    @JsonProperty("name")
    private String name;
    /**
     * "yyyy-MM-dd HH:mm 星期数"，星期日为0
     */
    @JsonProperty("start_date")
    private String startDate;
    @JsonProperty("course")
    private Course course;
    /**
     * Stock, remain, price and limit count arrive as strings, so they need parsing before any
     * arithmetic. A null in any of them means that field was absent from the JSON.
     */
    @JsonProperty("stock")
    private String stock;
    @JsonProperty("remain")
    private String remain;
    @JsonProperty("price")
    private String price;
    @JsonProperty("limit_count")
    private String limitCount;
    @JsonProperty("tips")
    private String tips;
    @JsonProperty("desc")
    private String desc;
    @JsonProperty("images")
    private ArrayList<Image> images;

    public String getServerId() {
        return serverId;
    }

    public String getName() {
        return name;
    }

    public String getStartDate() {
        return startDate;
    }

    public Course getCourse() {
        return course;
    }

    public String getStock() {
        return stock;
    }

    public String getRemain() {
        return remain;
    }

    public String getPrice() {
        return price;
    }

    public String getLimitCount() {
        return limitCount;
    }

    public String getTips() {
        return tips;
    }

    public String getDesc() {
        return desc;
    }

    public ArrayList<Image> getImages() {
        return images;
    }
}
