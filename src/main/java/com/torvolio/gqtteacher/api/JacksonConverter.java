/*
 * Hands Retrofit a Jackson ObjectMapper whose only change from the default is that unknown JSON
 * fields are skipped, so models need not map every server field.
 */
package com.torvolio.gqtteacher.api;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Retrofit 的 Jackson 转换器；服务器多返回的字段忽略，不报错
 */
public class JacksonConverter extends retrofit.converter.JacksonConverter {

    public JacksonConverter() {
        super(new ObjectMapper().configure(
                DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false));
    }
}
