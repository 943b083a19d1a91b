/*
 * Gives the app one asynchronous entry point per backend endpoint. Each public method checks
 * connectivity through SpUtils, builds an ApiService from ServiceGenerator, enqueues the Retrofit
 * call and turns the outcome into one of three IApiResult callbacks. The only shared state is the
 * Context from the constructor, used both for the connectivity check and for the Toast messages.
 * onResponse is reached only after a 2xx exchange, its boolean telling whether the body's result
 * code was zero. Non-2xx replies and an offline device go to unableToConnection, transport errors
 * go to onFailure, and getHomeInfo and getHomeApi show fewer or no toasts.
 */
package ir.belrotec.hosseinyeghatlegah.NetWork.services;

import android.content.Context;
import android.widget.Toast;

import ir.belrotec.hosseinyeghatlegah.NetWork.api.ApiService;
import ir.belrotec.hosseinyeghatlegah.NetWork.api.ServiceGenerator;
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
import ir.belrotec.hosseinyeghatlegah.NetWork.models.request.VerifyCodeRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tormelia.ir.splibrary.customUtils.SpUtils;

/**
 * Holds nothing but the Context, so one instance can issue any number of requests. Every method
 * returns immediately and reports later through the callback it was given, never through a return
 * value.
 */
public class UserService {
    /**
     * Read by the connectivity check and by every Toast in this class; it is set once in the
     * constructor and never replaced.
     */
    private Context context;

    /**
     * The Context must be able to show Toasts, since every method except getHomeApi displays one
     * on at least one path.
     */
    public UserService(Context context) {
        this.context = context;
    }

    /**
     * Posts the woman registration form and reports through apiResult. The same check, enqueue and
     * three-way dispatch is written out again in every method below, so a change to this flow is
     * not shared with them and has to be made in each.
     */
    public void registerWoman(RegisterWomanRequest registerWomanRequest, final IApiResult<Result> apiResult) {
        // Checked before any call is built, so an offline device fails fast: unableToConnection is
        // then invoked synchronously inside this method rather than later from a Retrofit
        // callback.
        if (SpUtils.isNetworkAvailable(context)) {
            ApiService apiService = ServiceGenerator.createService(ApiService.class);
            Call<Result> call = apiService.registerWoman(registerWomanRequest);
            // enqueue returns at once, and Retrofit later invokes exactly one of onResponse or
            // onFailure. On Android these are delivered on the main thread, which is what lets the
            // callbacks below show Toasts directly.
            call.enqueue(new Callback<Result>() {
                @Override
                public void onResponse(Call<Result> call, Response<Result> response) {
                    // isSuccessful is true only for HTTP 2xx codes. Any other status, such as 404
                    // or 500, gets a toast and is reported through unableToConnection, the same
                    // callback used when the device is offline.
                    if (!response.isSuccessful()) {
                        Toast.makeText(context, "خطا در برقراری ارتباط", Toast.LENGTH_SHORT).show();
                        // The return is needed because Retrofit leaves body() null for non-2xx
                        // replies, so the result-code check below must not run on this path.
                        apiResult.unableToConnection();
                        return;
                    }
                    // A 2xx body carries its own result code, and only 0 counts as success. A 200
                    // reply with code 0 reaches onResponse with true. A 200 reply with code 2
                    // reaches onResponse with false, followed by a toast of the body's message.
                    if (response.body().getResultCode() == 0) {
                        apiResult.onResponse(call, response, true);
                    } else {
                        // The whole Response is passed even on failure so the caller can inspect
                        // the body itself; the toast is shown only after the callback has
                        // returned.
                        apiResult.onResponse(call, response, false);
                        // Prefixing an empty string converts whatever getMessage returns into the
                        // String that Toast displays.
                        Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<Result> call, Throwable t) {
                    Toast.makeText(context, "خطا در ارتباط با سرور", Toast.LENGTH_SHORT).show();
                    apiResult.onFailure();
                }
            });
        } else {
            // This message appears only on the offline branch and is worded differently from the
            // two server-side messages. The user can therefore tell the three failure kinds apart,
            // even though two of them end in unableToConnection.
            Toast.makeText(context, "اتصال اینترنت رو چک کنید", Toast.LENGTH_SHORT).show();
            apiResult.unableToConnection();
        }

    }

    /**
     * Sends a CooperationWomanRequest and delivers a plain Result. Apart from the ApiService
     * method it calls, the flow matches registerWoman step for step, including which branch shows
     * which message.
     */
    public void cooperationWoman(CooperationWomanRequest cooperationWomanRequest, final IApiResult<Result> apiResult) {
        if (SpUtils.isNetworkAvailable(context)) {
            ApiService apiService = ServiceGenerator.createService(ApiService.class);
            Call<Result> call = apiService.cooperationWoman(cooperationWomanRequest);
            call.enqueue(new Callback<Result>() {
                @Override
                public void onResponse(Call<Result> call, Response<Result> response) {
                    if (!response.isSuccessful()) {
                        Toast.makeText(context, "خطا در برقراری ارتباط", Toast.LENGTH_SHORT).show();
                        apiResult.unableToConnection();
                        return;
                    }
                    // Result is the same type used by registerWoman, registerMahdaviat,
                    // registerLogin, logOut and sendComments. One IApiResult<Result> handler can
                    // serve all of them as long as it does not need to know which request
                    // finished.
                    if (response.body().getResultCode() == 0) {
                        apiResult.onResponse(call, response, true);
                    } else {
                        apiResult.onResponse(call, response, false);
                        Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<Result> call, Throwable t) {
                    Toast.makeText(context, "خطا در ارتباط با سرور", Toast.LENGTH_SHORT).show();
                    apiResult.onFailure();
                }
            });
        } else {
            Toast.makeText(context, "اتصال اینترنت رو چک کنید", Toast.LENGTH_SHORT).show();
            apiResult.unableToConnection();
        }

    }

    /**
     * Submits an AddQuranRequest and answers with AddQuranResult. Its getResultCode and getMessage
     * are read exactly as on Result, so that type must expose both accessors for this method to
     * compile.
     */
    public void addQuran(AddQuranRequest addQuranRequest, final IApiResult<AddQuranResult> apiResult) {
        if (SpUtils.isNetworkAvailable(context)) {
            ApiService apiService = ServiceGenerator.createService(ApiService.class);
            Call<AddQuranResult> call = apiService.addQuran(addQuranRequest);
            call.enqueue(new Callback<AddQuranResult>() {
                @Override
                public void onResponse(Call<AddQuranResult> call, Response<AddQuranResult> response) {
                    if (!response.isSuccessful()) {
                        Toast.makeText(context, "خطا در برقراری ارتباط", Toast.LENGTH_SHORT).show();
                        apiResult.unableToConnection();
                        return;
                    }
                    // Only a zero code sets the success flag. Every other value, negative ones
                    // included, goes to the caller as false and is toasted.
                    if (response.body().getResultCode() == 0) {
                        apiResult.onResponse(call, response, true);
                    } else {
                        apiResult.onResponse(call, response, false);
                        Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<AddQuranResult> call, Throwable t) {
                    Toast.makeText(context, "خطا در ارتباط با سرور", Toast.LENGTH_SHORT).show();
                    apiResult.onFailure();
                }
            });
        } else {
            Toast.makeText(context, "اتصال اینترنت رو چک کنید", Toast.LENGTH_SHORT).show();
            apiResult.unableToConnection();
        }

    }

    /**
     * Takes no request body: the ApiService call is built with no arguments, and only the callback
     * varies between invocations.
     */
    public void getQuranInfo(final IApiResult<GetQuranInfoResult> apiResult) {
        if (SpUtils.isNetworkAvailable(context)) {
            ApiService apiService = ServiceGenerator.createService(ApiService.class);
            Call<GetQuranInfoResult> call = apiService.getQuranInfo();
            call.enqueue(new Callback<GetQuranInfoResult>() {
                @Override
                public void onResponse(Call<GetQuranInfoResult> call, Response<GetQuranInfoResult> response) {
                    if (!response.isSuccessful()) {
                        Toast.makeText(context, "خطا در برقراری ارتباط", Toast.LENGTH_SHORT).show();
                        apiResult.unableToConnection();
                        return;
                    }
                    if (response.body().getResultCode() == 0) {
                        // The caller receives the whole Response and pulls the Quran info from
                        // response.body() itself; this method extracts nothing from it.
                        apiResult.onResponse(call, response, true);
                    } else {
                        apiResult.onResponse(call, response, false);
                        Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<GetQuranInfoResult> call, Throwable t) {
                    Toast.makeText(context, "خطا در ارتباط با سرور", Toast.LENGTH_SHORT).show();
                    apiResult.onFailure();
                }
            });
        } else {
            Toast.makeText(context, "اتصال اینترنت رو چک کنید", Toast.LENGTH_SHORT).show();
            apiResult.unableToConnection();
        }

    }

    /**
     * Sends a GetNewsDetailRequest and reports through a callback named result instead of
     * apiResult. The name differs, but it is the same three-method IApiResult contract.
     */
    public void getNewsDetail(GetNewsDetailRequest getNewsDetailRequest, final IApiResult<GetNewsDetailResult> result) {
        if (SpUtils.isNetworkAvailable(context)) {
            // The service instance is local to this call. The anonymous Callback captures both the
            // result callback and this UserService, so both stay reachable until Retrofit invokes
            // it.
            ApiService service = ServiceGenerator.createService(ApiService.class);
            Call<GetNewsDetailResult> call = service.getNewsDetail(getNewsDetailRequest);
            call.enqueue(new Callback<GetNewsDetailResult>() {
                @Override
                public void onResponse(Call<GetNewsDetailResult> call, Response<GetNewsDetailResult> response) {
                    if (!response.isSuccessful()) {
                        Toast.makeText(context, "خطا در برقراری ارتباط", Toast.LENGTH_SHORT).show();
                        result.unableToConnection();
                        return;
                    }
                    if (response.body().getResultCode() == 0) {
                        result.onResponse(call, response, true);
                    } else {
                        result.onResponse(call, response, false);
                        Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<GetNewsDetailResult> call, Throwable t) {
                    Toast.makeText(context, "خطا در ارتباط با سرور", Toast.LENGTH_SHORT).show();
                    result.onFailure();
                }
            });
        } else {
            Toast.makeText(context, "اتصال اینترنت رو چک کنید", Toast.LENGTH_SHORT).show();
            result.unableToConnection();
        }
    }

    /**
     * Reuses GetNewsDetailRequest as its request body, so the category lookup is driven by the
     * same request fields as a news detail. Only the ApiService method and the GetCategoryResult
     * type differ.
     */
    public void getCategory(GetNewsDetailRequest getNewsDetailRequest, final IApiResult<GetCategoryResult> result) {
        if (SpUtils.isNetworkAvailable(context)) {
            ApiService service = ServiceGenerator.createService(ApiService.class);
            Call<GetCategoryResult> call = service.getCategory(getNewsDetailRequest);
            call.enqueue(new Callback<GetCategoryResult>() {
                @Override
                public void onResponse(Call<GetCategoryResult> call, Response<GetCategoryResult> response) {
                    if (!response.isSuccessful()) {
                        Toast.makeText(context, "خطا در برقراری ارتباط", Toast.LENGTH_SHORT).show();
                        result.unableToConnection();
                        return;
                    }
                    if (response.body().getResultCode() == 0) {
                        result.onResponse(call, response, true);
                    } else {
                        result.onResponse(call, response, false);
                        Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<GetCategoryResult> call, Throwable t) {
                    Toast.makeText(context, "خطا در ارتباط با سرور", Toast.LENGTH_SHORT).show();
                    result.onFailure();
                }
            });
        } else {
            Toast.makeText(context, "اتصال اینترنت رو چک کنید", Toast.LENGTH_SHORT).show();
            result.unableToConnection();
        }
    }

    /**
     * Also takes a GetNewsDetailRequest. getNewsDetail, getCategory and this method therefore
     * share one request type, and a change to that class affects all three endpoints.
     */
    public void getArchiveDetail(GetNewsDetailRequest getNewsDetailRequest, final IApiResult<GetArchiveDetailResult> result) {
        if (SpUtils.isNetworkAvailable(context)) {
            ApiService service = ServiceGenerator.createService(ApiService.class);
            Call<GetArchiveDetailResult> call = service.getArchiveDetail(getNewsDetailRequest);
            call.enqueue(new Callback<GetArchiveDetailResult>() {
                @Override
                public void onResponse(Call<GetArchiveDetailResult> call, Response<GetArchiveDetailResult> response) {
                    if (!response.isSuccessful()) {
                        Toast.makeText(context, "خطا در برقراری ارتباط", Toast.LENGTH_SHORT).show();
                        result.unableToConnection();
                        return;
                    }
                    if (response.body().getResultCode() == 0) {
                        result.onResponse(call, response, true);
                    } else {
                        result.onResponse(call, response, false);
                        Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<GetArchiveDetailResult> call, Throwable t) {
                    Toast.makeText(context, "خطا در ارتباط با سرور", Toast.LENGTH_SHORT).show();
                    result.onFailure();
                }
            });
        } else {
            Toast.makeText(context, "اتصال اینترنت رو چک کنید", Toast.LENGTH_SHORT).show();
            result.unableToConnection();
        }
    }

    /**
     * Sends a RegisterMahdaviatRequest and yields a plain Result through the same three-way
     * dispatch as registerWoman.
     */
    public void registerMahdaviat(final RegisterMahdaviatRequest registerMahdaviatRequest, final IApiResult<Result> apiResult) {
        if (SpUtils.isNetworkAvailable(context)) {
            ApiService apiService = ServiceGenerator.createService(ApiService.class);
            Call<Result> call = apiService.registerMahdaviat(registerMahdaviatRequest);
            call.enqueue(new Callback<Result>() {
                @Override
                public void onResponse(Call<Result> call, Response<Result> response) {
                    if (!response.isSuccessful()) {
                        Toast.makeText(context, "خطا در برقراری ارتباط", Toast.LENGTH_SHORT).show();
                        apiResult.unableToConnection();
                        return;
                    }
                    if (response.body().getResultCode() == 0) {
                        apiResult.onResponse(call, response, true);
                    } else {
                        apiResult.onResponse(call, response, false);
                        Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<Result> call, Throwable t) {
                    Toast.makeText(context, "خطا در ارتباط با سرور", Toast.LENGTH_SHORT).show();
                    apiResult.onFailure();
                }
            });
        } else {
            Toast.makeText(context, "اتصال اینترنت رو چک کنید", Toast.LENGTH_SHORT).show();
            apiResult.unableToConnection();
        }

    }

    /**
     * Sends a RegisterLoginRequest and gets back a plain Result. No method in this class calls
     * another, so any ordering between this call and verifyCode is left entirely to the caller.
     */
    public void registerLogin(RegisterLoginRequest registerLoginRequest, final IApiResult<Result> apiResult) {
        if (SpUtils.isNetworkAvailable(context)) {
            ApiService apiService = ServiceGenerator.createService(ApiService.class);
            Call<Result> call = apiService.registerLogin(registerLoginRequest);
            call.enqueue(new Callback<Result>() {
                @Override
                public void onResponse(Call<Result> call, Response<Result> response) {
                    if (!response.isSuccessful()) {
                        Toast.makeText(context, "خطا در برقراری ارتباط", Toast.LENGTH_SHORT).show();
                        apiResult.unableToConnection();
                        return;
                    }
                    if (response.body().getResultCode() == 0) {
                        apiResult.onResponse(call, response, true);
                    } else {
                        apiResult.onResponse(call, response, false);
                        Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<Result> call, Throwable t) {
                    Toast.makeText(context, "خطا در ارتباط با سرور", Toast.LENGTH_SHORT).show();
                    apiResult.onFailure();
                }
            });
        } else {
            Toast.makeText(context, "اتصال اینترنت رو چک کنید", Toast.LENGTH_SHORT).show();
            apiResult.unableToConnection();
        }

    }

    /**
     * Sends a LogOutRequest without touching any local state such as stored preferences. Whatever
     * the app keeps about the session has to be cleared by the caller, based on which callback it
     * receives.
     */
    public void logOut(LogOutRequest logOutRequest, final IApiResult<Result> apiResult) {
        if (SpUtils.isNetworkAvailable(context)) {
            ApiService apiService = ServiceGenerator.createService(ApiService.class);
            Call<Result> call = apiService.logOut(logOutRequest);
            call.enqueue(new Callback<Result>() {
                @Override
                public void onResponse(Call<Result> call, Response<Result> response) {
                    if (!response.isSuccessful()) {
                        Toast.makeText(context, "خطا در برقراری ارتباط", Toast.LENGTH_SHORT).show();
                        apiResult.unableToConnection();
                        return;
                    }
                    if (response.body().getResultCode() == 0) {
                        // true here means the server accepted the log-out with code 0. If the
                        // device is offline or the reply is an HTTP error, the caller gets
                        // unableToConnection instead and decides on its own whether to drop its
                        // session.
                        apiResult.onResponse(call, response, true);
                    } else {
                        apiResult.onResponse(call, response, false);
                        Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<Result> call, Throwable t) {
                    Toast.makeText(context, "خطا در ارتباط با سرور", Toast.LENGTH_SHORT).show();
                    apiResult.onFailure();
                }
            });
        } else {
            Toast.makeText(context, "اتصال اینترنت رو چک کنید", Toast.LENGTH_SHORT).show();
            apiResult.unableToConnection();
        }

    }

    /**
     * Posts a SendCommentRequest in a single attempt; nothing in this method resends it. A comment
     * whose call ends in onFailure or unableToConnection was not confirmed by the server.
     */
    public void sendComments(SendCommentRequest sendCommentRequest, final IApiResult<Result> apiResult) {
        if (SpUtils.isNetworkAvailable(context)) {
            ApiService apiService = ServiceGenerator.createService(ApiService.class);
            Call<Result> call = apiService.sendComments(sendCommentRequest);
            call.enqueue(new Callback<Result>() {
                @Override
                public void onResponse(Call<Result> call, Response<Result> response) {
                    if (!response.isSuccessful()) {
                        Toast.makeText(context, "خطا در برقراری ارتباط", Toast.LENGTH_SHORT).show();
                        apiResult.unableToConnection();
                        return;
                    }
                    if (response.body().getResultCode() == 0) {
                        apiResult.onResponse(call, response, true);
                    } else {
                        apiResult.onResponse(call, response, false);
                        Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<Result> call, Throwable t) {
                    Toast.makeText(context, "خطا در ارتباط با سرور", Toast.LENGTH_SHORT).show();
                    apiResult.onFailure();
                }
            });
        } else {
            Toast.makeText(context, "اتصال اینترنت رو چک کنید", Toast.LENGTH_SHORT).show();
            apiResult.unableToConnection();
        }

    }

    /**
     * Sends a VerifyCodeRequest and returns a VerifyCodeResult. Anything the caller needs beyond
     * the code and message is read from response.body() in its own handler.
     */
    public void verifyCode(VerifyCodeRequest verifyCodeRequest, final IApiResult<VerifyCodeResult> apiResult) {
        if (SpUtils.isNetworkAvailable(context)) {
            ApiService apiService = ServiceGenerator.createService(ApiService.class);
            Call<VerifyCodeResult> call = apiService.verifyCode(verifyCodeRequest);
            call.enqueue(new Callback<VerifyCodeResult>() {
                @Override
                public void onResponse(Call<VerifyCodeResult> call, Response<VerifyCodeResult> response) {
                    if (!response.isSuccessful()) {
                        Toast.makeText(context, "خطا در برقراری ارتباط", Toast.LENGTH_SHORT).show();
                        apiResult.unableToConnection();
                        return;
                    }
                    if (response.body().getResultCode() == 0) {
                        // Success is decided solely by getResultCode, so a 2xx body with code 0 is
                        // reported as true whatever its other fields hold.
                        apiResult.onResponse(call, response, true);
                    } else {
                        apiResult.onResponse(call, response, false);
                        Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<VerifyCodeResult> call, Throwable t) {
                    Toast.makeText(context, "خطا در ارتباط با سرور", Toast.LENGTH_SHORT).show();
                    apiResult.onFailure();
                }
            });
        } else {
            Toast.makeText(context, "اتصال اینترنت رو چک کنید", Toast.LENGTH_SHORT).show();
            apiResult.unableToConnection();
        }

    }

    /**
     * Fetches GetMessagesResult with no request body. Each invocation makes a fresh request,
     * because nothing in this class caches replies.
     */
    public void getMessages(final IApiResult<GetMessagesResult> apiResult) {
        if (SpUtils.isNetworkAvailable(context)) {
            ApiService apiService = ServiceGenerator.createService(ApiService.class);
            Call<GetMessagesResult> call = apiService.getMessages();
            call.enqueue(new Callback<GetMessagesResult>() {
                @Override
                public void onResponse(Call<GetMessagesResult> call, Response<GetMessagesResult> response) {
                    if (!response.isSuccessful()) {
                        Toast.makeText(context, "خطا در برقراری ارتباط", Toast.LENGTH_SHORT).show();
                        apiResult.unableToConnection();
                        return;
                    }
                    if (response.body().getResultCode() == 0) {
                        apiResult.onResponse(call, response, true);
                    } else {
                        apiResult.onResponse(call, response, false);
                        Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<GetMessagesResult> call, Throwable t) {
                    Toast.makeText(context, "خطا در ارتباط با سرور", Toast.LENGTH_SHORT).show();
                    apiResult.onFailure();
                }
            });
        } else {
            Toast.makeText(context, "اتصال اینترنت رو چک کنید", Toast.LENGTH_SHORT).show();
            apiResult.unableToConnection();
        }

    }


    /**
     * Unlike the methods above, this one stays silent on the offline branch, on non-2xx replies
     * and on transport failure. It shows a toast only when a 2xx body carries a non-zero code, so
     * the caller owns all other user feedback.
     */
    public void getHomeInfo(final IApiResult<GetHomeInfoResult> apiResult) {
        if (SpUtils.isNetworkAvailable(context)) {
            ApiService apiService = ServiceGenerator.createService(ApiService.class);
            Call<GetHomeInfoResult> call = apiService.getHomeInfo();
            call.enqueue(new Callback<GetHomeInfoResult>() {
                @Override
                public void onResponse(Call<GetHomeInfoResult> call, Response<GetHomeInfoResult> response) {
                    // No toast here, so an HTTP error and an offline device look identical to both
                    // the caller and the user.
                    if (!response.isSuccessful()) {
                        apiResult.unableToConnection();
                        return;
                    }
                    if (response.body().getResultCode() == 0) {
                        apiResult.onResponse(call, response, true);
                    } else {
                        apiResult.onResponse(call, response, false);
                        Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<GetHomeInfoResult> call, Throwable t) {
                    // The transport failure is likewise passed on without any message.
                    apiResult.onFailure();
                }
            });
        } else {
            // Reports offline synchronously through unableToConnection with no toast. A screen
            // that calls this while offline shows nothing unless its own callback does.
            apiResult.unableToConnection();
        }
    }

    /**
     * Fetches GetVideosResult with no arguments, using the standard pattern with a toast on every
     * failure branch.
     */
    public void getVideos(final IApiResult<GetVideosResult> apiResult) {
        if (SpUtils.isNetworkAvailable(context)) {
            ApiService apiService = ServiceGenerator.createService(ApiService.class);
            Call<GetVideosResult> call = apiService.getVideos();
            call.enqueue(new Callback<GetVideosResult>() {
                @Override
                public void onResponse(Call<GetVideosResult> call, Response<GetVideosResult> response) {
                    if (!response.isSuccessful()) {
                        Toast.makeText(context, "خطا در برقراری ارتباط", Toast.LENGTH_SHORT).show();
                        apiResult.unableToConnection();
                        return;
                    }
                    if (response.body().getResultCode() == 0) {
                        apiResult.onResponse(call, response, true);
                    } else {
                        apiResult.onResponse(call, response, false);
                        Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<GetVideosResult> call, Throwable t) {
                    Toast.makeText(context, "خطا در ارتباط با سرور", Toast.LENGTH_SHORT).show();
                    apiResult.onFailure();
                }
            });
        } else {
            Toast.makeText(context, "اتصال اینترنت رو چک کنید", Toast.LENGTH_SHORT).show();
            apiResult.unableToConnection();
        }

    }

    /**
     * Fetches GetCategoriesResult with no arguments. It is separate from getCategory, which posts
     * a GetNewsDetailRequest and yields a GetCategoryResult.
     */
    public void getCategories(final IApiResult<GetCategoriesResult> apiResult) {
        if (SpUtils.isNetworkAvailable(context)) {
            ApiService apiService = ServiceGenerator.createService(ApiService.class);
            Call<GetCategoriesResult> call = apiService.getCategories();
            call.enqueue(new Callback<GetCategoriesResult>() {
                @Override
                public void onResponse(Call<GetCategoriesResult> call, Response<GetCategoriesResult> response) {
                    if (!response.isSuccessful()) {
                        Toast.makeText(context, "خطا در برقراری ارتباط", Toast.LENGTH_SHORT).show();
                        apiResult.unableToConnection();
                        return;
                    }
                    if (response.body().getResultCode() == 0) {
                        apiResult.onResponse(call, response, true);
                    } else {
                        apiResult.onResponse(call, response, false);
                        Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<GetCategoriesResult> call, Throwable t) {
                    Toast.makeText(context, "خطا در ارتباط با سرور", Toast.LENGTH_SHORT).show();
                    apiResult.onFailure();
                }
            });
        } else {
            Toast.makeText(context, "اتصال اینترنت رو چک کنید", Toast.LENGTH_SHORT).show();
            apiResult.unableToConnection();
        }

    }

    /**
     * Fetches GetGolchinResult with no request body. Its outcomes match getVideos: a toast on
     * every failure branch and on any non-zero code.
     */
    public void getGolchin(final IApiResult<GetGolchinResult> apiResult) {
        if (SpUtils.isNetworkAvailable(context)) {
            ApiService apiService = ServiceGenerator.createService(ApiService.class);
            Call<GetGolchinResult> call = apiService.getGolchin();
            call.enqueue(new Callback<GetGolchinResult>() {
                @Override
                public void onResponse(Call<GetGolchinResult> call, Response<GetGolchinResult> response) {
                    if (!response.isSuccessful()) {
                        Toast.makeText(context, "خطا در برقراری ارتباط", Toast.LENGTH_SHORT).show();
                        apiResult.unableToConnection();
                        return;
                    }
                    if (response.body().getResultCode() == 0) {
                        apiResult.onResponse(call, response, true);
                    } else {
                        apiResult.onResponse(call, response, false);
                        Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<GetGolchinResult> call, Throwable t) {
                    Toast.makeText(context, "خطا در ارتباط با سرور", Toast.LENGTH_SHORT).show();
                    apiResult.onFailure();
                }
            });
        } else {
            Toast.makeText(context, "اتصال اینترنت رو چک کنید", Toast.LENGTH_SHORT).show();
            apiResult.unableToConnection();
        }

    }

    /**
     * Retrieves GetArchiveResult with no arguments; the per-item lookup is getArchiveDetail, which
     * needs a GetNewsDetailRequest.
     */
    public void getArchive(final IApiResult<GetArchiveResult> apiResult) {
        if (SpUtils.isNetworkAvailable(context)) {
            ApiService apiService = ServiceGenerator.createService(ApiService.class);
            Call<GetArchiveResult> call = apiService.getArchive();
            call.enqueue(new Callback<GetArchiveResult>() {
                @Override
                public void onResponse(Call<GetArchiveResult> call, Response<GetArchiveResult> response) {
                    if (!response.isSuccessful()) {
                        Toast.makeText(context, "خطا در برقراری ارتباط", Toast.LENGTH_SHORT).show();
                        apiResult.unableToConnection();
                        return;
                    }
                    if (response.body().getResultCode() == 0) {
                        apiResult.onResponse(call, response, true);
                    } else {
                        apiResult.onResponse(call, response, false);
                        Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<GetArchiveResult> call, Throwable t) {
                    Toast.makeText(context, "خطا در ارتباط با سرور", Toast.LENGTH_SHORT).show();
                    apiResult.onFailure();
                }
            });
        } else {
            Toast.makeText(context, "اتصال اینترنت رو چک کنید", Toast.LENGTH_SHORT).show();
            apiResult.unableToConnection();
        }

    }

    /**
     * Fetches GetBaZakeranResult with no request body through the standard check, enqueue and
     * dispatch.
     */
    public void getBaZakeran(final IApiResult<GetBaZakeranResult> apiResult) {
        if (SpUtils.isNetworkAvailable(context)) {
            ApiService apiService = ServiceGenerator.createService(ApiService.class);
            Call<GetBaZakeranResult> call = apiService.getBaZakeran();
            call.enqueue(new Callback<GetBaZakeranResult>() {
                @Override
                public void onResponse(Call<GetBaZakeranResult> call, Response<GetBaZakeranResult> response) {
                    if (!response.isSuccessful()) {
                        Toast.makeText(context, "خطا در برقراری ارتباط", Toast.LENGTH_SHORT).show();
                        apiResult.unableToConnection();
                        return;
                    }
                    if (response.body().getResultCode() == 0) {
                        apiResult.onResponse(call, response, true);
                    } else {
                        apiResult.onResponse(call, response, false);
                        Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<GetBaZakeranResult> call, Throwable t) {
                    Toast.makeText(context, "خطا در ارتباط با سرور", Toast.LENGTH_SHORT).show();
                    apiResult.onFailure();
                }
            });
        } else {
            Toast.makeText(context, "اتصال اینترنت رو چک کنید", Toast.LENGTH_SHORT).show();
            apiResult.unableToConnection();
        }

    }

    /**
     * Posts a GetHomeApiRequest and shows no toast on any path, not even for a non-zero code. The
     * caller's IApiResult is the only source of feedback.
     */
    public void getHomeApi(GetHomeApiRequest getHomeApiRequest, final IApiResult<GetHomeApiResult> apiResult) {
        if (SpUtils.isNetworkAvailable(context)) {
            ApiService apiService = ServiceGenerator.createService(ApiService.class);
            Call<GetHomeApiResult> call = apiService.getHomeApi(getHomeApiRequest);
            call.enqueue(new Callback<GetHomeApiResult>() {
                @Override
                public void onResponse(Call<GetHomeApiResult> call, Response<GetHomeApiResult> response) {
                    // A non-2xx status maps to unableToConnection as in the other methods, and the
                    // return keeps the unread body from being touched.
                    if (!response.isSuccessful()) {
                        apiResult.unableToConnection();
                        return;
                    }
                    // A 200 reply with code 5 reaches onResponse with false and nothing is
                    // displayed. getHomeInfo, given the same reply, would also toast the body's
                    // message.
                    if (response.body().getResultCode() == 0) {
                        apiResult.onResponse(call, response, true);
                    } else {
                        apiResult.onResponse(call, response, false);
                    }
                }

                @Override
                public void onFailure(Call<GetHomeApiResult> call, Throwable t) {
                    apiResult.onFailure();
                }
            });
        } else {
            // Offline is reported synchronously before any call is built, again without a toast.
            apiResult.unableToConnection();
        }
    }


}
