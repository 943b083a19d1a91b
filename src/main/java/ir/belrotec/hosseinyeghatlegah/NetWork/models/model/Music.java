/*
 * Maps one audio item from JSON with the same keys as AllMusic plus an Id key. The extra Id field
 * is what sets the two apart, and all five values are held as Strings.
 */
package ir.belrotec.hosseinyeghatlegah.NetWork.models.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Music {
    /**
     * Id is text, not a number, so comparing or sorting by it goes by characters; for example "10"
     * sorts before "9".
     */
    @SerializedName("Id")
    @Expose
    private String id;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
