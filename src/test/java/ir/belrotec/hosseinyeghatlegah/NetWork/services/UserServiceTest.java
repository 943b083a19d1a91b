/*
 * Checks how UserService reports each kind of reply to its callback: an HTTP error, a server
 * result code other than zero, and no network at all. record() builds an IApiResult that appends
 * one label per callback to the shared outcomes list. awaitOutcomes blocks through AppTestBase's
 * waitUntil until that many labels have arrived, because replies from the server come back
 * asynchronously. Toast text and toast counts are read from ShadowToast, and server is the test
 * server that AppTestBase provides.
 */
package ir.belrotec.hosseinyeghatlegah.NetWork.services;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ir.belrotec.hosseinyeghatlegah.AppTestBase;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.request.LogOutRequest;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.request.SendCommentRequest;
import retrofit2.Call;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class UserServiceTest extends AppTestBase {

    /**
     * One label per callback in arrival order, such as "response true", "failure" or "unable", so
     * a test can assert the exact sequence.
     */
    private final List<String> outcomes = new ArrayList<>();
    private final UserService service = new UserService(RuntimeEnvironment.getApplication());

    private <T> IApiResult<T> record() {
        return new IApiResult<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response, boolean isSuccess) {
                outcomes.add("response " + isSuccess);
            }

            @Override
            public void onFailure() {
                outcomes.add("failure");
            }

            @Override
            public void unableToConnection() {
                outcomes.add("unable");
            }
        };
    }

    /**
     * Returns as soon as at least count labels exist, so an extra late callback would show up only
     * in a later equality check.
     */
    private void awaitOutcomes(int count) {
        waitUntil(count + " outcomes", () -> outcomes.size() >= count);
    }

    private static SendCommentRequest comment(String text) {
        SendCommentRequest request = new SendCommentRequest();
        request.setText(text);
        return request;
    }

    @Test
    public void httpErrorIsUnableToConnectionWithToastExceptOnHomeInfo() {
        // Points the API URL at the server's base URL rather than the API URL that StartApp uses,
        // so that, as the test's name expects, the calls below end in an HTTP error.
        System.setProperty("hosseinye.api.url", server.getBaseUrl());
        service.getMessages(record());
        awaitOutcomes(1);
        assertEquals("خطا در برقراری ارتباط", ShadowToast.getTextOfLatestToast());
        service.getHomeInfo(record());
        awaitOutcomes(2);
        // Both calls report unableToConnection, but only getMessages shows the connection-error
        // toast; the count of 1 proves that getHomeInfo stays silent.
        assertEquals(Collections.nCopies(2, "unable"), outcomes);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void nonZeroResultCodeIsResponseFalseWithServerMessage() {
        LogOutRequest request = new LogOutRequest();
        // The server answers this user id with a result code other than zero, which must reach the
        // callback as isSuccess false, with the server's own message shown as the toast.
        request.setUserId("t1-not-logged-in");
        service.logOut(request, record());
        awaitOutcomes(1);
        assertEquals(Collections.singletonList("response false"), outcomes);
        assertEquals("کاربر وارد نشده است", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noNetworkIsUnableToConnectionWithoutACall() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so that the online network can be restored for the second half of the test.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // nanoTime makes the text unique, so the later scan of stored comments can't match one
        // that another run stored.
        String offline = "t1 offline " + System.nanoTime();
        service.sendComments(comment(offline), record());
        // No wait is needed, because without a network the callback has already run by the time
        // sendComments returns.
        assertEquals(Collections.singletonList("unable"), outcomes);
        assertEquals("اتصال اینترنت رو چک کنید", ShadowToast.getTextOfLatestToast());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        service.sendComments(comment("t1 online"), record());
        awaitOutcomes(2);
        assertEquals("response true", outcomes.get(1));
        // Every comment the server stored is scanned to prove that the offline attempt never
        // reached it.
        for (JsonObject stored : server.stored("sendComments")) {
            assertFalse(stored.toString().contains(offline));
        }
    }
}
