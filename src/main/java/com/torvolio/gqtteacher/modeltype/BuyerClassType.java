/*
 * Wraps a response whose data key Jackson reads into a list of BuyerClass entries, which
 * getClasses returns as the same list, or null when data was absent.
 */
package com.torvolio.gqtteacher.modeltype;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.torvolio.gqtteacher.model.BuyerClass;

import java.util.ArrayList;

/**
 * 获取买家的课程订单集合实体类
 */
public class BuyerClassType extends BaseModelType {

    @JsonProperty("data")
    private ArrayList<BuyerClass> classes;

    public BuyerClassType() {
        super();
    }

    public ArrayList<BuyerClass> getClasses() {
        return classes;
    }

    public void setClasses(ArrayList<BuyerClass> classes) {
        this.classes = classes;
    }
}
