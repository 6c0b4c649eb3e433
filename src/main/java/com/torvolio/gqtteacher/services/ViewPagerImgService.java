package com.torvolio.gqtteacher.services;

import com.torvolio.gqtteacher.callback.ViewPagerPicCallBack;
import com.torvolio.gqtteacher.modeltype.ViewPagerPicType;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * 获取轮播图片
 */
public interface ViewPagerImgService {
    /**
     * 轮播图集合
     */
    String PICTURES = "/homeImage/homeImages?";

    /**
     * 获取轮播图列表
     *
     * @param det      分辨率宽度
     * @param callback 回调函数
     */
    @FormUrlEncoded
    @POST(PICTURES)
    void getPics(@Field("width") int det, final
                 ViewPagerPicCallBack<ViewPagerPicType> callback);
}
