/*
 * Lets storage code read and set an entity's local id through one type.
 */
package com.torvolio.gqtteacher.model;

/**
 * 保存到本地数据库时需要本地id的实体
 */
public interface Requestable {

    String getLocalId();

    void setLocalId(String localId);
}
