/*
 * A single Image string read by Gson, the element type of Archive's images list; Serializable so
 * an Archive holding these can be serialized.
 */
package ir.belrotec.hosseinyeghatlegah.NetWork.models.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageArchive implements Serializable {
    @SerializedName("Image")
    @Expose
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
