/*
 * Describes one upcoming session as Gson reads it from JSON, each SerializedName key filling the
 * String field beneath it and a missing key leaving null. Being Serializable, an instance can
 * travel between screens as an Intent extra, and since every field is a String all of its state
 * goes along.
 */
package ir.belrotec.hosseinyeghatlegah.NetWork.models.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NextJalase implements Serializable {
    @SerializedName("Title")
    @Expose
    private String title;
    /**
     * Date stays as the server's text; nothing here parses it or checks its format.
     */
    @SerializedName("Date")
    @Expose
    private String date;
    @SerializedName("Speakers")
    @Expose
    private String speakers;
    @SerializedName("Address")
    @Expose
    private String address;
    @SerializedName("Zakeran")
    @Expose
    private String zakeran;
    @SerializedName("Image")
    @Expose
    private String image;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZakeran() {
        return zakeran;
    }

    public void setZakeran(String zakeran) {
        this.zakeran = zakeran;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
