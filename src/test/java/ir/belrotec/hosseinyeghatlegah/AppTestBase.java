package ir.belrotec.hosseinyeghatlegah;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import ir.belrotec.hosseinyeghatlegah.NetWork.api.ApiService;
import ir.belrotec.hosseinyeghatlegah.NetWork.api.ServiceGenerator;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.request.RegisterLoginRequest;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.request.VerifyCodeRequest;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens under Robolectric against the replacement server, started once on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static ApiServer server;

    @Before
    public void pointAppAtServer() throws IOException {
        // The loading dialog's spinner never ends: frames run only as the clock goes on (tick).
        ShadowChoreographer.setPaused(true);
        if (server == null) {
            server = ApiServer.start(0);
        }
        System.setProperty("hosseinye.api.url", server.getApiUrl());
    }

    /** Network answers arrive on the main looper: lets it run until the condition holds (10 s at most). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            tick();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets answers already on their way arrive: runs the main looper for half a second. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 500;
        waitUntil("half a second", () -> System.currentTimeMillis() > end);
    }

    /**
     * Points the app at a server that answers the call with the JSON, for answers the replacement
     * server never gives; every other call gets a 404. Stop it when done.
     */
    protected static HttpServer answering(String call, String json) throws IOException {
        HttpServer canned = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        canned.createContext("/Api/" + call, exchange -> {
            byte[] out = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        canned.start();
        System.setProperty("hosseinye.api.url", "http://127.0.0.1:" + canned.getAddress().getPort() + "/Api/");
        return canned;
    }

    /** Runs what the main looper has for the next 20 ms: frames and the screens' short timers. */
    protected static void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The app's own preferences, where it keeps UserId, FCM, UUID, isSeen and Zekr. */
    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("godal_preferences", Context.MODE_PRIVATE);
    }

    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    protected static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).isShown();
    }

    protected static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** Logs a new user in on the server and keeps the user as LoginActivity does; answers its id. */
    protected static String logInOnServer() throws IOException {
        ApiService api = ServiceGenerator.createService(ApiService.class);
        String mobile = "0913" + (1000000 + System.nanoTime() % 9000000);
        RegisterLoginRequest register = new RegisterLoginRequest();
        register.setMobile(mobile);
        api.registerLogin(register).execute();
        VerifyCodeRequest verify = new VerifyCodeRequest();
        verify.setMobile(mobile);
        verify.setCode(server.lastCode(mobile));
        String userId = api.verifyCode(verify).execute().body().getUserId();
        prefs().edit().putString("UserId", userId).putBoolean("IsLogin", true).apply();
        return userId;
    }
}
