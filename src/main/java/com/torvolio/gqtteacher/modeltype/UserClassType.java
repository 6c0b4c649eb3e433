/*
 * Wraps the coach class response used by loadOrders, upLoadClass and both updateClass calls.
 * Jackson reads the data key into the list that getClasses returns.
 */
package com.torvolio.gqtteacher.modeltype;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.torvolio.gqtteacher.model.UserClass;

import java.util.ArrayList;

/**
 * 教练课程集合实体类
 */
public class UserClassType extends BaseModelType {

    @JsonProperty("data")
    private ArrayList<UserClass> classes;

    public UserClassType() {
        super();
    }

    public ArrayList<UserClass> getClasses() {
        return classes;
    }

    public void setClasses(ArrayList<UserClass> classes) {
        this.classes = classes;
    }
}
