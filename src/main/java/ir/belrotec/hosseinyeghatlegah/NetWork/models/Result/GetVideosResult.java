/*
 * Gson target for the getVideos reply: ResultCode, Message and the Video list under the key
 * Videos.
 */
package ir.belrotec.hosseinyeghatlegah.NetWork.models.Result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.Video;

import java.util.List;

public class GetVideosResult {
    @SerializedName("ResultCode")
    @Expose
    private Integer ResultCode;
    @SerializedName("Message")
    @Expose
    private String Message;
    /**
     * The null start value is what remains when the key is absent, since Gson sets only fields
     * whose keys appear.
     */
    @SerializedName("Videos")
    @Expose
    private List<Video> videos = null;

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
     * Returns the live list, not a copy.
     */
    public List<Video> getVideos() {
        return videos;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }
}
