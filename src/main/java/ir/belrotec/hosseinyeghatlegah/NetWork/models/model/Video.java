/*
 * Maps one video record from JSON with an Id, Title, Date, PreView image, FileName, UrlVideos and
 * UnixTimeStamp, all held as Strings that Gson fills by their @SerializedName keys. It keeps no
 * logic, and the getters return the parsed text unchanged.
 */
package ir.belrotec.hosseinyeghatlegah.NetWork.models.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Video {
    @SerializedName("Id")
    @Expose
    private String id;

    @SerializedName("Title")
    @Expose
    private String title;

    @SerializedName("Date")
    @Expose
    private String date;

    @SerializedName("PreView")
    @Expose
    private String preView;

    @SerializedName("FileName")
    @Expose
    private String fileName;

    @SerializedName("UrlVideos")
    @Expose
    private String urlVideos;

    /**
     * The timestamp stays a String, so callers must parse it, for instance with Long.parseLong,
     * before doing arithmetic. That call throws NumberFormatException on non-numeric text, or on
     * null when the key is missing.
     */
    @SerializedName("UnixTimeStamp")
    @Expose
    private String unixTimeStamp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPreView() {
        return preView;
    }

    public void setPreView(String preView) {
        this.preView = preView;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUrlVideos() {
        return urlVideos;
    }

    public void setUrlVideos(String urlVideos) {
        this.urlVideos = urlVideos;
    }

    public String getUnixTimeStamp() {
        return unixTimeStamp;
    }

    public void setUnixTimeStamp(String unixTimeStamp) {
        this.unixTimeStamp = unixTimeStamp;
    }
}
