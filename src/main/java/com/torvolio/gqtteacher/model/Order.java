/*
 * An order looked up by ticket, read by Jackson from OrderType's data; it exposes only its tickets
 * list.
 */
package com.torvolio.gqtteacher.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * 订单实体类
 */
public class Order {

    @JsonProperty("tickets")
    private ArrayList<Ticket> tickets;

    public ArrayList<Ticket> getTickets() {
        return tickets;
    }
}
