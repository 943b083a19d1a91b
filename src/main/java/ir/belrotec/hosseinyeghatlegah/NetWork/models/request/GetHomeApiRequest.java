/*
 * Request body that Gson writes from four fields. The default Gson behind ServiceGenerator's
 * converter leaves null Strings out of the JSON, but isRnu is an int, so it is always sent: 0 when
 * setIsRnu was never called.
 */
package ir.belrotec.hosseinyeghatlegah.NetWork.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetHomeApiRequest {
    /**
     * IsRnu goes out as a plain JSON number, not a boolean.
     */
    @SerializedName("IsRnu")
    @Expose
    private int isRnu;
    @SerializedName("FcmToken")
    @Expose
    private String fcmToken;
    @SerializedName("UserIdPublic")
    @Expose
    private String userIdPublic;
    @SerializedName("AppVersion")
    @Expose
    private String appVersion;

    public int getIsRnu() {
        return isRnu;
    }

    public void setIsRnu(int isRnu) {
        this.isRnu = isRnu;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public String getUserIdPublic() {
        return userIdPublic;
    }

    public void setUserIdPublic(String userIdPublic) {
        this.userIdPublic = userIdPublic;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
