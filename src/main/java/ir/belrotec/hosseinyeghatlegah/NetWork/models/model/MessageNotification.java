/*
 * Holds one message as Gson reads it from JSON: each SerializedName key fills the String field
 * beneath it, and a key the JSON lacks leaves its field null.
 */
package ir.belrotec.hosseinyeghatlegah.NetWork.models.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageNotification {
    @SerializedName("MessageId")
    @Expose
    private String messageId;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Body")
    @Expose
    private String body;
    /**
     * The timestamp is kept as text; Gson's string reading also accepts a JSON number here and
     * keeps its digits, so a caller that needs a number parses it itself.
     */
    @SerializedName("UnixTimeStamp")
    @Expose
    private String unixTimeStamp;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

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

    public String getUnixTimeStamp() {
        return unixTimeStamp;
    }

    public void setUnixTimeStamp(String unixTimeStamp) {
        this.unixTimeStamp = unixTimeStamp;
    }
}
