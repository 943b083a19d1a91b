/*
 * Maps one audio entry from JSON, keyed by ArchiveId with Zaker, Poetry and UrlMusic text fields.
 * Gson fills the fields by their @SerializedName keys and the getters hand them back unchanged.
 */
package ir.belrotec.hosseinyeghatlegah.NetWork.models.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllMusic {
    /**
     * Every field is a String, so any key missing from the JSON leaves its getter returning null.
     */
    @SerializedName("ArchiveId")
    @Expose
    private String archiveId;
    @SerializedName("Zaker")
    @Expose
    private String zaker;
    @SerializedName("Poetry")
    @Expose
    private String poetry;
    @SerializedName("UrlMusic")
    @Expose
    private String urlMusic;

    public String getArchiveId() {
        return archiveId;
    }

    public void setArchiveId(String archiveId) {
        this.archiveId = archiveId;
    }

    public String getZaker() {
        return zaker;
    }

    public void setZaker(String zaker) {
        this.zaker = zaker;
    }

    public String getPoetry() {
        return poetry;
    }

    public void setPoetry(String poetry) {
        this.poetry = poetry;
    }

    public String getUrlMusic() {
        return urlMusic;
    }

    public void setUrlMusic(String urlMusic) {
        this.urlMusic = urlMusic;
    }
}
