/*
 * The login response; its data object holds the token and the coach as a User.
 */
package com.torvolio.gqtteacher.modeltype;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.torvolio.gqtteacher.model.User;

/**
 * 登录用户实体类
 */
public class LoginUserType extends BaseModelType {

    @JsonProperty("data")
    private User user;

    public User getUser() {
        return user;
    }
}
