/*
 * Wraps a response whose data key is a single string, read by Jackson into modelString. Calls such
 * as deleteClass and deletePersonerPic use it when their result needs no richer type.
 */
package com.torvolio.gqtteacher.modeltype;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 默认字符实体类 用于特定继承BaseModelType
 */
public class DefultStringType extends BaseModelType implements Serializable {

    private static final long serialVersionUID = 8431116469983919454L;

    @JsonProperty("data")
    private String modelString;

    public DefultStringType() {
        super();
    }

    public String getModelString() {
        return modelString;
    }

    public void setModelString(String modelString) {
        this.modelString = modelString;
    }
}
