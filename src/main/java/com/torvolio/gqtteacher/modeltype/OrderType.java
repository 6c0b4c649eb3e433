/*
 * The response to a ticket lookup, whose data object is read as an Order with its tickets.
 */
package com.torvolio.gqtteacher.modeltype;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.torvolio.gqtteacher.model.Order;

/**
 * 根据电子凭证获取的订单实体类
 */
public class OrderType extends BaseModelType {

    @JsonProperty("data")
    private Order order;

    public Order getOrder() {
        return order;
    }
}
