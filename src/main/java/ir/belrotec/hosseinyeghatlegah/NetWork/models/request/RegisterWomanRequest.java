/*
 * Request body of a user id, a name and a list of Clas entries that Gson writes as a JSON array.
 */
package ir.belrotec.hosseinyeghatlegah.NetWork.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.Clas;

import java.util.List;

public class RegisterWomanRequest {
    @SerializedName("UserId")
    @Expose
    private String userId;
    @SerializedName("NameLastName")
    @Expose
    private String nameLastName;
    /**
     * The field is named class_ because class is a Java keyword; SerializedName still writes it as
     * Class. Left null, the key is omitted from the JSON rather than sent as an empty array.
     */
    @SerializedName("Class")
    @Expose
    private List<Clas> class_ = null;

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

    public List<Clas> getClass_() {
        return class_;
    }

    public void setClass_(List<Clas> class_) {
        this.class_ = class_;
    }
}
