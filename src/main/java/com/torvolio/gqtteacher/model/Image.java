/*
 * One picture of a class, read by Jackson into UserClass's images list. It is Serializable so that
 * list travels with the class.
 */
package com.torvolio.gqtteacher.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 图片实体类，file_name为服务器static下的文件名
 */
public class Image implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty("file_name")
    private String fileName;

    public String getFileName() {
        return fileName;
    }
}
