/*
 * The verification code sent to a phone, as the server returns it in its verify_code field.
 */
package com.torvolio.gqtteacher.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 手机验证码实体类
 */
public class VerifyCode {

    @JsonProperty("verify_code")
    private String verifyCode;

    public String getVerifyCode() {
        return verifyCode;
    }
}
