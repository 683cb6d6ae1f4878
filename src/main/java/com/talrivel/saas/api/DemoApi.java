/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. A Retrofit instance with an
 * RxJava 2 call adapter and a body converter turns each method into an Observable. That Observable
 * posts a request and parses the reply into the entity type named in the signature. Every method
 * except updateImg and downloadApk takes privateKey, sign and timestamps as its first three form
 * fields, so the caller computes those values before the call. The endpoints cover accounts,
 * courses and playback, questions, orders, exams, topics and classes, agent income, coupons,
 * membership and tenants. The interface holds no state of its own, so the caller sets any order
 * between calls.
 */
package com.talrivel.saas.api;

import com.talrivel.saas.entity.ActivationEntity;
import com.talrivel.saas.entity.AddClassEntity;
import com.talrivel.saas.entity.AgentUserListBean;
import com.talrivel.saas.entity.AllChildSubjectEntity;
import com.talrivel.saas.entity.AllCommentEntity;
import com.talrivel.saas.entity.AllReplyEntity;
import com.talrivel.saas.entity.AllSubjectEntity;
import com.talrivel.saas.entity.BaseBean;
import com.talrivel.saas.entity.BindingEntity;
import com.talrivel.saas.entity.CheckAgentAccountEntity;
import com.talrivel.saas.entity.CheckContractEntity;
import com.talrivel.saas.entity.CheckEntity;
import com.talrivel.saas.entity.ChooseBannerEntity;
import com.talrivel.saas.entity.ClassAllEntity;
import com.talrivel.saas.entity.ClassDetailEntity;
import com.talrivel.saas.entity.ClassRoomKindEntity;
import com.talrivel.saas.entity.ClassTopicListEntity;
import com.talrivel.saas.entity.CouponActivityEntity;
import com.talrivel.saas.entity.CouponEntity;
import com.talrivel.saas.entity.CouponShopDataEntity;
import com.talrivel.saas.entity.CourseCouponEntity;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.entity.CourseExamEntity;
import com.talrivel.saas.entity.CourseListEntity;
import com.talrivel.saas.entity.CreatOrderEntity;
import com.talrivel.saas.entity.DataCheckSignInEntity;
import com.talrivel.saas.entity.DateCheckIChectEntity;
import com.talrivel.saas.entity.DateCheckSaveSingInEntity;
import com.talrivel.saas.entity.DateCheckTotalEntity;
import com.talrivel.saas.entity.ExamForCourseEntity;
import com.talrivel.saas.entity.ExamMajorTvEntity;
import com.talrivel.saas.entity.ExperListEntity;
import com.talrivel.saas.entity.ExpertQuestionListEntity;
import com.talrivel.saas.entity.ExtensionEntity;
import com.talrivel.saas.entity.FreeLiveEntity;
import com.talrivel.saas.entity.GiftCardEntity;
import com.talrivel.saas.entity.GoCash;
import com.talrivel.saas.entity.GoToPayEntity;
import com.talrivel.saas.entity.ImgEntity;
import com.talrivel.saas.entity.InComeListBean;
import com.talrivel.saas.entity.InformationDataListEntity;
import com.talrivel.saas.entity.InformationListEntity;
import com.talrivel.saas.entity.InformationTypeListEntity;
import com.talrivel.saas.entity.IntegralNameEntity;
import com.talrivel.saas.entity.JudgeThirdPartySignEntity;
import com.talrivel.saas.entity.LastPlayHistoryEntity;
import com.talrivel.saas.entity.LearningEntity;
import com.talrivel.saas.entity.LikeTopicEntity;
import com.talrivel.saas.entity.LiveCourseDetailCatalogEntity;
import com.talrivel.saas.entity.LiveCourseDetailEntity;
import com.talrivel.saas.entity.LiveCourseListEntity;
import com.talrivel.saas.entity.LiveInteractiveEntity;
import com.talrivel.saas.entity.MsgEntity;
import com.talrivel.saas.entity.MyAccountEntity;
import com.talrivel.saas.entity.MyAccountListEntity;
import com.talrivel.saas.entity.MyCourseEntity;
import com.talrivel.saas.entity.MyOrderEntity;
import com.talrivel.saas.entity.MyPlayHistoryEntity;
import com.talrivel.saas.entity.MyQuestionEntity;
import com.talrivel.saas.entity.OrderDetailEntity;
import com.talrivel.saas.entity.PayAgainEnity;
import com.talrivel.saas.entity.PlayCodeInfoEntity;
import com.talrivel.saas.entity.PlayInfoEntity;
import com.talrivel.saas.entity.ProtocolEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.PublicStringEntity;
import com.talrivel.saas.entity.PublishTopicEntity;
import com.talrivel.saas.entity.PutQuestionEntity;
import com.talrivel.saas.entity.QaGainsEntity;
import com.talrivel.saas.entity.QueryPayTypeEntity;
import com.talrivel.saas.entity.QuestionAttendEntity;
import com.talrivel.saas.entity.QuestionClassificationEntity;
import com.talrivel.saas.entity.QuestionListEntity;
import com.talrivel.saas.entity.QuestionTeacherDetailEntity;
import com.talrivel.saas.entity.RecommendEntity;
import com.talrivel.saas.entity.RefreshPriceEntity;
import com.talrivel.saas.entity.RsaEntity;
import com.talrivel.saas.entity.SelectionPlatformEntity;
import com.talrivel.saas.entity.SettlementIncomeEntity;
import com.talrivel.saas.entity.SettlementListEntity;
import com.talrivel.saas.entity.ShopSealEntity;
import com.talrivel.saas.entity.StudyNewEntity;
import com.talrivel.saas.entity.StudyNewFreeLiveEntity;
import com.talrivel.saas.entity.StudyNewMajorEntity;
import com.talrivel.saas.entity.SubmitOrderEntity;
import com.talrivel.saas.entity.TeacherInfoEntity;
import com.talrivel.saas.entity.TenantInfoEntity;
import com.talrivel.saas.entity.TopicCommentEntity;
import com.talrivel.saas.entity.TopicDetailsEntity;
import com.talrivel.saas.entity.TopicEntity;
import com.talrivel.saas.entity.TopicTypeEntity;
import com.talrivel.saas.entity.UserMemberBuyRecord;
import com.talrivel.saas.entity.UserMemberEntity;
import com.talrivel.saas.entity.UserMemberListEntity;
import com.talrivel.saas.entity.UserUnreadMsgEntity;
import com.talrivel.saas.entity.VersionCheckEntity;
import com.talrivel.saas.entity.VocationNewEntity;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ExamCardEntity2;
import com.talrivel.saas.exam.entity.ExamListEntity;
import com.talrivel.saas.exam.entity.ExamMyHistoryEntity;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.entity.ExamQusDetailsEntity;
import com.talrivel.saas.exam.entity.ExamSelectSubject;
import com.talrivel.saas.exam.entity.ExamSitesEntity;
import com.talrivel.saas.exam.entity.FreeCustomSubjectEntity;
import com.talrivel.saas.exam.entity.GroupExamRecordEntity;
import com.talrivel.saas.exam.entity.MyExamCountEntity;
import com.talrivel.saas.exam.entity.QuestionType;
import com.talrivel.saas.exam.entity.SelfEvaluationEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DemoApi {
    //请求头
    String ONLINESCHOOL = "268xue:OLScool";

    //用户登录
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/user/login")
    Observable<PublicEntity> gotoLogin(@Field("privateKey") String privateKey,
                                       @Field("sign") String sign,
                                       @Field("timestamps") String timestamps,
                                       @Field("account") String account,
                                       @Field("userPassword") String userPassword,
                                       @Field("rsaSign") String rsaSign);

    /**
     * Posts only userId beside the three common fields and parses the reply as PublicEntity, the
     * general type that login, registration and most write calls here also use. No request is sent
     * until the returned Observable is subscribed, and each further subscription sends the request
     * again, which holds for every method in this interface. A response with a non-2xx status
     * reaches the subscriber as an error rather than as a parsed PublicEntity. A null userId is
     * left out of the form instead of being sent as text.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/getUserInfo")
    Observable<PublicEntity> getUserInfo(@Field("privateKey") String privateKey,
                                         @Field("sign") String sign,
                                         @Field("timestamps") String timestamps,
                                         @Field("userId") String userId);

    // 用户注册
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/register")
    Observable<PublicEntity> registerAccount(@Field("privateKey") String privateKey,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamps,
                                             @Field("mobile") String mobile,
                                             @Field("code") String code,
                                             @Field("userPassword") String userPassword,
                                             @Field("from") String from,
                                             @Field("rsaSign") String rsaSign);

    //获取手机验证码
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/sendMobileCode")
    Observable<PublicEntity> sendMobileCode(@Field("privateKey") String privateKey,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamps,
                                            @Field("mobile") String mobile,
                                            @Field("status") String status);

    // 找回密码
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/retrieveUpdatePassword")
    Observable<PublicEntity> findBackPassword(@Field("privateKey") String privateKey,
                                              @Field("sign") String sign,
                                              @Field("timestamps") String timestamps,
                                              @Field("mobile") String mobile,
                                              @Field("mobileCode") String mobileCode,
                                              @Field("password") String password,
                                              @Field("confirmPwd") String confirmPwd,
                                              @Field("rsaSign") String rsaSign);

    // 设置用户密码
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/setPerfectPwd")
    Observable<PublicEntity> setPerfectPwd(@Field("privateKey") String privateKey,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamps,
                                           @Field("userId") String userId,
                                           @Field("token") String token,
                                           @Field("userPassword") String userPassword,
                                           @Field("confirmPassword") String confirmPassword,
                                           @Field("rsaSign") String rsaSign);

    //获取Banner数据
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/advert/advertList")
    Observable<ChooseBannerEntity> getBanner(@Field("privateKey") String privateKey,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamps);

    //课程介绍
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/course/getCourseInfoById")
    Observable<CourseDetailEntity.DetailEntity> getCourseDetail(@Field("privateKey") String privateKey,
                                                                @Field("sign") String sign,
                                                                @Field("timestamps") String timestamps,
                                                                @Field("userId") String userId,
                                                                @Field("courseId") String courseId);

    //课程目录
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/course/getCourseCatalogByCourseId")

    Observable<CourseDetailEntity.DirectoryNewCatalogEntity> getCourseDirectory(@Field("privateKey") String privateKey,
                                                                                @Field("sign") String sign,
                                                                                @Field("timestamps") String timestamps,
                                                                                @Field("courseId") String courseId,
                                                                                @Field("buyCourseId") String buyCourseId,
                                                                                @Field("userId") String userId);

    //课程目录课后练习
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/play/exercises/listInClassExercise")
    Observable<CourseExamEntity> getCourseExam(@Field("privateKey") String privateKey,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamps,
                                               @Field("courseId") String courseId,
                                               @Field("catalogId") String catalogId,
                                               @Field("userId") String userId);


    //我的课程
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/course/myCourseList")
    Observable<MyCourseEntity> getMyCourseList(@Field("privateKey") String privateKey,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamps,
                                               @Field("userId") String userId,
                                               @Field("currentPage") String currentPage);


    //老师列表
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/teacher/getTeacherList")
    Observable<ExperListEntity> getExperListData(@Field("privateKey") String privateKey,
                                                 @Field("sign") String sign,
                                                 @Field("timestamps") String timestamps,
                                                 @Field("currentPage") String currentPage);

    //我要提问
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/qa/saveQuestion")
    Observable<PutQuestionEntity> putQuestion(@Field("privateKey") String privateKey,
                                              @Field("sign") String sign,
                                              @Field("timestamps") String timestamps,
                                              @Field("privacy") String privacy,
                                              @Field("typeId") String typeId,
                                              @Field("teacherId") String teacherId,
                                              @Field("context") String context,
                                              @Field("imageStr") String imageStr,
                                              @Field("userId") String userId,
                                              @Field("packageId") String packageId,
                                              @Field("courseId") String courseId,
                                              @Field("catalogId") String catalogId);

    //获取提问知识分类列表
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/qa/initSaveQuestion")
    Observable<QuestionClassificationEntity> getQuestionClassification(@Field("privateKey") String privateKey,
                                                                       @Field("sign") String sign,
                                                                       @Field("timestamps") String timestamps,
                                                                       @Field("teacherId") String teacherId);

    //专家老师问答列表
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/qa/getQuestionListByTeacherId")
    Observable<ExpertQuestionListEntity> getExperQuestionListData(@Field("privateKey") String privateKey,
                                                                  @Field("sign") String sign,
                                                                  @Field("timestamps") String timestamps,
                                                                  @Field("teacherId") String teacherId,
                                                                  @Field("userId") String userId,
                                                                  @Field("currentPage") String currentPage);

    //问题内部评论列表
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/qa/queryReplyListByQaId")
    Observable<QuestionListEntity> getCommentListByQuestionId(@Field("privateKey") String privateKey,
                                                              @Field("sign") String sign,
                                                              @Field("timestamps") String timestamps,
                                                              @Field("questionId") String questionId,
                                                              @Field("currentPage") int currentPage);

    //问题点赞
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/qa/thumbQuestion")
    Observable<PublicEntity> questionLike(@Field("privateKey") String privateKey,
                                          @Field("sign") String sign,
                                          @Field("timestamps") String timestamps,
                                          @Field("userId") String userId,
                                          @Field("questionId") String questionId);

    //评论
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/qa/saveQuestionReply")
    Observable<PublicEntity> comment(@Field("privateKey") String privateKey,
                                     @Field("sign") String sign,
                                     @Field("timestamps") String timestamps,
                                     @Field("userId") String userId,
                                     @Field("questionId") String questionId,
                                     @Field("replyContext") String replyContext,
                                     @Field("parentId") String parentId,
                                     @Field("toUserId") String toUserId);

    //评论下的子回复列表
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/qa/getChildReplyListByReplyId")
    Observable<AllReplyEntity> getChildReplyListByReplyId(@Field("privateKey") String privateKey,
                                                          @Field("sign") String sign,
                                                          @Field("timestamps") String timestamps,
                                                          @Field("replyId") String replyId,
                                                          @Field("currentPage") String currentPage);

    //我的问题关注问题列表
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/qa/queryAttendListByQuestionId")
    Observable<QuestionAttendEntity> getLookListByQuestionId(@Field("privateKey") String privateKey,
                                                             @Field("sign") String sign,
                                                             @Field("timestamps") String timestamps,
                                                             @Field("questionId") String questionId);

    //再次提问
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/qa/saveQuestionAdd")
    Observable<PublicEntity> againAsk(@Field("privateKey") String privateKey,
                                      @Field("sign") String sign,
                                      @Field("timestamps") String timestamps,
                                      @Field("userId") String userId,
                                      @Field("questionId") String questionId,
                                      @Field("addContext") String addContext);

    //提问详情
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/qa/findQuestionById")
    Observable<QuestionTeacherDetailEntity> getQuestionDetailData(@Field("privateKey") String privateKey,
                                                                  @Field("sign") String sign,
                                                                  @Field("timestamps") String timestamps,
                                                                  @Field("userId") String userId,
                                                                  @Field("questionId") String questionId);

    //我的问题列表
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/qa/findMyQuestionList")
    Observable<MyQuestionEntity> getMyQuestionList(@Field("privateKey") String privateKey,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps,
                                                   @Field("userId") String userId,
                                                   @Field("currentPage") String currentPage,
                                                   @Field("queryType") String queryType);

    // 创建订单
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/order/createOrder")
    Observable<CreatOrderEntity> createAppOrder(@Field("privateKey") String privateKey,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamps,
                                                @Field("userId") String userId,
                                                @Field("payType") String payType,
                                                @Field("orderType") String orderType,
                                                @Field("shopData") String shopData,
                                                @Field("activityId") String activityId,
                                                @Field("couponCode") String couponCode);

    //获取初始化支付信息
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/order/initOrder")
    Observable<SubmitOrderEntity> getOrderData(@Field("privateKey") String privateKey,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamps,
                                               @Field("userId") String userId,
                                               @Field("orderType") String orderType,
                                               @Field("shopData") String shopData,
                                               @Field("type") String type);


    //创建免费订单
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/order/genFreeOrder")
    Observable<PublicEntity> createFreeOrder(@Field("privateKey") String privateKey,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamps,
                                             @Field("userId") String userId,
                                             @Field("payType") String payType,
                                             @Field("shopData") String shopData,
                                             @Field("orderForm") String orderForm);

    //获取订单商品价格
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/order/getOrderShopList")
    Observable<RefreshPriceEntity> getCommodityPrice(@Field("privateKey") String privateKey,
                                                     @Field("sign") String sign,
                                                     @Field("timestamps") String timestamps,
                                                     @Field("userId") String userId,
                                                     @Field("orderType") String orderType,
                                                     @Field("shopData") String shopData,
                                                     @Field("activityId") String activityId,
                                                     @Field("couponCode") String couponCode);

    //重新支付--获取重新支付的信息
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/order/queryOrderData")
    Observable<PayAgainEnity> queryOrderData(@Field("privateKey") String privateKey,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamps,
                                             @Field("orderId") String orderId);

    //取消订单
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/order/cancelOrder")
    Observable<PublicEntity> cancelOrder(@Field("privateKey") String privateKey,
                                         @Field("sign") String sign,
                                         @Field("timestamps") String timestamps,
                                         @Field("orderId") String orderId);

    //我的订单列表
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/order/queryUserOrderList")
    Observable<MyOrderEntity> getMyOrderList(@Field("privateKey") String privateKey,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamps,
                                             @Field("userId") String userId,
                                             @Field("currentPage") String currentPage);

    //订单详情
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/order/orderInfoActivity")
    Observable<OrderDetailEntity> getOrderInfoActivity(@Field("privateKey") String privateKey,
                                                       @Field("sign") String sign,
                                                       @Field("timestamps") String timestamps,
                                                       @Field("userId") String userId,
                                                       @Field("orderId") String orderId);

    //支付跳转
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/pay/gotoPay")
    Observable<GoToPayEntity> gotoPay(@Field("privateKey") String privateKey,
                                      @Field("sign") String sign,
                                      @Field("timestamps") String timestamps,
                                      @Field("userId") String userId,
                                      @Field("shopData") String shopData,
                                      @Field("shareKey") String shareKey,
                                      @Field("orderNo") String orderNo,
                                      @Field("orderType") String orderType,
                                      @Field("payType") String payType,
                                      @Field("payFormClient") String payFormClient);

    // 端获取支付信息列表
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/order/pay/queryPayTypeList")
    Observable<QueryPayTypeEntity> queryPayTypeList(@Field("privateKey") String privateKey,
                                                    @Field("sign") String sign,
                                                    @Field("timestamps") String timestamps);

    //---------------发现------------------------------------
    //根据分类获取资讯信息列表
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("/api/article/findArticleList")
    Observable<InformationDataListEntity> getDataList(@Field("privateKey") String privateKey,
                                                      @Field("sign") String sign,
                                                      @Field("timestamps") String timestamps,
                                                      @Field("currentPage") String currentPage,
                                                      @Field("typeId") String typeId);

    //系统消息是否接受接口
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/op/updateReceiveStatus")
    Observable<MsgEntity> changeMsgStatus(@Field("privateKey") String privateKey,
                                          @Field("sign") String sign,
                                          @Field("timestamps") String timestamps,
                                          @Field("id") String id, @Field("userId") String userId);

    //动态获取文章类型列表
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("/api/article/findArticleTypeList")
    Observable<InformationTypeListEntity> getFindType(@Field("privateKey") String privateKey,
                                                      @Field("sign") String sign,
                                                      @Field("timestamps") String timestamps);

    //动态获取id获取文章信息
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("/api/article/findArticleInfo")
    Observable<InformationListEntity> getFindInfo(@Field("privateKey") String privateKey,
                                                  @Field("sign") String sign,
                                                  @Field("timestamps") String timestamps, @Field("articleId") String articleId);

    //提取问答收益
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/qa/extractEarning")
    Observable<GoCash> getQaGains(@Field("privateKey") String privateKey,
                                  @Field("sign") String sign,
                                  @Field("timestamps") String timestamps,
                                  @Field("userId") String userId);

    /**
     * Pages through the user's question earnings at api/qa/queryMyEarningList. currentPage is a
     * String, so the caller formats the page number, and an empty or non-numeric value goes out
     * unchanged. The reply type QaGainsEntity differs from GoCash, which getQaGains returns from
     * api/qa/extractEarning for the same userId. Listing and extracting are therefore two separate
     * requests with two separate result types. Retrofit drops a null userId or currentPage from
     * the form rather than sending the text null.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/qa/queryMyEarningList")
    Observable<QaGainsEntity> getQaGainsList(@Field("privateKey") String privateKey,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamps,
                                             @Field("userId") String userId,
                                             @Field("currentPage") String currentPage);

    //搜索课程列表
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/course/getAllCourseList")
    Observable<CourseListEntity> getCourseListData(@Field("privateKey") String privateKey,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps,
                                                   @Field("currentPage") String currentPage,
                                                   @Field("orderType") String orderType,
                                                   @Field("courseName") String courseName,
                                                   @Field("subjectIds") String subjectIds,
                                                   @Field("year") String year,
                                                   @Field("courseTypeKey") String courseTypeKey);

    //--------------------------------我的信息-----------------------------------------------------

    //修改用户手机号
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/updateUserMobile")
    Observable<PublicEntity> bindingPhoneNumNew(@Field("privateKey") String privateKey,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamps,
                                                @Field("mobile") String mobile,
                                                @Field("code") String code,
                                                @Field("oldCode") String oldCode, @Field("userId") String userId);


    //验证旧手机号验证码
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/verificationOldMobile")
    Observable<PublicStringEntity> checkBindingPhoneNumUser(@Field("privateKey") String privateKey,
                                                            @Field("sign") String sign,
                                                            @Field("timestamps") String timestamps,
                                                            @Field("mobile") String mobile, @Field("mobileCode") String mobileCode);


    //验证旧邮箱验证码
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/verificationOldEmail")
    Observable<PublicStringEntity> checkBindingEmailNum(@Field("privateKey") String privateKey,
                                                        @Field("sign") String sign,
                                                        @Field("timestamps") String timestamps,
                                                        @Field("email") String email, @Field("emailCode") String emailCode);



    //验证找回绑定的手机验证码
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/verificationRetrieveMobileCode")
    Observable<PublicStringEntity> checkBindingPhoneNum(@Field("privateKey") String privateKey,
                                                        @Field("sign") String sign,
                                                        @Field("timestamps") String timestamps,
                                                        @Field("mobile") String mobile, @Field("mobileCode") String mobileCode);


    //完善用户信息--绑定手机号
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/perfectTheData")
    Observable<PublicEntity> bindingPhoneNum(@Field("privateKey") String privateKey,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamps,
                                             @Field("sessionId") String sessionId,
                                             @Field("mobileCode") String mobileCode, @Field("mobile") String mobile);


    //修改用户邮箱--邮箱验证
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/updateUserEmail")
    Observable<PublicEntity> bindingEmailNum(@Field("privateKey") String privateKey,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamps,
                                             @Field("email") String email,
                                             @Field("code") String code,
                                             @Field("oldCode") String oldCode,
                                             @Field("userId") String userId);

//---------------------我的课程--------------------------------------

    //移动端提交课程点播加密信息接口    是否登录
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("/api/play/checkPlay")
    Observable<PlayInfoEntity> getVideoPlaySign(@Field("privateKey") String privateKey,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamps,
                                                @Field("courseId") String courseId,
                                                @Field("catalogId") String catalogId,
                                                @Field("userId") String userId,
                                                @Field("buyCourseId") String buyCourseId,
                                                @Field("prevCatalogId") String prevCatalogId);

    //视频播放
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/play/loadPlayData")
    Observable<PlayCodeInfoEntity> getVideoPlayCode(@Field("privateKey") String privateKey,
                                                    @Field("sign") String sign,
                                                    @Field("timestamps") String timestamps,
                                                    @Field("palySign") String palySign);


    //保存学习记录   是否登录
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/play/record/savePlayRecord")
    Observable<PublicEntity> saveStudyRecord(@Field("privateKey") String privateKey,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamps,
                                             @Field("courseId") String courseId,
                                             @Field("catalogId") String catalogId,
                                             @Field("duration") String duration,
                                             @Field("buyCourseId") String buyCourseId,
                                             @Field("finish") String finish,
                                             @Field("source") String source,
                                             @Field("userId") String userId);

    // 保存离线播放记录 无密文播放   是否完成
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/play/record/saveOfflinePlayRecord")
    Observable<PublicEntity> saveLocalPlayRecord(@Field("privateKey") String privateKey,
                                                 @Field("sign") String sign,
                                                 @Field("timestamps") String timestamps,
                                                 @Field("courseId") String courseId,
                                                 @Field("videoCode") String videoCode,
                                                 @Field("userId") String userId,
                                                 @Field("duration") String duration);

    //移动端用户提交课程播,节点信息进行保存     是否登录
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/play/record/savePlayRecordFlow")
    Observable<PublicEntity> savePlayRecordFlow(@Field("privateKey") String privateKey,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamps,
                                                @Field("courseId") String courseId,
                                                @Field("catalogId") String catalogId,
                                                @Field("duration") String duration,
                                                @Field("buyCourseId") String buyCourseId,
                                                @Field("materialTypeKey") String materialTypeKey,
                                                @Field("finish") String finish,
                                                @Field("source") String source,
                                                @Field("userId") String userId,
                                                @Field("materialId") String materialId);

    //获取用户在课程目录下最后一次观看的视频记录
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("/api/play/record/getUserLastPlayCourseRecord")
    Observable<LastPlayHistoryEntity> getLastPlayHistory(@Field("privateKey") String privateKey,
                                                         @Field("sign") String sign,
                                                         @Field("timestamps") String timestamps,
                                                         @Field("userId") String userId);

    //移动端用户查看点播课程播放记录    是否登录
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("/api/play/record/findUserPlayRecordList")
    Observable<MyPlayHistoryEntity> getPlayHistory(@Field("privateKey") String privateKey,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps,
                                                   @Field("userId") String userId,
                                                   @Field("currentPage") String currentPage);

    //移动端用户提交课程课后练习    是否登录
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/play/exercises/saveExercises")
    Observable<ExamForCourseEntity> saveCourseExam(@Field("privateKey") String privateKey,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps,
                                                   @Field("courseId") String courseId,
                                                   @Field("catalogId") String catalogId,
                                                   @Field("userId") String userId,
                                                   @Field("examRecordId") String examRecordId);


    //获取课程的评论
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/comment/listComment")
    Observable<CourseDetailEntity.FeedBackEntity> getCourseComment(@Field("privateKey") String privateKey,
                                                                   @Field("sign") String sign,
                                                                   @Field("timestamps") String timestamps,
                                                                   @Field("courseId") String courseId,
                                                                   @Field("catalogId") String catalogId,
                                                                   @Field("currentPage") String currentPage);

    //评价课程
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/comment/saveComment")
    Observable<PublicEntity> commentCourse(@Field("privateKey") String privateKey,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamps,
                                           @Field("courseId") String courseId,
                                           @Field("catalogId") String catalogId,
                                           @Field("userId") String userId,
                                           @Field("quality") String quality,
                                           @Field("teach") String teach,
                                           @Field("comment") String comment,
                                           @Field("feel") String feel);

    //保存用户选择的学科
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/user/savePerfectSubject")
    Observable<PublicEntity> setUserSubjectData(@Field("privateKey") String privateKey,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamps,
                                                @Field("sessionId") String sessionId,
                                                @Field("parentId") String parentId,
                                                @Field("childIds") String childIds);

    //获取课程数据
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/course/getAllCourseList")
    Observable<CourseListEntity> getCourseListData(@Field("privateKey") String privateKey,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps,
                                                   @Field("teacherIds") String teacherIds,
                                                   @Field("isNotTypeKey") String isNotTypeKey,
                                                   @Field("currentPage") String currentPage);

    //试题考点列表
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/lore/lorePoint")
    Observable<ExamSitesEntity> getTestSite(@Field("privateKey") String privateKey,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamps,
                                            @Field("subjectIds") String subjectIds);

    //根据考点查询试题
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/lore/pointExam")
    Observable<CreateCustomExamEntity> startPointExam(@Field("privateKey") String privateKey,
                                                      @Field("sign") String sign,
                                                      @Field("timestamps") String timestamps,
                                                      @Field("userId") String userId,
                                                      @Field("pointId") String pointId,
                                                      @Field("subjectIds") String subjectIds);

    //课程   获取课程详情练习列表
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/play/exercises/listInClassExercise")
    Observable<ExamQusDetailsEntity> getNewCourseExam(@Field("privateKey") String privateKey,
                                                      @Field("sign") String sign,
                                                      @Field("timestamps") String timestamps,
                                                      @Field("courseId") String courseId,
                                                      @Field("catalogId") String catalogId,
                                                      @Field("userId") String userId);

    //试卷列表
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/bank/examList")
    Observable<ExamListEntity> getExamListData(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                               @Field("timestamps") String timestamps, @Field("currentPage") String currentPage,
                                               @Field("order") String order, @Field("subjectIds") String subjectIds,
                                               @Field("year") String year,
                                               @Field("userId") String userId);

    //真题列表 进入考试列表 开始考试
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/bank/goToExam")
    Observable<CreateCustomExamEntity> startTrueExam(@Field("privateKey") String privateKey,
                                                     @Field("sign") String sign,
                                                     @Field("timestamps") String timestamps,
                                                     @Field("userId") String userId, @Field("examId") String examId);

    //我的试卷列表
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/record/history")
    Observable<ExamMyHistoryEntity> getExamHistory(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps, @Field("userId") String userId,
                                                   @Field("currentPage") String currentPage,
                                                   @Field("order") String order,
                                                   @Field("type") String type);

    //试卷续考接口
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/record/startExamination")
    Observable<ExamQusDetailsEntity> startExam(@Field("privateKey") String privateKey,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamps,
                                               @Field("userId") String userId,
                                               @Field("examRecordId") String examRecordId);

    //共同的提交试卷接口
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/record/finishExam")
    Observable<PublicEntity> saveExamRecord(@Field("privateKey") String privateKey,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamps,
                                            @Field("userId") String userId,
                                            @Field("examRecordId") String examRecordId,
                                            @Field("examTime") String examTime,
                                            @Field("status") String status);

    //查看考试报告
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/record/examResult")
    Observable<SelfEvaluationEntity> getExamReport(@Field("privateKey") String privateKey,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps,
                                                   @Field("examRecordId") String examRecordId,
                                                   @Field("userId") String userId);

    //提交试卷中保存试题
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/record/saveQuestionRecord")
    Observable<PublicEntity> saveQuestionRecord(@Field("privateKey") String privateKey,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamps,
                                                @Field("userId") String userId,
                                                @Field("examRecordId") String examRecordId,
                                                @Field("questionRecordId") String questionRecordId,
                                                @Field("userAnswer") String userAnswer);

    //获取用户的考试科目
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/selectExamSubject")
    Observable<ExamSelectSubject> getExamSubject(@Field("privateKey") String privateKey,
                                                 @Field("sign") String sign,
                                                 @Field("timestamps") String timestamps,
                                                 @Field("userId") String userId);

    //保存用户选择的考试科目
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("/api/exam/saveExamSelectSubject")
    Observable<ExamSelectSubject> setSubject(@Field("privateKey") String privateKey,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamps,
                                             @Field("userId") String userId,
                                             @Field("subjectIds") String subjectIds);

    //获取用户最后选择的考试科目
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/getUserLastSelectSubject")
    Observable<ExamMajorTvEntity> getMajorTv(@Field("privateKey") String privateKey,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamps,
                                             @Field("userId") String userId);

    //考试首页用户数据
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/examIndexUserData")
    Observable<MyExamCountEntity> getExamData(@Field("privateKey") String privateKey,
                                              @Field("sign") String sign,
                                              @Field("timestamps") String timestamps,
                                              @Field("userId") String userId);

    //查找所有直播课程
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/course/liveCourseList")
    Observable<LiveCourseListEntity> getLiveCourseListData(@Field("privateKey") String privateKey,
                                                           @Field("sign") String sign,
                                                           @Field("timestamps") String timestamps,
                                                           @Field("currentPage") int currentPage,
                                                           @Field("orderType") int orderType,
                                                           @Field("subjectIds") String subjectIds,
                                                           @Field("courseName") String courseName);

    //--------消息模块----------
    //系统消息接口
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/op/queryUserAfficheList")
    Observable<MsgEntity> getMsgList(@Field("privateKey") String privateKey,
                                     @Field("sign") String sign,
                                     @Field("timestamps") String timestamps,
                                     @Field("userId") String userId, @Field("currentPage") String currentPage);

    /**
     * Deletes a single system message by id. Unlike changeMsgStatus, which sends id and userId,
     * this sends no userId. The reply is parsed into MsgEntity, the same type as the list returned
     * by getMsgList.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/op/deleteReceive")
    Observable<MsgEntity> removeMsg(@Field("privateKey") String privateKey,
                                    @Field("sign") String sign,
                                    @Field("timestamps") String timestamps,
                                    @Field("id") String id);

    //用户反馈提交
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/op/saveUpdateFeedBack")
    Observable<PublicEntity> putSysFeedback(@Field("privateKey") String privateKey,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamps,
                                            @Field("userId") String userId,
                                            @Field("feedBackEmail") String feedBackEmail,
                                            @Field("context") String context);

    //试题纠错
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/exam/record/saveExamQuestionCorrect")
    Observable<PublicEntity> errorCurrection(@Field("privateKey") String privateKey,
                                             @Field("sign") String sign,
                                             @Field("timestamps") String timestamps, @Field("userId") String userId,
                                             @Field("questionId") String questionId, @Field("content") String content,
                                             @Field("images") String image);

    /**
     * Sends a key and a fromSource value to api/pageCount/page and gets back only the generic
     * PublicEntity, so the caller receives no typed count. Because the Observable is cold, the
     * request goes out only when something subscribes. A caller that builds the Observable and
     * discards it sends nothing at all. Both values are plain strings, so the form carries exactly
     * what the caller passes, and a null in either one is left out of the body.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/pageCount/page")
    Observable<PublicEntity> savePageCount(@Field("privateKey") String privateKey,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamps,
                                           @Field("key") String key,
                                           @Field("fromSource") String fromSource);

    /**
     * Posts requestForm and userId to api/res/pu/pv/genPvLogs and, like savePageCount, parses the
     * reply as PublicEntity. The two calls share only the common three fields: this one sends a
     * user id, while savePageCount sends key and fromSource. Neither request triggers the other,
     * so each Observable must be subscribed separately. A null userId is omitted from the form, so
     * only requestForm and the common fields are sent in that case.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/res/pu/pv/genPvLogs")
    Observable<PublicEntity> getGenPvLogs(@Field("privateKey") String privateKey,
                                          @Field("sign") String sign,
                                          @Field("timestamps") String timestamps,
                                          @Field("requestForm") String requestForm,
                                          @Field("userId") String userId);

    //话题接口
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/topic/getClassesTopicType")
    Observable<TopicTypeEntity> getClassesTopicType(@Field("privateKey") String privateKey,
                                                    @Field("sign") String sign,
                                                    @Field("timestamps") String timestamps, @Field("classesId") String classesId);

    //发表话题
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/topic/saveClassesTopic")
    Observable<PublishTopicEntity> publishTopic(@Field("privateKey") String privateKey,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamps, @Field("userId") String userId,
                                                @Field("content") String content, @Field("title") String title,
                                                @Field("classesId") String classesId, @Field("classify") String classify,
                                                @Field("replyPermission") String replyPermission,
                                                @Field("topicImages") String topicImages,
                                                @Field("lookPermission") String lookPermission);

    //获取签名密钥
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/user/getKeyMap")
    Observable<RsaEntity> getSignKey(@Field("privateKey") String privateKey,
                                     @Field("sign") String sign,
                                     @Field("timestamps") String timestamps);

    //获取签到数据
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/user/processingCheckIn")
    Observable<DateCheckIChectEntity> getIsCheckIn(@Field("privateKey") String privateKey,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps,
                                                   @Field("userId") String userId);

    //用户签到
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/user/saveSignIn")
    Observable<DateCheckSaveSingInEntity> saveSignIn(@Field("privateKey") String privateKey,
                                                     @Field("sign") String sign,
                                                     @Field("timestamps") String timestamps,
                                                     @Field("userId") String userId);

    //获取某月的签到记录
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/user/querySignInList")
    Observable<DataCheckSignInEntity> getCheckInData(@Field("privateKey") String privateKey,
                                                     @Field("sign") String sign,
                                                     @Field("timestamps") String timestamps,
                                                     @Field("userId") String userId,
                                                     @Field("year") String year,
                                                     @Field("month") String month);

    //获取签到总数
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/user/totalSignInNum")
    Observable<DateCheckTotalEntity> getCheckInTotalData(@Field("privateKey") String privateKey,
                                                         @Field("sign") String sign,
                                                         @Field("timestamps") String timestamps,
                                                         @Field("userId") String userId);

    //查询所有话题列表
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/topic/findAllTopicList")
    Observable<ClassTopicListEntity> getHotClassList(@Field("privateKey") String privateKey,
                                                     @Field("sign") String sign,
                                                     @Field("timestamps") String timestamps,
                                                     @Field("currentPage") String currentPage,
                                                     @Field("userId") String userId);

    //获取话题内容信息
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/topic/topicInfo")
    Observable<TopicEntity> getTopicDetails(@Field("privateKey") String privateKey,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamps,
                                            @Field("userId") String userId,
                                            @Field("topicId") String topicId);

    //获取话题评论列表信息
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/topic/reply/getTopicReplyList")
    Observable<TopicDetailsEntity> getTopicDetailsComment(@Field("privateKey") String privateKey,
                                                          @Field("sign") String sign,
                                                          @Field("timestamps") String timestamps,
                                                          @Field("topicId") String topicId, @Field("currentPage") int currentPage);

    //查看评论二级页面
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/topic/reply/getTopicReplyList")
    Observable<AllCommentEntity> getAllComment(@Field("privateKey") String privateKey,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamps,
                                               @Field("topicId") String topicId,
                                               @Field("rootId") String rootId,
                                               @Field("currentPage") int currentPage);

    //话题举报  type 1:举报话题   2:举报话题评论
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/topic/saveReportTopic")
    Observable<TopicCommentEntity> topicReport(@Field("privateKey") String privateKey,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamps,
                                               @Field("userId") String userId,
                                               @Field("content") String content,
                                               @Field("topicId") String topicId,
                                               @Field("type") String type);

    //评论接口
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/topic/reply/saveTopicReply")
    Observable<TopicCommentEntity> commentTopic(@Field("privateKey") String privateKey,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamps,
                                                @Field("userId") String userId,
                                                @Field("topicId") String topicId,
                                                @Field("targetId") long targetId,
                                                @Field("content") String content,
                                                @Field("rootId") long rootId);

    /**
     * Posts the user and topic ids to api/topic/likeTopic and parses the reply into
     * LikeTopicEntity. That is a dedicated type, unlike the PublicEntity that questionLike returns
     * for question likes. Both ids are strings here, while commentTopic passes targetId and rootId
     * as long values. Retrofit writes either kind as decimal text in the form, so the server sees
     * the same shape. Every subscription repeats the post, so resubscribing on retry sends the
     * like again.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/topic/likeTopic")
    Observable<LikeTopicEntity> likeTopic(@Field("privateKey") String privateKey,
                                          @Field("sign") String sign,
                                          @Field("timestamps") String timestamps,
                                          @Field("userId") String userId,
                                          @Field("topicId") String topicId);


    /**
     * Lists topics from api/topic/myTopicList, passing which unchanged and currentPage as an int.
     * The result type ClassTopicListEntity is the same one returned by getHotClassList and
     * getClassTopicList, so one list display can take the output of all three. getHotClassList
     * sends its page as a String, but Retrofit writes this int as plain decimal text. Page 2
     * therefore goes out as currentPage=2 either way. An int cannot be null, so this call always
     * sends a page field, 0 included.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/topic/myTopicList")
    Observable<ClassTopicListEntity> getMyTopic(@Field("privateKey") String privateKey,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamps,
                                                @Field("userId") String userId,
                                                @Field("which") String which,
                                                @Field("currentPage") int currentPage);

    //教室模块
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/user/perfectSubject")
    Observable<ClassRoomKindEntity> getLiveClassRoomKind(@Field("privateKey") String privateKey,
                                                         @Field("sign") String sign,
                                                         @Field("timestamps") String timestamps);

    /**
     * Searches classes at /api/classes/getClassesList by className and an int page. The leading
     * slash makes Retrofit resolve this path from the host root and discard any path part of the
     * base URL, unlike api/classes/info and api/classes/personal/getMyClass. The result type
     * ClassAllEntity is shared with getMyClassList, so the same list code can show both the search
     * results and the user's own classes. A null className is left out of the form, so only the
     * page and the common fields are sent.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("/api/classes/getClassesList")
    Observable<ClassAllEntity> getAllClassList(@Field("privateKey") String privateKey,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamps,
                                               @Field("className") String className,
                                               @Field("currentPage") int currentPage);


    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/classes/info")
    Observable<ClassDetailEntity> getClassDetails(@Field("privateKey") String privateKey,
                                                  @Field("sign") String sign,
                                                  @Field("timestamps") String timestamps,
                                                  @Field("userId") String userId, @Field("classId") String classId);

    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/classes/joinClasses")
    Observable<AddClassEntity> addClass(@Field("privateKey") String privateKey,
                                        @Field("sign") String sign,
                                        @Field("timestamps") String timestamps,
                                        @Field("userId") String userId, @Field("classId") String classId);

    /**
     * Pages one class's topics from api/topic/findClassesTopicList, sending classId and an int
     * currentPage. It returns ClassTopicListEntity, like getHotClassList and getMyTopic. Unlike
     * getHotClassList, it sends no userId field. The method adds no default page, so whatever int
     * the caller passes is sent as is; zero, for example, goes out as currentPage=0.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/topic/findClassesTopicList")
    Observable<ClassTopicListEntity> getClassTopicList(@Field("privateKey") String privateKey,
                                                       @Field("sign") String sign,
                                                       @Field("timestamps") String timestamps,
                                                       @Field("classId") String classId, @Field("currentPage") int currentPage);

    /**
     * Pages the user's classes from api/classes/personal/getMyClass, keyed by userId and an int
     * page, and reuses ClassAllEntity from getAllClassList. This path has no leading slash, so it
     * stays under the base URL's path, while getAllClassList resolves from the host root. The two
     * calls reach the same prefix only when the base URL has no path segments beyond the host.
     * Because the page is an int, it is always sent, even when the userId is null and omitted.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/classes/personal/getMyClass")
    Observable<ClassAllEntity> getMyClassList(@Field("privateKey") String privateKey,
                                              @Field("sign") String sign,
                                              @Field("timestamps") String timestamps,
                                              @Field("userId") String userId, @Field("currentPage") int currentPage);

    /**
     * Posts a courseId to api/classes/getCourseRelevanceClasses and parses the reply as
     * LiveInteractiveEntity, not as ClassAllEntity. Code that shows classes from this call
     * therefore reads them through a different type from the class searches above. Only the course
     * id and the three common fields are sent, with no userId. The course id is a String here,
     * while getClassroomLiveDetail takes courseId as an int, so a caller may need to convert it
     * before passing it between the two.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/classes/getCourseRelevanceClasses")
    Observable<LiveInteractiveEntity> getClassBindingCourse(@Field("privateKey") String privateKey,
                                                            @Field("sign") String sign,
                                                            @Field("timestamps") String timestamps, @Field("courseId") String courseId);

    //第三方登录绑定老用户
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/bindingApp")
    Observable<PublicEntity> loginBinding(@Field("privateKey") String privateKey,
                                          @Field("sign") String sign,
                                          @Field("timestamps") String timestamps,
                                          @Field("appType") String appType,
                                          @Field("appId") String appId,
                                          @Field("cusName") String cusName,
                                          @Field("avatar") String avatar,
                                          @Field("from") String from,
                                          @Field("userId") String userId);

    //查询用户第三方账号绑定情况
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("userApi/api/user/queryUserBundling")
    Observable<BindingEntity> queryUserBundling(@Field("privateKey") String privateKey,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamps,
                                                @Field("userId") String userId);

    //解除第三方账号绑定
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("userApi/api/user/unbindingApp")
    Observable<BindingEntity> unbinding(@Field("privateKey") String privateKey,
                                        @Field("sign") String sign,
                                        @Field("timestamps") String timestamps,
                                        @Field("appType") String appType,
                                        @Field("passWord") String passWord,
                                        @Field("userId") String userId);

    //获取当前商家印章
    @FormUrlEncoded
    @POST("/api/order/getShopSealInfo")
    Observable<ShopSealEntity> getShopSealInfo(@Field("privateKey") String privateKey,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamps);

    //查询合同签章状态
    @FormUrlEncoded
    @POST("api/order/checkContractSignStatus")
    Observable<CheckContractEntity> checkContractStatus(@Field("privateKey") String privateKey,
                                                        @Field("sign") String sign,
                                                        @Field("timestamps") String timestamps,
                                                        @Field("userId") String userId,
                                                        @Field("courseId") String courseId);


    //查询所有小班直播课程
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("/api/course/liveSmallCourseList")
    Observable<LiveCourseListEntity> getClassRoomLiveList(@Field("privateKey") String privateKey,
                                                          @Field("sign") String sign,
                                                          @Field("timestamps") String timestamps,
                                                          @Field("currentPage") int currentPage,
                                                          @Field("orderType") int orderType,
                                                          @Field("subjectIds") String subjectIds,
                                                          @Field("courseName") String courseName);

    //直播-查看直播课程包
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/course/getCourseInfoById")
    Observable<CourseDetailEntity.DirectoryNewCourseEntity> getPackageCourseLit(@Field("privateKey") String privateKey,
                                                                                @Field("sign") String sign,
                                                                                @Field("timestamps") String timestamps,
                                                                                @Field("courseId") String courseId,
                                                                                @Field("userId") String userId);

    //推广课程列表
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/course/extension")
    Observable<ExtensionEntity> extension(@Field("privateKey") String privateKey,
                                          @Field("sign") String sign,
                                          @Field("timestamps") String timestamps,
                                          @Field("userId") String userId,
                                          @Field("currentPage") String currentPage);

    //查看激活课程包内容
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/course/getCourseBuyCourseBuyRecordById")
    Observable<ActivationEntity> getActivationList(@Field("privateKey") String privateKey,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps,
                                                   @Field("userId") String userId,
                                                   @Field("recordId") String recordId);

    //激活课程包
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/course/activationPackage")
    Observable<ActivationEntity> activationComb(@Field("privateKey") String privateKey,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamps,
                                                @Field("courseIds") String courseIds,
                                                @Field("recordId") String recordId,
                                                @Field("userId") String userId);

    //小班课直播详情
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/course/smallCourseInfo")
    Observable<LiveCourseDetailEntity> getClassroomLiveDetail(@Field("privateKey") String privateKey,
                                                              @Field("sign") String sign,
                                                              @Field("timestamps") String timestamps,
                                                              @Field("userId") long userId,
                                                              @Field("courseId") int courseId);

    //获取直播课程目录
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/course/loadLiveCatalog")
    Observable<LiveCourseDetailCatalogEntity> getLiveDetailCatalogData(@Field("privateKey") String privateKey,
                                                                       @Field("sign") String sign,
                                                                       @Field("timestamps") String timestamps,
                                                                       @Field("userId") long userId,
                                                                       @Field("courseId") int courseId);

    //获取直播课程详情
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/course/liveInfo")
    Observable<LiveCourseDetailEntity> getLiveDetailData(@Field("privateKey") String privateKey,
                                                         @Field("sign") String sign,
                                                         @Field("timestamps") String timestamps,
                                                         @Field("userId") long userId,
                                                         @Field("courseId") int courseId);

    //直播预约课程
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/openCourse/bespeakOpen")
    Observable<PublicEntity> saveCourseOpenBespeak(@Field("privateKey") String privateKey,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps,
                                                   @Field("openId") String openId,
                                                   @Field("userId") String userId);

    //根据考试试卷id获取试卷卡片信息
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/exam/load/loadExamRecordCard")
    Observable<ExamCardEntity2> getExamCard(@Field("privateKey") String privateKey,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamps,
                                            @Field("userId") String userId,
                                            @Field("examRecordId") String examRecordId);

    //加载所有考试考试记录(开始查看答案,答题卡)
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/exam/load/loadExamQuestionRecordList")
    Observable<ExamQuestionEntity> getExamQuestion(@Field("privateKey") String privateKey,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps,
                                                   @Field("userId") String userId,
                                                   @Field("type") String type,
                                                   @Field("examRecordId") String examRecordId,
                                                   @Field("currentPage") String currentPage);

    //自选学科获取用户试卷模式
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/custom/exam/queryQType")
    Observable<QuestionType> getExamQuestionType(@Field("privateKey") String privateKey,
                                                 @Field("sign") String sign,
                                                 @Field("timestamps") String timestamps,
                                                 @Field("userId") String userId);

    //分销模块--------------------------------

    //查询该用户是否为可推广用户
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/agent/user/checkAgentUser")
    Observable<BaseBean<Integer>> checkAgentUser(@Field("privateKey") String privateKey,
                                                 @Field("sign") String sign,
                                                 @Field("timestamps") String timestamps, @Field("userId") String userId);

    //获取推广员数量
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/agent/user/getAgentUserCount")
    Observable<BaseBean<Integer>> openExtension(@Field("privateKey") String privateKey,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamps);

    //查询该用户可提现的收益
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/agent/income/queryAgentIncome")
    Observable<BaseBean<AgentUserListBean.AgentUserBean>> queryAgentIncome(@Field("privateKey") String privateKey,
                                                                           @Field("sign") String sign,
                                                                           @Field("timestamps") String timestamps,
                                                                           @Field("userId") String userId);

    //计算可用的收益
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/agent/income/countAvailableIncome")
    Observable<BaseBean<Double>> countAvailableIncome(@Field("privateKey") String privateKey,
                                                      @Field("sign") String sign,
                                                      @Field("timestamps") String timestamps,
                                                      @Field("userId") String userId);

    //根据代理ID查询该代理商的直属合伙人
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/agent/user/queryChildAgentUserList")
    Observable<BaseBean<AgentUserListBean>> queryChildAgentUserList(@Field("privateKey") String privateKey,
                                                                    @Field("sign") String sign,
                                                                    @Field("timestamps") String timestamps,
                                                                    @Field("agentId") String agentId, @Field("currentPage") String currentPage);

    //推广首页
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/agent/user/index")
    Observable<PublicEntity> popularizeMain(@Field("privateKey") String privateKey,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamps, @Field("userId") String userId);

    //申请推广
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/agent/user/openExtension")
    Observable<PublicEntity> openAgentUser(@Field("privateKey") String privateKey,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamps,
                                           @Field("userId") String userId);

    //查看获取代理用户可用的账号列表
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/agent/user/queryAgentUserAccount")
    Observable<CheckAgentAccountEntity> queryAgentUserAccount(@Field("privateKey") String privateKey,
                                                              @Field("sign") String sign,
                                                              @Field("timestamps") String timestamps,
                                                              @Field("userId") String userId);

    //绑定代理用户可用的账号
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/agent/user/bindAccount")
    Observable<PublicEntity> saveOrUpdateAccount(@Field("privateKey") String privateKey,
                                                 @Field("sign") String sign,
                                                 @Field("timestamps") String timestamps,
                                                 @Field("userId") String userId,
                                                 @Field("account") String account, @Field("accountType") String accountType,
                                                 @Field("realName") String realName);

    //发送绑定账号验证码
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/agent/account/sendBindingMsg")
    Observable<PublicEntity> sendBindingMsg(@Field("privateKey") String privateKey,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamps,
                                            @Field("mobile") String mobile);

    //查询用户收益表数据
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/agent/income/queryIncomeInfoList")
    Observable<BaseBean<InComeListBean>> queryIncomeInfoList(@Field("privateKey") String privateKey,
                                                             @Field("sign") String sign,
                                                             @Field("timestamps") String timestamps,
                                                             @Field("agentUserId") String agentUserId, @Field("currentPage") String currentPage);

    /**
     * Pages income rows from api/agent/income/settlementInfoList, sending settlementId,
     * currentPage and userId. It parses into BaseBean<InComeListBean>, the same wrapper and
     * payload as queryIncomeInfoList. That method instead keys its list by agentUserId and sends
     * no userId. The two can feed the same list display, but each needs its own id.
     * findSettlementById sends a field of the same name, settlementId, along with userId, and
     * returns only PublicEntity. currentPage is a String, so the caller formats the page number.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/agent/income/settlementInfoList")
    Observable<BaseBean<InComeListBean>> settlementInfoList(@Field("privateKey") String privateKey,
                                                            @Field("sign") String sign,
                                                            @Field("timestamps") String timestamps,
                                                            @Field("settlementId") String settlementId, @Field("currentPage") String currentPage
            , @Field("userId") String userId);

    //查询推广列表明细
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/agent/settlement/querySettlementList")
    Observable<SettlementListEntity> querySettlementList(@Field("privateKey") String privateKey,
                                                         @Field("sign") String sign,
                                                         @Field("timestamps") String timestamps,
                                                         @Field("agentId") String agentId, @Field("currentPage") String currentPage);

    //可提现金额查询
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/agent/user/availableSettlement")
    Observable<AgentUserListBean.AgentUserBean> availableSettlement(@Field("privateKey") String privateKey,
                                                                    @Field("sign") String sign,
                                                                    @Field("timestamps") String timestamps,
                                                                    @Field("userId") String userId);

    //查询结算详情
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/agent/settlement/findSettlementById")
    Observable<PublicEntity> findSettlementById(@Field("privateKey") String privateKey,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamps,
                                                @Field("settlementId") String settlementId, @Field("userId") String userId);

    //确认结算
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/agent/settlement/confirmSettlement")
    Observable<SettlementIncomeEntity> settlementIncomeInfo(@Field("privateKey") String privateKey,
                                                            @Field("sign") String sign,
                                                            @Field("timestamps") String timestamps,
                                                            @Field("userId") String userId, @Field("settlementFrom") int settlementFrom);

    //获取积分字段名称规则
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("/api/index/getIntegralAlias")
    Observable<IntegralNameEntity> getIntegralName(@Field("privateKey") String privateKey,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps);

    //获取当前用户领取的优惠券列表
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/op/couponList")
    Observable<CouponEntity> getCouponList(@Field("privateKey") String privateKey,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamps,
                                           @Field("userId") String userId, @Field("currentPage") String currentPage);

    //查看优惠券下的商品信息
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/op/showCouponShopData")
    Observable<CouponShopDataEntity> getCouponShopData(@Field("privateKey") String privateKey,
                                                       @Field("sign") String sign,
                                                       @Field("timestamps") String timestamps,
                                                       @Field("couponId") String couponId);

    //获取课程对应的优惠券列表
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/op/getCourseCouponList")
    Observable<CourseCouponEntity> getCourseCouponList(@Field("privateKey") String privateKey,
                                                       @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                       @Field("userId") String userId, @Field("courseId") String courseId);

    //领取课程对应的优惠券
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/op/couponReceive")
    Observable<CourseCouponEntity> takeCourseCoupon(@Field("privateKey") String privateKey,
                                                    @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                    @Field("userId") String userId, @Field("couponIds") String couponIds);

    //业务中心获取优惠券数据
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/op/findForUsersCouponList")
    Observable<CouponActivityEntity> getUsersCouponList(@Field("privateKey") String privateKey,
                                                        @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                        @Field("userId") String userId);

    //获取用户的礼品卡列表
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/op/giftCardList")
    Observable<GiftCardEntity> getGiftCardList(@Field("privateKey") String privateKey,
                                               @Field("sign") String sign, @Field("timestamps") String timestamps,
                                               @Field("userId") String userId, @Field("currentPage") String currentPage);

    //激活礼品卡
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/op/activateGiftCardCode")
    Observable<GiftCardEntity> activationCard(@Field("privateKey") String privateKey,
                                              @Field("sign") String sign, @Field("timestamps") String timestamps,
                                              @Field("userId") String userId, @Field("id") String id,
                                              @Field("code") String code, @Field("codePwd") String codePwd);

    //检查版本更新
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/config/checkVersion")
    Observable<VersionCheckEntity> checkVersion(@Field("privateKey") String privateKey,
                                                @Field("sign") String sign,
                                                @Field("timestamps") String timestamps);

    //获取用户未读消息数量
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/op/countReceiveAffiche")
    Observable<UserUnreadMsgEntity> getUserUnreadMsg(@Field("privateKey") String privateKey,
                                                     @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                     @Field("userId") String userId);


    /**
     * Fetches one teacher by teacherId from api/teacher/getTeacherInfo and parses the reply into
     * TeacherInfoEntity, without sending any userId. The same teacherId form key is used by
     * getQuestionClassification, getExperQuestionListData and putQuestion. An id string that works
     * for one of these calls is therefore sent under the same key by the others. A null teacherId
     * is dropped from the form, which leaves only the three common fields.
     */
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/teacher/getTeacherInfo")
    Observable<TeacherInfoEntity> getTeacherInfoData(@Field("privateKey") String privateKey,
                                                     @Field("sign") String sign,
                                                     @Field("timestamps") String timestamps,
                                                     @Field("teacherId") String teacherId);

    //单卷&单题 判卷
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/record/updateQuestionRecordScore")
    Observable<PublicEntity> examMarkScore(@Field("privateKey") String privateKey,
                                           @Field("sign") String sign, @Field("timestamps") String timestamps,
                                           @Field("userId") String userId, @Field("id") String id, @Field("type") String type,
                                           @Field("index") String index, @Field("score") String score);

    //全卷 判卷
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/record/finishMarkExam")
    Observable<PublicEntity> examMark(@Field("privateKey") String privateKey,
                                      @Field("sign") String sign, @Field("timestamps") String timestamps,
                                      @Field("userId") String userId, @Field("examRecordId") String examRecordId);

    //重新考试
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/record/examAgain")
    Observable<CreateCustomExamEntity> startAgainExam(@Field("privateKey") String privateKey,
                                                      @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                      @Field("userId") String userId, @Field("examRecordId") String examRecordId);

    //按题数重新考试
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/exam/record/tenFiveQuestion")
    Observable<CreateCustomExamEntity> startNumAgainExam(@Field("privateKey") String privateKey,
                                                         @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                         @Field("userId") String userId, @Field("examRecordId") String examRecordId);

    //用户试题错题练习
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("/api/error/exam/createExamErrorRecord")
    Observable<CreateCustomExamEntity> startErrorExam(@Field("privateKey") String privateKey,
                                                      @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                      @Field("userId") String userId, @Field("mode") String mode,
                                                      @Field("subjectIds") String subjectIds);

    //自选创建考试
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/custom/exam/createCustomExamRecord")
    Observable<CreateCustomExamEntity> startExamFreeCustom(@Field("privateKey") String privateKey,
                                                           @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                           @Field("userId") String userId, @Field("custom") String custom);

    //自选学科获取用户学科
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/myAcademic")
    Observable<FreeCustomSubjectEntity> getExamFreeCustomSubject(@Field("privateKey") String privateKey,
                                                                 @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                                 @Field("userId") String userId);

    //获取该用户最近进行过的一次组合考试
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("examApi/api/exam/custom/check")
    Observable<GroupExamRecordEntity> getGroupExamRecord(@Field("privateKey") String privateKey,
                                                         @Field("sign") String sign, @Field("timestamps") String timestamps,
                                                         @Field("userId") String userId);

    //完善信息
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/perfectTheData")
    Observable<PublicEntity> completeInformation(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                                 @Field("timestamps") String timestamps, @Field("sessionId") String sessionId,
                                                 @Field("mobileCode") String mobileCode, @Field("mobile") String mobile);

    //发送邮箱绑定验证码
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/sendEmailCode")
    Observable<PublicEntity> sendEmailCode(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                           @Field("timestamps") String timestamps, @Field("email") String email,
                                           @Field("status") String status);

    /**
     * Posts only the three common fields to api/about/getProtocol and parses the reply into
     * ProtocolEntity, the same type getPrivacy uses. Code that reads one reply can therefore read
     * the other. This path has no leading slash and resolves under the base URL's path.
     * getPrivacy's path begins with a slash, which sends it to the host root instead.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/about/getProtocol")
    Observable<ProtocolEntity> getProtocol(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                           @Field("timestamps") String timestamps);

    /**
     * Posts only the three common fields to /api/config/protocol and parses the reply into
     * ProtocolEntity. Because the path begins with a slash, Retrofit drops any path part of the
     * base URL. With a base URL that ends in a sub-path, this call and getProtocol therefore reach
     * different prefixes. The shared reply type lets one display routine handle both results.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("/api/config/protocol")
    Observable<ProtocolEntity> getPrivacy(@Field("privateKey") String privateKey, @Field("sign") String sign,
                                          @Field("timestamps") String timestamps);

    //-----------------注销-------------------
    @FormUrlEncoded
    @POST("api/user/cancellation")
    Observable<PublicEntity> cancellation(@Field("privateKey") String privateKey,
                                          @Field("sign") String sign,
                                          @Field("timestamps") String timestamps,
                                          @Field("account") String account,
                                          @Field("userPassword") String userPassword);


    //获取个人账户信息
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/account/myAccount")
    Observable<MyAccountEntity> myAccount(@Field("privateKey") String privateKey,
                                          @Field("sign") String sign,
                                          @Field("timestamps") String timestamps,
                                          @Field("userId") String userId);

    //推荐列表
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/course/queryRecommendedCourseList")
    Observable<RecommendEntity> getRecommendList(@Field("privateKey") String privateKey,
                                                 @Field("sign") String sign,
                                                 @Field("timestamps") String timestamps,
                                                 @Field("userId") String userId);

    //修改密码
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("/api/user/updateUserPwd")
    Observable<PublicEntity> updateUserPwd(@Field("privateKey") String privateKey,
                                           @Field("sign") String sign,
                                           @Field("timestamps") String timestamps,
                                           @Field("userId") String userId,
                                           @Field("nowPwd") String nowPwd,
                                           @Field("newPwd") String newPwd,
                                           @Field("confirmPwd") String confirmPwd,
                                           @Field("rsaSign") String rsaSign);

    @Headers(ONLINESCHOOL)
    @Multipart
    @POST("api/upload/uploadImgFile")
    Observable<ImgEntity> updateImg(@Part List<MultipartBody.Part> files);

    /**
     * Sends the avatar value as a plain form string to api/user/updateUserAvatar, along with
     * userId, and parses the reply as PublicEntity. This call carries text only, because only
     * updateImg in this interface sends a multipart body. A null avatar is omitted from the form,
     * while an empty string is sent as an empty field.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/user/updateUserAvatar")
    Observable<PublicEntity> updateUserAvatar(@Field("privateKey") String privateKey,
                                              @Field("sign") String sign,
                                              @Field("timestamps") String timestamps,
                                              @Field("userId") String userId,
                                              @Field("avatar") String avatar);

    /**
     * Sends nickname, realName, gender, birthday and userInfo together in one form to
     * api/user/updateUserInfo. Each is a String, so the caller formats gender and birthday as text
     * before the call; this interface does no conversion. Retrofit leaves out any field whose
     * value is null, so passing null for one item sends only the others. An empty string, by
     * contrast, is sent as an empty field. The reply is the generic PublicEntity.
     */
    @Headers(ONLINESCHOOL)
    @FormUrlEncoded
    @POST("api/user/updateUserInfo")
    Observable<PublicEntity> updateUserInfo(@Field("privateKey") String privateKey,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamps,
                                            @Field("userId") String userId,
                                            @Field("nickname") String nickname,
                                            @Field("realName") String realName,
                                            @Field("gender") String gender,
                                            @Field("birthday") String birthday,
                                            @Field("userInfo") String userInfo);

    @Streaming
    @GET
    Observable<ResponseBody> downloadApk(@Url String url);

    //获取租户列表
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/boss/getTenantList")
    Observable<SelectionPlatformEntity> getTenantList(@Field("privateKey") String privateKey,
                                                      @Field("sign") String sign,
                                                      @Field("timestamps") String timestamps);

    //根据dataKey获取租户信息
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/boss/getShopData")
    Observable<TenantInfoEntity> getTenantInfo(@Field("privateKey") String privateKey,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamps, @Field("dataKey") String dataKey);

    //检查租户到期时间
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/boss/checkTenantDueTime")
    Observable<CheckEntity> checkTenant(@Field("privateKey") String privateKey,
                                        @Field("sign") String sign,
                                        @Field("timestamps") String timestamps, @Field("id") long id);

    //添加用户选择模拟科目接口
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/userAddSubject")
    Observable<PublicEntity> userAddSubject(@Field("privateKey") String privateKey,
                                            @Field("sign") String sign,
                                            @Field("timestamps") String timestamps,
                                            @Field("subjectIds") String subjectIds,
                                            @Field("userId") String userId
    );

    // 根据一级学科分类查询关联的二级子级学科
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/querySubjectByParentIds")
    Observable<AllChildSubjectEntity> querySubjectByParentIds(@Field("privateKey") String privateKey,
                                                              @Field("sign") String sign,
                                                              @Field("timestamps") String timestamps,
                                                              @Field("userId") String userId,
                                                              @Field("parentIds") String parentIds
    );

    // 查询所有学科列表
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/querySubjectList")
    Observable<AllSubjectEntity> querySubjectList(@Field("privateKey") String privateKey,
                                                  @Field("sign") String sign,
                                                  @Field("timestamps") String timestamps,
                                                  @Field("userId") String userId
    );

    // 获取学科数据
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/perfectSubject")
    Observable<VocationNewEntity> getVocationDataText(@Field("privateKey") String privateKey,
                                                      @Field("sign") String sign,
                                                      @Field("timestamps") String timestamps
    );

    /*-----------学习中心模块-------start-----------*/

    //学习中心获取会员可学课程列表
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/myAcademic")
    Observable<LearningEntity> myAcademic(@Field("privateKey") String privateKey,
                                          @Field("sign") String sign,
                                          @Field("timestamps") String timestamps,
                                          @Field("userId") String userId
    );

    //查询我的会员
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/queryMyMember")
    Observable<UserMemberEntity> queryMyMember(@Field("privateKey") String privateKey,
                                               @Field("sign") String sign,
                                               @Field("timestamps") String timestamps,
                                               @Field("userId") String userId
    );

    //会员列表
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/queryUserMemberList")
    Observable<UserMemberListEntity> queryUserMemberList(@Field("privateKey") String privateKey,
                                                         @Field("sign") String sign,
                                                         @Field("timestamps") String timestamps
    );

    //会员购买记录
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/userMemberBuyRecord")
    Observable<UserMemberBuyRecord> userMemberBuyRecord(@Field("privateKey") String privateKey,
                                                        @Field("sign") String sign,
                                                        @Field("timestamps") String timestamps,
                                                        @Field("userId") String userId,
                                                        @Field("currentPage") String currentPage
    );

    // 获取直播课程数据（免费）
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/openCourse/queryOpenList")
    Observable<FreeLiveEntity> getFreeListListData(@Field("privateKey") String privateKey,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps,
                                                   @Field("year") String year,
                                                   @Field("month") String month,
                                                   @Field("date") String date,
                                                   @Field("currentPage") String currentPage
    );

    // 获取直播历史课程数据（免费）
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/openCourse/queryOpenList")
    Observable<FreeLiveEntity> getHistoryLiveList(@Field("privateKey") String privateKey,
                                                  @Field("sign") String sign,
                                                  @Field("timestamps") String timestamps,
                                                  @Field("year") String year,
                                                  @Field("date") String date,
                                                  @Field("month") String month,
                                                  @Field("userId") String userId,
                                                  @Field("currentPage") String currentPage
    );

    // 查询用户账户流水记录
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("/api/account/queryUserAccountHistories")
    Observable<MyAccountListEntity> queryUserAccountHistories(@Field("privateKey") String privateKey,
                                                              @Field("sign") String sign,
                                                              @Field("timestamps") String timestamps,
                                                              @Field("userId") String userId,
                                                              @Field("currentPage") String currentPage
    );

    /*-----------学习中心模块-------end-----------*/

    //------ 首页 ------start-------
    //首页获取直播课程
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("/api/index/indexDataTwo")
    Observable<StudyNewEntity> getMainNewLiveCourseList(@Field("privateKey") String privateKey,
                                                        @Field("sign") String sign,
                                                        @Field("timestamps") String timestamps
    );

    //首页动态选择专业
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("/api/index/indexDataOne")
    Observable<StudyNewMajorEntity> getMajorList(@Field("privateKey") String privateKey,
                                                 @Field("sign") String sign,
                                                 @Field("timestamps") String timestamps
    );

    //首页免费直播课程
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("/api/index/queryOpenCourseList")
    Observable<StudyNewFreeLiveEntity> getFreeLive(@Field("privateKey") String privateKey,
                                                   @Field("sign") String sign,
                                                   @Field("timestamps") String timestamps
            , @Field("userId") String userId);
    //------ 首页 ------end-------

    //获取第三方登录开关
    @FormUrlEncoded
    @Headers(ONLINESCHOOL)
    @POST("api/user/thirdPartySwitch")
    Observable<JudgeThirdPartySignEntity> getThirdPartySign(@Field("privateKey") String privateKey,
                                                            @Field("sign") String sign,
                                                            @Field("timestamps") String timestamps
    );
}
