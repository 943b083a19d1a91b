/*
 * Maps the app settings object from JSON: an Id, a VersionApp string and a BannerLastArchive
 * string, each bound by @SerializedName. It implements Serializable, so an instance can be written
 * with Java object serialization, and all its fields are Strings, which are serializable too.
 */
package ir.belrotec.hosseinyeghatlegah.NetWork.models.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Setting implements Serializable {
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("VersionApp")
    @Expose
    private String versionApp;
    @SerializedName("BannerLastArchive")
    @Expose
    private String bannerLastArchive;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVersionApp() {
        return versionApp;
    }

    public void setVersionApp(String versionApp) {
        this.versionApp = versionApp;
    }

    public String getBannerLastArchive() {
        return bannerLastArchive;
    }

    public void setBannerLastArchive(String bannerLastArchive) {
        this.bannerLastArchive = bannerLastArchive;
    }
}
