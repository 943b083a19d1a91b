/*
 * Declares the server calls for Retrofit, which builds the implementation when
 * ServiceGenerator.createService is given this interface. Each method is a POST whose path comes
 * from its annotation and is resolved against the base URL. A @Body argument is turned into JSON
 * by the Gson converter, and the reply is parsed into the class named in the Call type. Each
 * method returns an unstarted Call, which runs only when the caller invokes execute or enqueue.
 */
package ir.belrotec.hosseinyeghatlegah.NetWork.api;

import ir.belrotec.hosseinyeghatlegah.NetWork.models.Result.AddQuranResult;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.Result.GetArchiveDetailResult;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.Result.GetArchiveResult;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.Result.GetBaZakeranResult;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.Result.GetCategoriesResult;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.Result.GetCategoryResult;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.Result.GetGolchinResult;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.Result.GetHomeApiResult;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.Result.GetHomeInfoResult;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.Result.GetMessagesResult;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.Result.GetNewsDetailResult;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.Result.GetQuranInfoResult;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.Result.GetVideosResult;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.Result.Result;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.Result.VerifyCodeResult;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.request.AddQuranRequest;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.request.CooperationWomanRequest;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.request.GetHomeApiRequest;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.request.GetNewsDetailRequest;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.request.LogOutRequest;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.request.RegisterLoginRequest;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.request.RegisterMahdaviatRequest;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.request.RegisterWomanRequest;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.request.SendCommentRequest;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.request.SendMessageRequest;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.request.VerifyCodeRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * One POST per call of UserService and AdminService; each path is the method's own name under the
 * base URL of ServiceGenerator.
 */
public interface ApiService {
    /**
     * Returns the plain Result with only ResultCode and Message, as do the other calls typed
     * Call<Result>.
     */
    @POST("registerWoman")
    Call<Result> registerWoman(@Body RegisterWomanRequest request);

    @POST("cooperationWoman")
    Call<Result> cooperationWoman(@Body CooperationWomanRequest request);

    /**
     * Returns AddQuranResult rather than the plain Result.
     */
    @POST("addQuran")
    Call<AddQuranResult> addQuran(@Body AddQuranRequest request);

    /**
     * Sends no request object; the reply is parsed into GetQuranInfoResult, whose QuranResult
     * field holds the data.
     */
    @POST("getQuranInfo")
    Call<GetQuranInfoResult> getQuranInfo();

    @POST("getNewsDetail")
    Call<GetNewsDetailResult> getNewsDetail(@Body GetNewsDetailRequest request);

    /**
     * getCategory and getArchiveDetail reuse GetNewsDetailRequest as their body, so all three post
     * the same request shape and differ only in path and reply type.
     */
    @POST("getCategory")
    Call<GetCategoryResult> getCategory(@Body GetNewsDetailRequest request);

    @POST("getArchiveDetail")
    Call<GetArchiveDetailResult> getArchiveDetail(@Body GetNewsDetailRequest request);

    @POST("registerMahdaviat")
    Call<Result> registerMahdaviat(@Body RegisterMahdaviatRequest request);

    @POST("registerLogin")
    Call<Result> registerLogin(@Body RegisterLoginRequest request);

    @POST("logOut")
    Call<Result> logOut(@Body LogOutRequest request);

    /**
     * The URL comes from the annotation string, so renaming the method leaves the endpoint
     * unchanged, while changing the string moves it.
     */
    @POST("sendComments")
    Call<Result> sendComments(@Body SendCommentRequest request);

    /**
     * VerifyCodeResult adds a UserId beside the status pair.
     */
    @POST("verifyCode")
    Call<VerifyCodeResult> verifyCode(@Body VerifyCodeRequest request);

    /**
     * The calls from here to getBaZakeran take no parameter, so each posts without a body object
     * and only the reply type shows what comes back.
     */
    @POST("getMessages")
    Call<GetMessagesResult> getMessages();

    @POST("getHomeInfo")
    Call<GetHomeInfoResult> getHomeInfo();

    @POST("getVideos")
    Call<GetVideosResult> getVideos();

    @POST("getCategories")
    Call<GetCategoriesResult> getCategories();

    @POST("getGolchin")
    Call<GetGolchinResult> getGolchin();

    @POST("getArchive")
    Call<GetArchiveResult> getArchive();

    @POST("getBaZakeran")
    Call<GetBaZakeranResult> getBaZakeran();

    /**
     * GetHomeApiResult carries a Setting object and a UserIdPublic string beside the status pair.
     */
    @POST("getHomeApi")
    Call<GetHomeApiResult> getHomeApi(@Body GetHomeApiRequest request);

    @POST("sendMessage")
    Call<Result> sendMessage(@Body SendMessageRequest request);
}
