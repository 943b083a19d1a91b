/*
 * The getHomeInfo payload: four lists read by Gson, the NextJalase items, the JalasatLast
 * archives, the Banners and the Categories.
 */
package ir.belrotec.hosseinyeghatlegah.NetWork.models.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable because GetHomeInfoResult holds it; Java serialization of that reply succeeds only
 * if each list and its elements are serializable too.
 */
public class IndexInfo implements Serializable {
    @SerializedName("NextJalase")
    @Expose
    private List<NextJalase> nextJalase = null;
    /**
     * JalasatLast reuses the Archive type, so each entry has the same title, images and slug as a
     * getArchive item.
     */
    @SerializedName("JalasatLast")
    @Expose
    private List<Archive> jalasatLast = null;
    @SerializedName("Banners")
    @Expose
    private List<Banner> banners = null;
    @SerializedName("Categories")
    @Expose
    private List<Category> categories = null;

    public List<NextJalase> getNextJalase() {
        return nextJalase;
    }

    public void setNextJalase(List<NextJalase> nextJalase) {
        this.nextJalase = nextJalase;
    }

    public List<Archive> getJalasatLast() {
        return jalasatLast;
    }

    public void setJalasatLast(List<Archive> jalasatLast) {
        this.jalasatLast = jalasatLast;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }
}
