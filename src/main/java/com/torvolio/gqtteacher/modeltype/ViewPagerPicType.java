package com.torvolio.gqtteacher.modeltype;

/**
 * 轮播图片集合实体类
 */
public class ViewPagerPicType extends BaseModelType {
}
