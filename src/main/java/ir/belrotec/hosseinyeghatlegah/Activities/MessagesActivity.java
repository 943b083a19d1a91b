/*
 * Loads the notification message list from the server when the screen opens and shows it in a
 * vertical RecyclerView through MessagesAdapter. onCreate inflates the layout and calls
 * castComponent, which builds the blocking SpProgressbar dialog before getMessages calls show() on
 * it. The UserService callback dismisses the dialog on every outcome and binds the adapter only
 * for a non-empty list. On that path it also writes the last message's timestamp to shared
 * preferences, through the editor inherited from MainActivity, and sets isSeen to false.
 */
package ir.belrotec.hosseinyeghatlegah.Activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.belrotec.hosseinyeghatlegah.MainActivity;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.Result.GetMessagesResult;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.MessageNotification;
import ir.belrotec.hosseinyeghatlegah.NetWork.services.IApiResult;
import ir.belrotec.hosseinyeghatlegah.NetWork.services.UserService;
import ir.belrotec.hosseinyeghatlegah.R;
import ir.belrotec.hosseinyeghatlegah.Recyclerview.MessagesAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import tormelia.ir.splibrary.customProgressbar.SpProgressbar;

public class MessagesActivity extends MainActivity {

    SpProgressbar spProgressbar;
    RecyclerView recyMessages;
    RelativeLayout btn_back;
    /**
     * Starts as an empty list and is replaced as a whole by the list from the response, not
     * appended to.
     */
    List<MessageNotification> messages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messages);
        // castComponent already sends the network request, so the back listener below is attached
        // after the call starts; the response arrives later, on its callback.
        castComponent();

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    public void getMessages() {
        spProgressbar.show();
        UserService service = new UserService(MessagesActivity.this);
        service.getMessages(new IApiResult<GetMessagesResult>() {
            @Override
            public void onResponse(Call<GetMessagesResult> call, Response<GetMessagesResult> response, boolean isSuccessful) {
                spProgressbar.dismiss();
                if (isSuccessful) {
                    // This may be null, so the next check guards both null and an empty list
                    // before any index is read.
                    messages = response.body().getNotifyMessages();
                    if(messages != null && messages.size()>0) {

                        // Index of the final element, for example 4 for a list of five messages,
                        // so the stored value depends on the order the server returns.
                        int last = messages.size() - 1;
                        // The timestamp arrives as a string and Integer.parseInt turns it into an
                        // int, so "1600" becomes 1600; a non-numeric string makes parseInt throw
                        // NumberFormatException.
                        int LastUnixMessage = Integer.parseInt(messages.get(last).getUnixTimeStamp());
                        editor.putInt("LastUnixMessage", LastUnixMessage).apply();
                        editor.putBoolean("isSeen",false).apply();

                        // The adapter is set only on this path, so on an empty list, failure or no
                        // connection the RecyclerView keeps no adapter and shows nothing.
                        recyMessages.setAdapter(new MessagesAdapter(MessagesActivity.this, messages));
                    }
                }
            }

            @Override
            public void onFailure() {
                spProgressbar.dismiss();
            }

            @Override
            public void unableToConnection() {
                spProgressbar.dismiss();

            }
        });
    }

    private void setProgressbar() {
        spProgressbar = new SpProgressbar(MessagesActivity.this);
        // The dialog can be cancelled with the back key but not by touching outside it.
        spProgressbar.setArcPercent(30).
                setColorBackground(R.color.colorWhite).
                setDot(true).
                setColorBackground(R.color.colorWhite).
                setImage(R.drawable.logo_none).setSize(100).
                setStrokeWidth(4).setColorStroke(R.color.colorPrimary).
                setPadingImage(10).
                setProgressbarOut(true).
                setMarginPrgressbarOut(2).
                setCancelableDialog(true).
                setCanceledOnTouchOutsideDialog(false);

        // Back dismisses the dialog and leaves the screen; the listener returns true for every
        // key, so the dialog consumes all key events, not only back.
        spProgressbar.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    spProgressbar.dismiss();
                    MessagesActivity.this.onBackPressed();
                }
                return true;
            }
        });

        }

    private void castComponent() {
        recyMessages = findViewById(R.id.recyMessages);
        btn_back = findViewById(R.id.btn_back);
        recyMessages.setLayoutManager(new LinearLayoutManager(MessagesActivity.this, RecyclerView.VERTICAL, false));
        // setProgressbar must run before getMessages, because getMessages calls show() on the
        // dialog this creates.
        setProgressbar();
        getMessages();
    }







}
