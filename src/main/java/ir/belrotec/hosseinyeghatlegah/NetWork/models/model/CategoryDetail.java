/*
 * The body of a getCategory reply: a Title, a Body string, a list of Banner items and a list of
 * News items, each filled by Gson from the key named in its annotation.
 */
package ir.belrotec.hosseinyeghatlegah.NetWork.models.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryDetail {
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Body")
    @Expose
    private String body;
    /**
     * Either list stays null when its key is missing, so check before handing it to an adapter
     * such as BannerViewPagerAdapter, whose getCount calls size.
     */
    @SerializedName("Banners")
    @Expose
    private List<Banner> banners = null;
    @SerializedName("News")
    @Expose
    private List<News> news = null;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    public List<News> getNews() {
        return news;
    }

    public void setNews(List<News> news) {
        this.news = news;
    }
}
