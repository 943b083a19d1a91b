/*
 * Sends one text comment to the server. sentComment rejects an empty field with a toast. Otherwise
 * it builds a request from the text, shows a progress dialog and, on success, clears the field and
 * confirms with a toast.
 */
package ir.belrotec.hosseinyeghatlegah.Activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import ir.belrotec.hosseinyeghatlegah.MainActivity;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.Result.Result;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.request.SendCommentRequest;
import ir.belrotec.hosseinyeghatlegah.NetWork.services.IApiResult;
import ir.belrotec.hosseinyeghatlegah.NetWork.services.UserService;
import ir.belrotec.hosseinyeghatlegah.R;

import retrofit2.Call;
import retrofit2.Response;

import tormelia.ir.splibrary.customProgressbar.SpProgressbar;

public class CommentActivity extends MainActivity {
    RelativeLayout btn_back;
    RelativeLayout btn_comment;
    EditText edt_comment;
    SpProgressbar spProgressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        // Built before any click can reach sentComment, which shows this dialog.
        setProgressbar();
        edt_comment = findViewById(R.id.edt_comment);
        btn_comment = findViewById(R.id.btn_comment);
        btn_back = findViewById(R.id.btn_back);

        btn_comment.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                sentComment();
            }
        });
        btn_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Checks only isEmpty, so a field holding a single space is sent as it is. The text is read
     * twice: once for the check and once for the request.
     */
    public void sentComment() {

        if (edt_comment.getText().toString().isEmpty()) {
            Toast.makeText(this, "نظر خود را وارد کنید", Toast.LENGTH_SHORT).show();
        } else {
            SendCommentRequest request = new SendCommentRequest();
            request.setText(edt_comment.getText().toString());
            // Shown only after the request is built, so the empty-field path never opens the
            // dialog.
            spProgressbar.show();
            new UserService(this).sendComments(request, new IApiResult<Result>() {
                @Override
                public void onResponse(Call<Result> call, Response<Result> response, boolean success) {
                    spProgressbar.dismiss();
                    if (success) {
                        // Cleared only on success, so after a failed send the text stays for
                        // another try.
                        edt_comment.setText("");
                        Toast.makeText(CommentActivity.this, "نظر شما باموفقیت ثبت شد", Toast.LENGTH_SHORT).show();
                    }

                }

                // Failure and no connection just close the dialog with no message, and the typed
                // text stays in place.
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
    }

    /////////////////////////Progress Bar////////////////////////////

    private void setProgressbar() {
        spProgressbar = new SpProgressbar(this);
        spProgressbar.setArcPercent(30)
                .setColorBackground(R.color.colorWhite)
                .setDot(true)
                .setColorBackground(R.color.colorWhite)
                .setImage(R.drawable.logo_none)
                .setSize(100)
                .setStrokeWidth(4)
                .setColorStroke(R.color.colorPrimary)
                .setPadingImage(10)
                .setProgressbarOut(true)
                .setMarginPrgressbarOut(2)
                .setCancelableDialog(true)
                .setCanceledOnTouchOutsideDialog(false);
        // Back on the dialog dismisses it and leaves the screen through onBackPressed; the send
        // already started is not cancelled here. Returning true consumes every key on the dialog.
        spProgressbar.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    spProgressbar.dismiss();
                    onBackPressed();

                }

                return true;
            }
        });

    }

}
