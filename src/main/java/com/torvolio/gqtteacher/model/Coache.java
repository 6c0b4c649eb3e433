/*
 * The signed-in coach, read by Jackson from the login response and stored by OrmLite in the coache
 * table. Each annotated field is both a JSON property and a column.
 */
package com.torvolio.gqtteacher.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 教练实体类，本地数据库中保存的当前教练
 */
@DatabaseTable(tableName = "coache")
public class Coache {

    /**
     * The server id is also the primary key, so saving the same coach again targets the same row.
     */
    @DatabaseField(id = true)
    @JsonProperty("id")
    private String id;
    @DatabaseField
    @JsonProperty("birthday")
    private String birthday;
    @DatabaseField
    @JsonProperty("level")
    private String level;
    @DatabaseField
    @JsonProperty("school")
    private String school;
    @DatabaseField
    @JsonProperty("school_age")
    private String school_age;
    @DatabaseField
    @JsonProperty("score")
    private String score;
    @DatabaseField
    @JsonProperty("sex")
    private String sex;
    /**
     * Stored as a serialized value in one column, which is why Merchant implements Serializable.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    @JsonProperty("merchant")
    private Merchant merchant;

    public Merchant getMerchant() {
        return merchant;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getLevel() {
        return level;
    }

    public String getSchool() {
        return school;
    }

    public String getSchoolAge() {
        return school_age;
    }

    public String getScore() {
        return score;
    }

    public String getSex() {
        return sex;
    }
}
