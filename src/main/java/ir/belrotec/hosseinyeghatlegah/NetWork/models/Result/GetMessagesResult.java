/*
 * Gson target for the getMessages reply: ResultCode, Message and the MessageNotification list read
 * from the key NotifyMessages.
 */
package ir.belrotec.hosseinyeghatlegah.NetWork.models.Result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.MessageNotification;

import java.util.List;

public class GetMessagesResult {
    /**
     * Message here is the status text of the reply, separate from the notification items in
     * notifyMessages.
     */
    @SerializedName("ResultCode")
    @Expose
    private Integer ResultCode;
    @SerializedName("Message")
    @Expose
    private String Message;
    /**
     * Null, not empty, when the reply omits NotifyMessages.
     */
    @SerializedName("NotifyMessages")
    @Expose
    private List<MessageNotification> notifyMessages = null;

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

    /**
     * Returns the stored reference itself; callers iterating it should check for null first.
     */
    public List<MessageNotification> getNotifyMessages() {
        return notifyMessages;
    }

    public void setNotifyMessages(List<MessageNotification> notifyMessages) {
        this.notifyMessages = notifyMessages;
    }
}
