package com.torvolio.gqtteacher.services;

import com.torvolio.gqtteacher.callback.CommentCallBack;
import com.torvolio.gqtteacher.callback.OrderCallBack;
import com.torvolio.gqtteacher.callback.UserClassCallBack;
import com.torvolio.gqtteacher.modeltype.AddressType;
import com.torvolio.gqtteacher.modeltype.BuyerClassType;
import com.torvolio.gqtteacher.modeltype.CommentType;
import com.torvolio.gqtteacher.modeltype.CourseType;
import com.torvolio.gqtteacher.modeltype.DefultStringType;
import com.torvolio.gqtteacher.modeltype.OrderType;
import com.torvolio.gqtteacher.modeltype.UserClassType;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

/**
 * 课程相关接口
 */
public interface ClassService {
    /**
     * 根据订单号和验证码 获取订单
     */
    String GET_ORDER_BY_TICKET = "/ticket_order_info";
    /**
     * 获取商家列表信息
     */
    String SALEMERCHANTS = "/sale_merchants";
    /**
     * 搜索地址
     */
    String ADDRESS_SEARCH = "/find_sale_merchants";
    /**
     * 验证商品
     */
    String Validation_Class = "/coache_item_ticket";
    /**
     * 验证券
     */
    String VERIFY_TICKET = "/verify_ticket";
    /**
     * 教练的课程
     */
    String CLASS_LIST = "/coache_item_list";
    /**
     * 上架商品
     */
    String CLASS_UPLOAD = "/coache_create_item";
    /**
     * 编辑商品
     */
    String CLASS_UPDATE = "/coache_edit_item";
    /**
     * 删除商品
     */
    String CLASS_DELETE_ITEM = "/coache_delete_item";
    /**
     * 获取商品评论信息
     */
    String GET_COMMENTS = "/query_comments_by_item";

    /**
     * 获取商品评论信息
     *
     * @param mItemId
     * @param callback
     */
    @GET(GET_COMMENTS)
    void getCommentList(
            @Query("item_id") String mItemId,
            final CommentCallBack<CommentType> callback);

    /**
     * 删除商品信息
     *
     * @param token
     * @param iid
     * @param callback
     */
    @FormUrlEncoded
    @POST(CLASS_DELETE_ITEM)
    void deleteClass(@Field("token") String token,
                     @Field("iid") String iid,
                     final UserClassCallBack<DefultStringType> callback);

    /**
     * 根据搜索信息搜索
     *
     * @param name     搜索名称
     * @param callback 商家信息
     */
    @GET(ADDRESS_SEARCH)
    void searchName(@Query("name") String name,
                    final UserClassCallBack<CourseType> callback);

    /**
     * 更新商品信息
     *
     * @param token
     * @param name
     * @param sale_merchant
     * @param start_date
     * @param start_time
     * @param price
     * @param tips
     * @param stock
     * @param limit_count
     * @param desc
     * @param pic
     * @param id
     * @param callback
     */
    @Multipart
    @POST(CLASS_UPDATE)
    void updateClass(
            @Part("token") String token,
            @Part("name") String name,
            @Part("sale_merchant") String sale_merchant,
            @Part("start_date") String start_date,
            @Part("start_time") String start_time,
            @Part("price") String price,
            @Part("tips") String tips,
            @Part("stock") String stock,
            @Part("limit_count") String limit_count,
            @Part("desc") String desc,
            @Part("pic") TypedFile pic,
            @Part("iid") String id,
            final UserClassCallBack<UserClassType> callback);

    /**
     * 更新商品信息
     *
     * @param token
     * @param name
     * @param sale_merchant
     * @param start_date
     * @param start_time
     * @param price
     * @param tips
     * @param stock
     * @param limit_count
     * @param desc
     * @param id
     * @param callback
     */
    @Multipart
    @POST(CLASS_UPDATE)
    void updateClassWithNotPic(
            @Part("token") String token,
            @Part("name") String name,
            @Part("sale_merchant") String sale_merchant,
            @Part("start_date") String start_date,
            @Part("start_time") String start_time,
            @Part("price") String price,
            @Part("tips") String tips,
            @Part("stock") String stock,
            @Part("limit_count") String limit_count,
            @Part("desc") String desc,
            @Part("iid") String id,
            final UserClassCallBack<UserClassType> callback);

    /**
     * 上传课程
     *
     * @param token
     * @param name
     * @param sale_merchant
     * @param start_date
     * @param start_time
     * @param price
     * @param tips
     * @param stock
     * @param limit_count
     * @param desc
     * @param pic
     * @param callback
     */
    @Multipart
    @POST(CLASS_UPLOAD)
    void upLoadClass(
            @Part("token") String token,
            @Part("name") String name,
            @Part("sale_merchant") String sale_merchant,
            @Part("start_date") String start_date,
            @Part("start_time") String start_time,
            @Part("price") String price,
            @Part("tips") String tips,
            @Part("stock") String stock,
            @Part("limit_count") String limit_count,
            @Part("desc") String desc,
            @Part("pic") TypedFile pic,
            final UserClassCallBack<UserClassType> callback);

    /**
     * 获取教练课程
     *
     * @param token    token
     * @param callback
     */
    @GET(CLASS_LIST)
    void loadOrders(
            @Query("token") String token,
            final UserClassCallBack<UserClassType> callback);

    /**
     * 验证订单
     *
     * @param code     验证码
     * @param uid      token
     * @param olid     订单号
     * @param callback
     */
    @FormUrlEncoded
    @POST(VERIFY_TICKET)
    void verifyTicket(
            @Field("verify_code") String code,
            @Field("token") String uid,
            @Field("order_no") String olid,
            final UserClassCallBack<BuyerClassType> callback);

    /**
     * 验证商品
     *
     * @param uid
     * @param id
     * @param callback
     */
    @GET(Validation_Class)
    void validationClass(@Query("token") String uid,
                         @Query("item_id") String id,
                         final UserClassCallBack<BuyerClassType> callback);

    /**
     * 获取商家列表
     *
     * @param callback
     */
    @GET(SALEMERCHANTS)
    void getMerchants(
            final UserClassCallBack<AddressType> callback);

    @GET(GET_ORDER_BY_TICKET)
    void getOrderByTicket(@Query("token") String token,
                          @Query("verify_code") String verifyCode,
                          final OrderCallBack<OrderType> callback);

}
