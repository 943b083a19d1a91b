/*
 * Request body for registering a device's push token. It holds the user id, token, topic, device
 * type and device model as strings, with plain getters and setters. Gson writes and reads each
 * field under the JSON name given in its @SerializedName.
 */
package ir.belrotec.hosseinyeghatlegah.fcmServices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterFcmTokenRequest {

    @SerializedName("UserId")
    @Expose
    private String UserId;
    @SerializedName("Token")
    @Expose
    private String Token;
    @SerializedName("Topic")
    @Expose
    private String Topic;
    @SerializedName("DeviceType")
    @Expose
    private String DeviceType;
    @SerializedName("DeviceModel")
    @Expose
    private String DeviceModel;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getTopic() {
        return Topic;
    }

    public void setTopic(String topic) {
        Topic = topic;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }

    public String getDeviceModel() {
        return DeviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        DeviceModel = deviceModel;
    }


}
