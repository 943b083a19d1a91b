/*
 * Maps one gallery photo entry from JSON, binding the ArchiveId, PhotoUrl and IsCover keys to
 * fields through @SerializedName, and only stores and returns them.
 */
package ir.belrotec.hosseinyeghatlegah.NetWork.models.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllGallery {
    @SerializedName("ArchiveId")
    @Expose
    private String archiveId;
    @SerializedName("PhotoUrl")
    @Expose
    private String photoUrl;
    /**
     * IsCover arrives as a String, not a boolean, so callers compare its text rather than test it
     * directly.
     */
    @SerializedName("IsCover")
    @Expose
    private String isCover;

    public String getArchiveId() {
        return archiveId;
    }

    public void setArchiveId(String archiveId) {
        this.archiveId = archiveId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getIsCover() {
        return isCover;
    }

    public void setIsCover(String isCover) {
        this.isCover = isCover;
    }
}
