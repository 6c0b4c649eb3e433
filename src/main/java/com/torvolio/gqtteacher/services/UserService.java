package com.torvolio.gqtteacher.services;

import com.torvolio.gqtteacher.callback.LoginCallBack;
import com.torvolio.gqtteacher.callback.UserCallBack;
import com.torvolio.gqtteacher.callback.UserClassCallBack;
import com.torvolio.gqtteacher.callback.UserRegisterCallBack;
import com.torvolio.gqtteacher.modeltype.DefultStringType;
import com.torvolio.gqtteacher.modeltype.LoginUserType;
import com.torvolio.gqtteacher.modeltype.PersonalPicType;
import com.torvolio.gqtteacher.modeltype.VerifyCodeType;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

/**
 * 用户相关service
 */
public interface UserService {


    /**
     * 获取消息
     */
    String GET_MESSAGE = "/notice/list";
    /**
     * 设置已读
     */
    String READ_MESSAGE = "/notice/readed";

    /**
     * 获取签到记录
     */
    String GET_SIGNED_LIST = "/sign/list";

    /**
     * 签到
     */
    String SIGN = "/sign/sign";

    /**
     * 修改用户信息
     */
    String UPDATE_INFO = "/coache_edit_info";

    /**
     * 更新用户的用户名和手机
     */
    String UPDATE_USER_INFO = "/user/update";

    /**
     * 用户反馈
     */
    String FEEDBACK = "/feedBack/save";

    /**
     * 获取验证码
     */
    String VERIFY_CODE = "/create_verify_code";
    /**
     * 登录
     */
    String LOGIN = "/coache_login";
    /**
     * 找回密码
     */
    String FIND_PASSWORD = "/coache_find_password";
    /**
     * 注册
     */
    String REGISTER = "/coache_register";
    /**
     * 修改密码
     */
    String UPDATEPSD = "/coache_change_password";
    /**
     * 个人图集
     */
    String USER_PICTURE = "/coache_pictures";
    /**
     * 删除个人特殊图集
     */
    String DELETE_PIC = "/delete_coache_picture";

    String PSD_MODIFY = "/delete_coache_picture";
    /**
     * 上传个人特殊图集
     */
    String USER_PICTURE_UPLOAD = "/coache_pictures";
    /**
     * 收益记录
     */
    String GET_CONSUMPTION_RECORD_LIST = "/orders/list";
    /**
     * 设置推荐码
     */
    String SET_INVITE_CODE = "/update_invit_code";

    /**
     * 修改密码
     *
     * @param oldpsd   旧密码
     * @param newpsd   新密码
     * @param id       token
     * @param callback 是否成功
     */
    @FormUrlEncoded
    @POST(UPDATEPSD)
    public void updatePsd(
            @Field("oldpw") String oldpsd,
            @Field("pw") String newpsd,
            @Field("token") String id,
            final UserCallBack<LoginUserType> callback);

    /**
     * 设置推荐码
     *
     * @param uid
     * @param invit_code
     * @param callback
     */
    @GET(SET_INVITE_CODE)
    void setInviteCode(@Query("merchant_id") String uid,
                       @Query("invit_code") String invit_code,
                       final UserCallBack<LoginUserType> callback);

    /**
     * 用户登录
     *
     * @param mobile   手机号码（用户名）
     * @param psd      密码
     * @param callback
     */
    @FormUrlEncoded
    @POST(LOGIN)
    void login(@Field("name") String mobile,
               @Field("password") String psd,
               final LoginCallBack<LoginUserType> callback);


    /**
     * 找回密码
     *
     * @param mobile   手机号码（用户名）
     * @param password 密码
     * @param callback
     */
    @FormUrlEncoded
    @POST(FIND_PASSWORD)
    void findPassword(@Field("name") String mobile,
                      @Field("pw") String password,
                      final UserCallBack<LoginUserType> callback);


    /**
     * 获取验证码
     *
     * @param mobile   手机号码（用户名）
     * @param callback
     */
    @FormUrlEncoded
    @POST(VERIFY_CODE)
    void verifyCode(@Field("mobile") String mobile,
                    final UserClassCallBack<VerifyCodeType> callback);

    /**
     * 创建用户,用户注册
     *
     * @param mobile     教练手机号
     * @param pw         密码
     * @param name       教练姓名(用户名)
     * @param sex        性别
     * @param birth      生日
     * @param level      级别
     * @param levelPic   级别图片
     * @param schoolAge  教龄
     * @param school     学校
     * @param score      分数
     * @param logo       头像
     * @param callback   是否成功
     */
    @Multipart
    @POST(REGISTER)
    void register(
            @Part("mobile") String mobile,
            @Part("password") String pw,
            @Part("name") String name,
            @Part("sex") String sex,
            @Part("birthday") String birth,
            @Part("level") String level,
            @Part("level_pic") TypedFile levelPic,
            @Part("school_age") String schoolAge,
            @Part("school") String school,
            @Part("score") String score,
            @Part("logo") TypedFile logo,
            final UserRegisterCallBack<LoginUserType> callback);


    /**
     * 用户个人图集
     *
     * @param id
     * @param callback
     */
    @GET(USER_PICTURE)
    void loadPics(@Query("token") String id,
                  final UserCallBack<PersonalPicType> callback);


    /**
     * 删除个人特殊图册
     *
     * @param uid      用户token
     * @param id       需要删除图片的id
     * @param callback
     */
    @FormUrlEncoded
    @POST(DELETE_PIC)
    void deletePersonerPic(@Field("token") String uid,
                           @Field("pid") String id,
                           final UserCallBack<DefultStringType> callback);


    /**
     * 上传个人特殊图册
     */
    @Multipart
    @POST(USER_PICTURE_UPLOAD)
    void uploadPersonerPic(@Part("token") String token,
                           @Part("pic") TypedFile pic,
                           @Part("desc") String desc,
                           final UserCallBack<LoginUserType> callback);

    /**
     * 修改用户信息
     *
     * @param token        用户token
     * @param mobile       手机号
     * @param name         用户新姓名
     * @param sex          用户的新性别
     * @param birthday     新出生日期
     * @param school_age   教龄
     * @param school       学校
     * @param score        分数
     * @param logo         头像
     * @param callback     是否成功的接口回调
     */
    @Multipart
    @POST(UPDATE_INFO)
    void updateUserInfo(
            @Part("token") String token,
            @Part("mobile") String mobile,
            @Part("name") String name,
            @Part("sex") String sex,
            @Part("birthday") String birthday,
            @Part("school_age") String school_age,
            @Part("school") String school,
            @Part("score") String score,
            @Part("logo") TypedFile logo,
            final LoginCallBack<LoginUserType> callback);

    /**
     * 修改用户信息
     *
     * @param token        用户token
     * @param mobile       手机号
     * @param name         用户新姓名
     * @param sex          用户的新性别
     * @param birthday     新出生日期
     * @param school_age   教龄
     * @param school       学校
     * @param score        分数
     * @param callback     是否成功的接口回调
     */
    @Multipart
    @POST(UPDATE_INFO)
    void updateUserInfoWithoutPic(
            @Part("token") String token,
            @Part("mobile") String mobile,
            @Part("name") String name,
            @Part("sex") String sex,
            @Part("birthday") String birthday,
            @Part("school_age") String school_age,
            @Part("school") String school,
            @Part("score") String score,
            final LoginCallBack<LoginUserType> callback);

}
