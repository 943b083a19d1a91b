/*
 * Request body that pairs a Mobile number with a Code and an FcmTokenId. All three are Strings, so
 * a code such as 01234 keeps its leading zero.
 */
package ir.belrotec.hosseinyeghatlegah.NetWork.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifyCodeRequest {
    @SerializedName("Mobile")
    @Expose
    private String mobile;
    @SerializedName("Code")
    @Expose
    private String code;
    /**
     * This key is FcmTokenId, while GetHomeApiRequest sends its token under FcmToken; each request
     * keeps its own name.
     */
    @SerializedName("FcmTokenId")
    @Expose
    private String fcmTokenId;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFcmTokenId() {
        return fcmTokenId;
    }

    public void setFcmTokenId(String fcmTokenId) {
        this.fcmTokenId = fcmTokenId;
    }
}
