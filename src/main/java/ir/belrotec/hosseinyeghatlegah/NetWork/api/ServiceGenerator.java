package ir.belrotec.hosseinyeghatlegah.NetWork.api;

import android.os.Handler;
import android.os.Looper;

import ir.belrotec.hosseinyeghatlegah.MainActivity;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. The API lives under BASE_URL_RAW + "/Api/"; the system property
 * hosseinye.api.url, read on every call, points the app at another server (such as the
 * replacement server in stubs/).
 */
public class ServiceGenerator {
    public static final String API_URL_PROPERTY = "hosseinye.api.url";

    public static <S> S createService(Class<S> serviceClass) {
        String baseUrl = System.getProperty(API_URL_PROPERTY, MainActivity.BASE_URL_RAW + "/Api/");
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        // Callbacks run on the main thread, as Retrofit does by itself only on a Dalvik VM.
        final Handler handler = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        handler.post(command);
                    }
                })
                .build();
        return retrofit.create(serviceClass);
    }
}
