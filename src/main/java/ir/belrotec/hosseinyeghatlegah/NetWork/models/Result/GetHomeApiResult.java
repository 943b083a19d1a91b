/*
 * Gson target for the getHomeApi reply: besides ResultCode and Message it carries one Setting
 * object and a UserIdPublic string.
 */
package ir.belrotec.hosseinyeghatlegah.NetWork.models.Result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.Setting;

public class GetHomeApiResult {
    @SerializedName("ResultCode")
    @Expose
    private Integer ResultCode;
    @SerializedName("Message")
    @Expose
    private String Message;
    /**
     * Null when the reply has no Setting key.
     */
    @SerializedName("Setting")
    @Expose
    private Setting setting;
    /**
     * Kept as a String; Gson reads a JSON number into a String field as its text, so a numeric id
     * still parses.
     */
    @SerializedName("UserIdPublic")
    @Expose
    private String userIdPublic;

    public Integer getResultCode() {
        return ResultCode;
    }

    public void setResultCode(Integer resultCode) {
        ResultCode = resultCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public Setting getSetting() {
        return setting;
    }

    public void setSetting(Setting setting) {
        this.setting = setting;
    }

    public String getUserIdPublic() {
        return userIdPublic;
    }

    public void setUserIdPublic(String userIdPublic) {
        this.userIdPublic = userIdPublic;
    }
}
