/*
 * Gson target for the getArchive reply: ResultCode and Message plus the Archive list read from the
 * JSON key Archives.
 */
package ir.belrotec.hosseinyeghatlegah.NetWork.models.Result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.Archive;

import java.util.List;

public class GetArchiveResult {
    /**
     * The SerializedName strings, not the field names, must match the server's keys; renaming a
     * field is harmless, but changing a string is not.
     */
    @SerializedName("ResultCode")
    @Expose
    private Integer ResultCode;
    @SerializedName("Message")
    @Expose
    private String Message;
    @SerializedName("Archives")
    @Expose
    private List<Archive> archives = null;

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

    public List<Archive> getArchives() {
        return archives;
    }

    public void setArchives(List<Archive> archives) {
        this.archives = archives;
    }
}
