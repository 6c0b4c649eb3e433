/*
 * A city as the server returns it, with the merchants in it, all filled by Jackson and exposed
 * through getters only.
 */
package com.torvolio.gqtteacher.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * 城市实体类，包含该城市的商家
 */
public class City {

    @JsonProperty("name")
    private String name;
    @JsonProperty("spell")
    private String spell;
    @JsonProperty("py_index")
    private String pyIndex;
    /**
     * Null when the server sends no merchants field.
     */
    @JsonProperty("merchants")
    private ArrayList<Merchant> merchants;

    public String getName() {
        return name;
    }

    public String getSpell() {
        return spell;
    }

    public String getPyIndex() {
        return pyIndex;
    }

    public ArrayList<Merchant> getMerchants() {
        return merchants;
    }
}
