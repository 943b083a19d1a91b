/*
 * One archive entry as Gson reads it: a title, a list of ImageArchive pictures and a slug, used in
 * the getArchive reply and in IndexInfo's JalasatLast list.
 */
package ir.belrotec.hosseinyeghatlegah.NetWork.models.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable lets an Archive travel in an Intent extra; its images list must then hold
 * serializable elements, as ImageArchive is.
 */
public class Archive implements Serializable {
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Images")
    @Expose
    private List<ImageArchive> images = null;
    @SerializedName("Slug")
    @Expose
    private String slug;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ImageArchive> getImages() {
        return images;
    }

    public void setImages(List<ImageArchive> images) {
        this.images = images;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }
}
