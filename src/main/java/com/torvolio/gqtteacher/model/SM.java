/*
 * Serializable with no fields, so it carries no data of its own.
 */
package com.torvolio.gqtteacher.model;

import java.io.Serializable;

/**
 * 商品的商家信息实体类
 */
public class SM implements Serializable {

    private static final long serialVersionUID = 1L;

}
