/*
 * A buyer's order for a class as Jackson reads it from the server: the buyer's name and a check-in
 * status.
 */
package com.torvolio.gqtteacher.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 买家课程订单实体类
 */
public class BuyerClass implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("buyer_name")
    private String buyer_name;
    /**
     * 0 未签到，1 已签到
     */
    @JsonProperty("status")
    private int status;

    public String getBuyer_name() {
        return buyer_name;
    }

    /**
     * An absent status field leaves the value at 0, which reads as not checked in.
     */
    public int getStatus() {
        return status;
    }
}
