/*
 * Wraps the verification-code response from UserService.verifyCode. Jackson reads the data key
 * into one VerifyCode object rather than a list.
 */
package com.torvolio.gqtteacher.modeltype;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.torvolio.gqtteacher.model.VerifyCode;

/**
 * 获取验证码认证码实体类
 */
public class VerifyCodeType extends BaseModelType {

    @JsonProperty("data")
    private VerifyCode verifyCode;

    public VerifyCodeType() {
        super();
    }

    public VerifyCode getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(VerifyCode verifyCode) {
        this.verifyCode = verifyCode;
    }
}
