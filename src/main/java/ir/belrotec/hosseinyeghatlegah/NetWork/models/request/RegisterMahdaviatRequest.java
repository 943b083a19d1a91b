/*
 * Request body of a course registration: a user id plus the course's id and name, all Strings that
 * Gson writes under the SerializedName keys below.
 */
package ir.belrotec.hosseinyeghatlegah.NetWork.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterMahdaviatRequest {
    @SerializedName("UserId")
    @Expose
    private String userId;
    /**
     * The keys are spelled CourceId and CourceName; changing the spelling changes the JSON keys
     * sent.
     */
    @SerializedName("CourceId")
    @Expose
    private String courceId;
    @SerializedName("CourceName")
    @Expose
    private String courceName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCourceId() {
        return courceId;
    }

    public void setCourceId(String courceId) {
        this.courceId = courceId;
    }

    public String getCourceName() {
        return courceName;
    }

    public void setCourceName(String courceName) {
        this.courceName = courceName;
    }
}
