package ir.belrotec.hosseinyeghatlegah.NetWork.services;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The three outcomes of a UserService or AdminService call; exactly one of them runs per call.
 */
public interface IApiResult<T> {
    void onResponse(Call<T> call, Response<T> response, boolean isSuccess);

    void onFailure();

    void unableToConnection();
}
