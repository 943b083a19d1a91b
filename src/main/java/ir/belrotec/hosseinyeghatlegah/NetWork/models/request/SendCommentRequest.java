/*
 * Request body with one Text key holding the comment; a null text is left out of the JSON by
 * default Gson.
 */
package ir.belrotec.hosseinyeghatlegah.NetWork.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendCommentRequest {
    @SerializedName("Text")
    @Expose
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
