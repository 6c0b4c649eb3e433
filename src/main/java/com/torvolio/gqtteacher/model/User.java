/*
 * The login result inside LoginUserType: the token that identifies the user and the coach record
 * that Coache stores locally.
 */
package com.torvolio.gqtteacher.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 登录用户实体类，token为用户唯一标示
 */
public class User {

    @JsonProperty("token")
    private String token;
    @JsonProperty("coach")
    private Coache coach;

    public String getToken() {
        return token;
    }

    public Coache getCoach() {
        return coach;
    }
}
