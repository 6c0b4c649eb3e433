package com.torvolio.gqtteacher.model;

/**
 * 服务器错误信息实体类
 */
public class ResponseError {
}
