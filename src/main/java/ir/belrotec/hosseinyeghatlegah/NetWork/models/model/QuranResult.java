/*
 * Holds the numeric counters of one Quran progress reply, QuranNumber, QuranReading and Percent,
 * each filled by Gson from its JSON key.
 */
package ir.belrotec.hosseinyeghatlegah.NetWork.models.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuranResult {

    @SerializedName("QuranNumber")
    @Expose
    private Integer quranNumber;

    @SerializedName("QuranReading")
    @Expose
    private Integer quranReading;

    /**
     * Primitive double, unlike the boxed Integer fields, so a missing Percent key reads as 0.0 and
     * cannot be told apart from a real zero.
     */
    @SerializedName("Percent")
    @Expose
    private double percent;

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public Integer getQuranReading() {
        return quranReading;
    }

    public void setQuranReading(Integer quranReading) {
        this.quranReading = quranReading;
    }

    public Integer getQuranNumber() {
        return quranNumber;
    }

    public void setQuranNumber(Integer quranNumber) {
        this.quranNumber = quranNumber;
    }



}
