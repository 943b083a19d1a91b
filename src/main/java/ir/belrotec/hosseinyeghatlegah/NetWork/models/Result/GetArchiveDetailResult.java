/*
 * Gson target for the getArchiveDetail reply: the status pair ResultCode and Message plus a list
 * of ArchiveDetail items under the key ArchiveDetail.
 */
package ir.belrotec.hosseinyeghatlegah.NetWork.models.Result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.ArchiveDetail;

import java.util.List;

public class GetArchiveDetailResult {
    /**
     * Boxed Integer, so a reply without ResultCode leaves it null, and unboxing it in a comparison
     * throws.
     */
    @SerializedName("ResultCode")
    @Expose
    private Integer ResultCode;
    @SerializedName("Message")
    @Expose
    private String Message;
    /**
     * Stays null when the key is missing; an empty JSON array gives an empty list instead.
     */
    @SerializedName("ArchiveDetail")
    @Expose
    private List<ArchiveDetail> archiveDetail = null;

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

    public List<ArchiveDetail> getArchiveDetail() {
        return archiveDetail;
    }

    public void setArchiveDetail(List<ArchiveDetail> archiveDetail) {
        this.archiveDetail = archiveDetail;
    }
}
