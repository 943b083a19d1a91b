/*
 * Carries one news item as Gson builds it from JSON; each SerializedName key fills the String
 * field below it, and a key the JSON lacks leaves that field null.
 */
package ir.belrotec.hosseinyeghatlegah.NetWork.models.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class News {
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Created")
    @Expose
    private String created;
    @SerializedName("Text")
    @Expose
    private String text;
    @SerializedName("Image")
    @Expose
    private String image;
    /**
     * Slug is the item's key: NewsAdapter hands it to CategoryActivity.newsClicked when a row is
     * tapped, and GetNewsDetailRequest sends a Slug to ask for one item.
     */
    @SerializedName("Slug")
    @Expose
    private String slug;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }
}
