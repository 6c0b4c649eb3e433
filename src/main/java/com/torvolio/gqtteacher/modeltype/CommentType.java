/*
 * The response for a class's comments: the data array becomes Comment objects, ready for
 * CommentListAdapter.setData.
 */
package com.torvolio.gqtteacher.modeltype;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.torvolio.gqtteacher.model.Comment;

import java.util.ArrayList;

/**
 * 课程评论集合实体类
 */
public class CommentType extends BaseModelType {

    @JsonProperty("data")
    private ArrayList<Comment> comments;

    public ArrayList<Comment> getComments() {
        return comments;
    }
}
