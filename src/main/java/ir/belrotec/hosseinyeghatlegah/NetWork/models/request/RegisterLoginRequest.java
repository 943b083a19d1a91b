/*
 * Request body with one Mobile key, sent as text so leading zeros and a plus sign go out
 * unchanged.
 */
package ir.belrotec.hosseinyeghatlegah.NetWork.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterLoginRequest {
    @SerializedName("Mobile")
    @Expose
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
