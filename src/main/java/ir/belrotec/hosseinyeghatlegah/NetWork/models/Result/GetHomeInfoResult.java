/*
 * Gson target for the getHomeInfo reply: ResultCode, Message and one IndexInfo object that groups
 * four lists.
 */
package ir.belrotec.hosseinyeghatlegah.NetWork.models.Result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.IndexInfo;

import java.io.Serializable;

/**
 * Serializable so the whole reply can go into a Bundle or Intent extra; that needs IndexInfo and
 * everything it holds to be serializable too.
 */
public class GetHomeInfoResult implements Serializable {
    @SerializedName("ResultCode")
    @Expose
    private Integer ResultCode;
    @SerializedName("Message")
    @Expose
    private String Message;
    @SerializedName("IndexInfo")
    @Expose
    private IndexInfo indexInfo;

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

    public IndexInfo getIndexInfo() {
        return indexInfo;
    }

    public void setIndexInfo(IndexInfo indexInfo) {
        this.indexInfo = indexInfo;
    }
}
