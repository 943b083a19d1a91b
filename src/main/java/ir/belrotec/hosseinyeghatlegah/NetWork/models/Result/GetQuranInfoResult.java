/*
 * Gson target for the getQuranInfo reply: ResultCode, Message and one QuranResult object under the
 * key of the same name.
 */
package ir.belrotec.hosseinyeghatlegah.NetWork.models.Result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.QuranResult;

public class GetQuranInfoResult {
    @SerializedName("ResultCode")
    @Expose
    private Integer ResultCode;
    @SerializedName("Message")
    @Expose
    private String Message;
    /**
     * A single object, not a list; it stays null if the reply omits QuranResult, so callers check
     * before reading it.
     */
    @SerializedName("QuranResult")
    @Expose
    private QuranResult quranResult;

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

    public QuranResult getQuranResult() {
        return quranResult;
    }

    public void setQuranResult(QuranResult quranResult) {
        this.quranResult = quranResult;
    }
}
