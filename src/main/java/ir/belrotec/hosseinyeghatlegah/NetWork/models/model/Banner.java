/*
 * A banner as Gson reads it: the Image path that BannerViewPagerAdapter appends to BASE_URL_RAW,
 * and the Slug it passes to newsClicked on a tap.
 */
package ir.belrotec.hosseinyeghatlegah.NetWork.models.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Banner implements Serializable {
    @SerializedName("Image")
    @Expose
    private String image;
    @SerializedName("Slug")
    @Expose
    private String slug;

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
