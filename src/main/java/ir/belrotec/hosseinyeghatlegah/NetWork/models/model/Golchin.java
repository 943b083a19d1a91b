/*
 * One entry of the getGolchin reply's Musics list as Gson reads it: the Sound, Text, Zaker and
 * Cover strings.
 */
package ir.belrotec.hosseinyeghatlegah.NetWork.models.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Not Serializable, unlike Archive or Banner, so a Golchin cannot be put into an Intent extra as a
 * Serializable.
 */
public class Golchin {
    /**
     * Every field is a plain String; Gson leaves a field null when its key is missing.
     */
    @SerializedName("Sound")
    @Expose
    private String sound;
    @SerializedName("Text")
    @Expose
    private String text;
    @SerializedName("Zaker")
    @Expose
    private String zaker;
    @SerializedName("Cover")
    @Expose
    private String cover;

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getZaker() {
        return zaker;
    }

    public void setZaker(String zaker) {
        this.zaker = zaker;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
