/*
 * Maps one JSON entry with joze, NumberPage and ImageUrl keys into String fields, which the
 * getters return unchanged.
 */
package ir.belrotec.hosseinyeghatlegah.NetWork.models.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuranUser {

    @SerializedName("joze")
    @Expose
    private String joze;

    /**
     * NumberPage is kept as text, so a page number must be parsed before it is compared or
     * counted, and a missing key gives null.
     */
    @SerializedName("NumberPage")
    @Expose
    private String numberPage;

    @SerializedName("ImageUrl")
    @Expose
    private String imageUrl;

    public String getNumberPage() {
        return numberPage;
    }

    public void setNumberPage(String numberPage) {
        this.numberPage = numberPage;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getJoze() {
        return joze;
    }

    public void setJoze(String joze) {
        this.joze = joze;
    }
}
