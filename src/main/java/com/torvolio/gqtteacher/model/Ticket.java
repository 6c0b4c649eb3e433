/*
 * One ticket of an order; only its order number is read from the JSON.
 */
package com.torvolio.gqtteacher.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 电子凭证实体类
 */
public class Ticket {

    @JsonProperty("order_no")
    private String order_no;

    public String getOrder_no() {
        return order_no;
    }
}
