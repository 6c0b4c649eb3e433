/*
 * A class place as read by Jackson, nested in each UserClass. It is Serializable so that a whole
 * class can be serialized together with its place.
 */
package com.torvolio.gqtteacher.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 开课地点（球场）实体类
 */
public class Course implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("id")
    private String id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("address")
    private String address;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
