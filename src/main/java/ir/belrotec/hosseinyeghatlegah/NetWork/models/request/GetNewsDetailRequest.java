/*
 * Request body holding one Slug, the same key that News items carry and NewsAdapter passes on a
 * tap.
 */
package ir.belrotec.hosseinyeghatlegah.NetWork.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetNewsDetailRequest {
    @SerializedName("Slug")
    @Expose
    private String slug;

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }
}
