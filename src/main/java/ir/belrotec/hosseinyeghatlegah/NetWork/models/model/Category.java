/*
 * A category as Gson reads it: a Name and a Slug, listed in the getCategories reply and in
 * IndexInfo.
 */
package ir.belrotec.hosseinyeghatlegah.NetWork.models.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable so it can be put in an Intent or Bundle.
 */
public class Category implements Serializable {
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Slug")
    @Expose
    private String slug;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }
}
