/*
 * Fields shared by the response wrappers; subclasses map the data key to their own type.
 */
package com.torvolio.gqtteacher.modeltype;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 服务器返回数据的基础实体类：result 是否成功，message 提示信息，数据由子类从 data 中读取
 */
public class BaseModelType {

    @JsonProperty("result")
    private boolean result;
    @JsonProperty("message")
    private String message;

    public boolean isResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
