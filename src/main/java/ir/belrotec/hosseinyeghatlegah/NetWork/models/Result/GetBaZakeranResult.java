/*
 * Gson target for the getBaZakeran reply: ResultCode, Message and a BaZakeran list under the key
 * of the same name.
 */
package ir.belrotec.hosseinyeghatlegah.NetWork.models.Result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.BaZakeran;

import java.util.List;

public class GetBaZakeranResult {
    @SerializedName("ResultCode")
    @Expose
    private Integer ResultCode;
    @SerializedName("Message")
    @Expose
    private String Message;
    @SerializedName("BaZakeran")
    @Expose
    private List<BaZakeran> baZakeran = null;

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

    /**
     * Returns the list Gson built, not a copy; changes made through it are seen by every holder.
     */
    public List<BaZakeran> getBaZakeran() {
        return baZakeran;
    }

    public void setBaZakeran(List<BaZakeran> baZakeran) {
        this.baZakeran = baZakeran;
    }
}
