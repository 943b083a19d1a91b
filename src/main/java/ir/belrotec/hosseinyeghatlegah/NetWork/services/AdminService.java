/*
 * Sends the admin message request and reports the outcome through IApiResult, showing a toast for
 * every outcome except a success. A fresh Retrofit service is built on each call, so a change to
 * the API URL property takes effect at once. The callbacks come back on the main thread through
 * ServiceGenerator's executor, which lets them show toasts and touch views.
 */
package ir.belrotec.hosseinyeghatlegah.NetWork.services;

import android.content.Context;
import android.widget.Toast;

import ir.belrotec.hosseinyeghatlegah.NetWork.api.ApiService;
import ir.belrotec.hosseinyeghatlegah.NetWork.api.ServiceGenerator;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.Result.Result;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.request.SendMessageRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tormelia.ir.splibrary.customUtils.SpUtils;

/**
 * Calls of the admin screen, in the same form as UserService.
 */
public class AdminService {
    /**
     * Used for the connectivity check and the toasts; the pending callback keeps this service, and
     * so the context, alive until the call ends.
     */
    private Context context;

    public AdminService(Context context) {
        this.context = context;
    }

    public void sendMessage(SendMessageRequest sendMessageRequest, final IApiResult<Result> apiResult) {
        // Without a network no request is made; the caller gets unableToConnection synchronously,
        // before sendMessage returns.
        if (SpUtils.isNetworkAvailable(context)) {
            ApiService apiService = ServiceGenerator.createService(ApiService.class);
            Call<Result> call = apiService.sendMessage(sendMessageRequest);
            call.enqueue(new Callback<Result>() {
                @Override
                public void onResponse(Call<Result> call, Response<Result> response) {
                    // An HTTP error status is reported like a lost connection, through
                    // unableToConnection rather than onFailure.
                    if (!response.isSuccessful()) {
                        Toast.makeText(context, "خطا در برقراری ارتباط", Toast.LENGTH_SHORT).show();
                        apiResult.unableToConnection();
                        return;
                    }
                    // ResultCode 0 means success; any other code is passed on with isSuccess false
                    // and the server's message is shown, where the "" + turns a null message into
                    // the text null.
                    if (response.body().getResultCode() == 0) {
                        apiResult.onResponse(call, response, true);
                    } else {
                        apiResult.onResponse(call, response, false);
                        Toast.makeText(context, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<Result> call, Throwable t) {
                    // Retrofit lands here on network errors and on bodies that can't be converted,
                    // where no usable response exists.
                    Toast.makeText(context, "خطا در ارتباط با سرور", Toast.LENGTH_SHORT).show();
                    apiResult.onFailure();
                }
            });
        } else {
            Toast.makeText(context, "اتصال اینترنت رو چک کنید", Toast.LENGTH_SHORT).show();
            apiResult.unableToConnection();
        }
    }
}
