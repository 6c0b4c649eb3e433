/*
 * One picture in the coach's gallery as read by Jackson. PersonalPicsAdapter builds its URL from
 * the server's static path plus fileName.
 */
package com.torvolio.gqtteacher.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 个人图集实体类
 */
public class PersonalPic implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("id")
    private String id;
    /**
     * A bare file name, not a URL.
     */
    @JsonProperty("file_name")
    private String fileName;
    @JsonProperty("desc")
    private String desc;

    public String getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    public String getDesc() {
        return desc;
    }
}
