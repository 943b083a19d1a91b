/*
 * Maps one video entry from JSON with the same Zaker, Poetry and ArchiveId keys as the audio
 * entry, plus PreView and UrlVideos. It holds data only, and Gson binds each field by its
 * @SerializedName key.
 */
package ir.belrotec.hosseinyeghatlegah.NetWork.models.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllVideo {
    @SerializedName("Zaker")
    @Expose
    private String zaker;
    @SerializedName("Poetry")
    @Expose
    private String poetry;
    @SerializedName("ArchiveId")
    @Expose
    private String archiveId;
    /**
     * The JSON key is PreView with a capital V, so renaming the field is harmless but changing
     * this annotation breaks parsing.
     */
    @SerializedName("PreView")
    @Expose
    private String preView;
    @SerializedName("UrlVideos")
    @Expose
    private String urlVideos;

    public String getPoetry() {
        return poetry;
    }

    public void setPoetry(String poetry) {
        this.poetry = poetry;
    }

    public String getZaker() {
        return zaker;
    }

    public void setZaker(String zaker) {
        this.zaker = zaker;
    }

    public String getArchiveId() {
        return archiveId;
    }

    public void setArchiveId(String archiveId) {
        this.archiveId = archiveId;
    }

    public String getPreView() {
        return preView;
    }

    public void setPreView(String preView) {
        this.preView = preView;
    }

    public String getUrlVideos() {
        return urlVideos;
    }

    public void setUrlVideos(String urlVideos) {
        this.urlVideos = urlVideos;
    }
}
