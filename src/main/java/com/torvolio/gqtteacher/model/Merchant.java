/*
 * A merchant as read by Jackson, used both as the coach's own merchant and as a place in City's
 * list. It is Serializable because Coache stores it as a serialized column.
 */
package com.torvolio.gqtteacher.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 商家实体类：教练的商家信息，或开课地点（球场）
 */
public class Merchant implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("id")
    private String id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("tel")
    private String tel;
    @JsonProperty("logo")
    private String logo;
    /**
     * 审核状态："0" 已审核，"8" 审核中
     */
    @JsonProperty("status")
    private String status;
    @JsonProperty("invit_code")
    private String invit_code;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * Returns the raw string, so compare it with "0" or "8" by equals, not as a number.
     */
    public String getStatus() {
        return status;
    }

    public String getInvit_code() {
        return invit_code;
    }
}
