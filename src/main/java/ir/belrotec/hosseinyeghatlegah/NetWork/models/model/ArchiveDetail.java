/*
 * Maps one archive record from JSON: a numeric id, lists of ImageArchive and SoundArchive entries,
 * and text for title, date, speakers, zakerin and slug. Its JSON keys are lower-case, unlike the
 * capitalised keys of the sibling models, so the @SerializedName values must match that spelling
 * exactly.
 */
package ir.belrotec.hosseinyeghatlegah.NetWork.models.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArchiveDetail {

    /**
     * Boxed Integer, so it stays null when the id key is absent, and unboxing it then throws a
     * NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Both lists start null and stay null when their key is missing, so callers must check before
     * iterating, while an empty JSON array gives an empty list instead.
     */
    @SerializedName("images")
    @Expose
    private List<ImageArchive> images = null;
    @SerializedName("sounds")
    @Expose
    private List<SoundArchive> sounds = null;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("speakers")
    @Expose
    private String speakers;
    @SerializedName("zakerin")
    @Expose
    private String zakerin;
    @SerializedName("slug")
    @Expose
    private String slug;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public List<ImageArchive> getImages() {
        return images;
    }

    public void setImages(List<ImageArchive> images) {
        this.images = images;
    }

    public List<SoundArchive> getSounds() {
        return sounds;
    }

    public void setSounds(List<SoundArchive> sounds) {
        this.sounds = sounds;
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

    public String getSpeakers() {
        return speakers;
    }

    public void setSpeakers(String speakers) {
        this.speakers = speakers;
    }

    public String getZakerin() {
        return zakerin;
    }

    public void setZakerin(String zakerin) {
        this.zakerin = zakerin;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

}
