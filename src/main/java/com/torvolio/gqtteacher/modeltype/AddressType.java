/*
 * The server's city list response: result and message come from BaseModelType, and the data array
 * becomes a list of City.
 */
package com.torvolio.gqtteacher.modeltype;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.torvolio.gqtteacher.model.City;

import java.util.ArrayList;

/**
 * 城市及其商家集合实体类
 */
public class AddressType extends BaseModelType {

    @JsonProperty("data")
    private ArrayList<City> cities;

    public ArrayList<City> getCities() {
        return cities;
    }
}
