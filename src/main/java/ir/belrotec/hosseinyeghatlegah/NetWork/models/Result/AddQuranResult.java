/*
 * Holds one server reply as Gson fills it: a status code, a message, and two lists of QuranUser
 * and QuranResult entries, each bound to its JSON key by @SerializedName. The class has no logic
 * of its own, so callers read the fields through the getters after parsing.
 */
package ir.belrotec.hosseinyeghatlegah.NetWork.models.Result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.QuranResult;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.QuranUser;

import java.util.List;

public class AddQuranResult {
    /**
     * Boxed Integer, so it is null rather than 0 when the reply has no ResultCode key, and
     * unboxing it without a check throws.
     */
    @SerializedName("ResultCode")
    @Expose
    private Integer ResultCode;

    @SerializedName("Message")
    @Expose
    private String Message;

    @SerializedName("QuranUser")
    @Expose
    private List<QuranUser> quranUser = null;
    @SerializedName("QuranResult")
    @Expose
    private List<QuranResult> quranResult = null;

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

    public List<QuranUser> getQuranUser() {
        return quranUser;
    }

    public void setQuranUser(List<QuranUser> quranUser) {
        this.quranUser = quranUser;
    }

    public List<QuranResult> getQuranResult() {
        return quranResult;
    }

    public void setQuranResult(List<QuranResult> quranResult) {
        this.quranResult = quranResult;
    }
}
