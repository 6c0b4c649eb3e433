/*
 * Wraps a course-list response. Jackson fills the list from the data key, though its entries are
 * Merchant objects. The fixed serialVersionUID keeps stored copies readable while the class shape
 * stays compatible.
 */
package com.torvolio.gqtteacher.modeltype;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.torvolio.gqtteacher.model.Merchant;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 课程集合实体类
 */
public class CourseType extends BaseModelType implements Serializable {

    private static final long serialVersionUID = -1253990093250706611L;

    @JsonProperty("data")
    private ArrayList<Merchant> courses;

    public CourseType() {
        super();
    }

    public ArrayList<Merchant> getCourses() {
        return courses;
    }

    public void setCourses(ArrayList<Merchant> courses) {
        this.courses = courses;
    }
}
