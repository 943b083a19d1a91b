/*
 * Maps one JSON object with ZakerName and ImageUrl keys into two String fields. Gson fills them
 * and the getters return them, with null for any missing key.
 */
package ir.belrotec.hosseinyeghatlegah.NetWork.models.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaZakeran {
    @SerializedName("ZakerName")
    @Expose
    private String zakerName;
    @SerializedName("ImageUrl")
    @Expose
    private String imageUrl;

    public String getZakerName() {
        return zakerName;
    }

    public void setZakerName(String zakerName) {
        this.zakerName = zakerName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
