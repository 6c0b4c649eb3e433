/*
 * One comment on a class as read by Jackson: who wrote it, its text and when, all as strings.
 * CommentListAdapter shows them in a row.
 */
package com.torvolio.gqtteacher.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 课程评论实体类
 */
public class Comment {

    @JsonProperty("buyer_name")
    private String buyer_name;
    @JsonProperty("content")
    private String content;
    @JsonProperty("create_date")
    private String create_date;

    public String getBuyer_name() {
        return buyer_name;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_date() {
        return create_date;
    }
}
