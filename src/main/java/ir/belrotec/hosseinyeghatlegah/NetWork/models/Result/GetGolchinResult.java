/*
 * Gson target for the getGolchin reply: ResultCode, Message and the Golchin list, read from the
 * JSON key Musics.
 */
package ir.belrotec.hosseinyeghatlegah.NetWork.models.Result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.Golchin;

import java.util.List;

public class GetGolchinResult {
    @SerializedName("ResultCode")
    @Expose
    private Integer ResultCode;
    @SerializedName("Message")
    @Expose
    private String Message;
    /**
     * The JSON key is Musics while the element type is Golchin; only the SerializedName string
     * ties the two together.
     */
    @SerializedName("Musics")
    @Expose
    private List<Golchin> musics = null;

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
     * Returns null when the reply has no Musics key.
     */
    public List<Golchin> getMusics() {
        return musics;
    }

    public void setMusics(List<Golchin> musics) {
        this.musics = musics;
    }
}
