/*
 * Gson target for the getNewsDetail reply: ResultCode, Message and the News items under
 * NewsDetail, typed as a list.
 */
package ir.belrotec.hosseinyeghatlegah.NetWork.models.Result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.News;

import java.util.List;

public class GetNewsDetailResult {
    @SerializedName("ResultCode")
    @Expose
    private Integer ResultCode;
    @SerializedName("Message")
    @Expose
    private String Message;
    /**
     * Typed as a list, so the JSON value must be an array; a single object here makes parsing
     * fail.
     */
    @SerializedName("NewsDetail")
    @Expose
    private List<News> newsDetail = null;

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

    public List<News> getNewsDetail() {
        return newsDetail;
    }

    public void setNewsDetail(List<News> newsDetail) {
        this.newsDetail = newsDetail;
    }
}
