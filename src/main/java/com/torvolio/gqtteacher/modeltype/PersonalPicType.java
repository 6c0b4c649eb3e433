/*
 * Wraps the personal picture response. Jackson reads the data key into a list of PersonalPic
 * entries, which loadPics delivers through its callback; the list stays null if data is missing.
 */
package com.torvolio.gqtteacher.modeltype;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.torvolio.gqtteacher.model.PersonalPic;

import java.util.ArrayList;

/**
 * 个人相册集合实体类
 */
public class PersonalPicType extends BaseModelType {

    @JsonProperty("data")
    private ArrayList<PersonalPic> personalPics;

    public PersonalPicType() {
        super();
    }

    public ArrayList<PersonalPic> getPersonalPics() {
        return personalPics;
    }

    public void setPersonalPics(ArrayList<PersonalPic> personalPics) {
        this.personalPics = personalPics;
    }
}
