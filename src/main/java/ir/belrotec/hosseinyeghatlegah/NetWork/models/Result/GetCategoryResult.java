/*
 * Gson target for the getCategory reply, which holds a single CategoryDetail object rather than a
 * list, under the key CategoryDetail, beside ResultCode and Message.
 */
package ir.belrotec.hosseinyeghatlegah.NetWork.models.Result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.CategoryDetail;

public class GetCategoryResult {
    @SerializedName("ResultCode")
    @Expose
    private Integer ResultCode;
    @SerializedName("Message")
    @Expose
    private String Message;
    /**
     * Null when the reply lacks the key; a JSON array here instead of an object makes Gson throw
     * while parsing.
     */
    @SerializedName("CategoryDetail")
    @Expose
    private CategoryDetail categoryDetail;

    public Integer getResultCode() {
        return ResultCode;
    }

    public void setResultCode(Integer resultCode) {
        ResultCode = resultCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public CategoryDetail getCategoryDetail() {
        return categoryDetail;
    }

    public void setCategoryDetail(CategoryDetail categoryDetail) {
        this.categoryDetail = categoryDetail;
    }
}
