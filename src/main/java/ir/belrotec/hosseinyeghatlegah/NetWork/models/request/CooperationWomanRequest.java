/*
 * Request body of four String keys that Gson writes from these fields; a field left null is
 * dropped from the JSON, since the default Gson behind ServiceGenerator's converter does not write
 * nulls.
 */
package ir.belrotec.hosseinyeghatlegah.NetWork.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CooperationWomanRequest {
    /**
     * UserId identifies the sender, while the name, skill and phone number go out as the text
     * given; nothing here checks or trims them.
     */
    @SerializedName("UserId")
    @Expose
    private String userId;
    @SerializedName("NameLastName")
    @Expose
    private String nameLastName;
    @SerializedName("Skill")
    @Expose
    private String skill;
    @SerializedName("PhoneNumber")
    @Expose
    private String phoneNumber;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNameLastName() {
        return nameLastName;
    }

    public void setNameLastName(String nameLastName) {
        this.nameLastName = nameLastName;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
