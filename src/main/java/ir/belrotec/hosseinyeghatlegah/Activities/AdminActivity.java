/*
 * Admin screen with two panels: a home menu and a form for composing a message, only one of which
 * is visible at a time. onCreate builds the views, sizes them from the screen width that
 * MainActivity measured, and starts on the home panel. Clicks either open the profile screen,
 * switch to the form, or submit the form. A submission is checked locally, then sent through
 * AdminService while a progress dialog is shown. Back presses return from the form to the home
 * panel before leaving the activity.
 */
package ir.belrotec.hosseinyeghatlegah.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import ir.belrotec.hosseinyeghatlegah.MainActivity;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.Result.Result;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.request.SendMessageRequest;
import ir.belrotec.hosseinyeghatlegah.NetWork.services.AdminService;
import ir.belrotec.hosseinyeghatlegah.NetWork.services.IApiResult;
import ir.belrotec.hosseinyeghatlegah.R;

import retrofit2.Call;
import retrofit2.Response;

import tormelia.ir.splibrary.customProgressbar.SpProgressbar;

public class AdminActivity extends MainActivity implements View.OnClickListener {
    RelativeLayout btn_User, Layout_main, LayoutRowMenu1,
            Request_SendMessage, Layout_SendMessage, layout_Home;
    CardView btn_sendMessage;
    SpProgressbar spProgressbar;
    int MarginPage = 60;
    /**
     * Holds the last id passed to setState; onBackPressed reads it to decide whether Back returns
     * to the home panel or leaves the activity.
     */
    int statePage;

    private static final int STATE_HOME_ADMID = 109;
    private static final int STATE_SEND_MESSAGE = 209;

    EditText edt_Message, edt_titleMessage;

    /**
     * Hides both panels first and then shows only the one for the given id, so an unrecognised id
     * leaves both panels hidden.
     */
    public void setState(int id) {
        statePage = id;
        Layout_SendMessage.setVisibility(View.GONE);
        layout_Home.setVisibility(View.GONE);
        switch (id) {
            case STATE_HOME_ADMID:
                layout_Home.setVisibility(View.VISIBLE);
                break;

            case STATE_SEND_MESSAGE:
                Layout_SendMessage.setVisibility(View.VISIBLE);

                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before castComponent, because MainActivity.onCreate fills Width, which the
        // layout sizing below depends on. This call's content view is replaced on the next line.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin);
        castComponent();
        setState(STATE_HOME_ADMID);
    }

    private void castComponent() {
        setProgressbar();
        btn_User = findViewById(R.id.btn_User);
        Layout_SendMessage = findViewById(R.id.Layout_SendMessage);
        edt_Message = findViewById(R.id.edt_Message);
        layout_Home = findViewById(R.id.layout_Home);
        edt_titleMessage = findViewById(R.id.edt_titleMessage);

        Request_SendMessage = findViewById(R.id.Request_SendMessage);
        Request_SendMessage.setOnClickListener(this);

        btn_sendMessage = findViewById(R.id.btn_sendMessage);
        btn_sendMessage.setOnClickListener(this);
        btn_User.setOnClickListener(this);
        Layout_main = findViewById(R.id.Layout_main);

        // Main panel: screen width minus the page margin, centered
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Width - MarginPage, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        Layout_main.setLayoutParams(params);
        LayoutRowMenu1 = findViewById(R.id.LayoutRowMenu1);
        // The row is a third of the panel width tall: 1080 / 3 - 60 / 3 = 360 - 20 = 340 px.
        LinearLayout.LayoutParams paramsRowMenu1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Width / 3 - MarginPage / 3);
        LayoutRowMenu1.setLayoutParams(paramsRowMenu1);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_User:
                Intent intentProfile = new Intent(AdminActivity.this, ProfileActivity.class);
                startActivity(intentProfile);
                break;
            case R.id.btn_sendMessage:
                setState(STATE_SEND_MESSAGE);
                break;
            case R.id.Request_SendMessage:
                sendMessage();
                break;

        }
    }

    /**
     * Checks the title first and then the body. The first empty one shows a short toast and
     * returns before any request is made. Text made of spaces is not empty, so it passes.
     */
    private void sendMessage() {
        if (edt_titleMessage.getText().toString().isEmpty()) {
            Toast.makeText(this, "عنوان پیام را وارد کنید", Toast.LENGTH_SHORT).show();
            return;
        }
        if (edt_Message.getText().toString().isEmpty()) {
            Toast.makeText(this, "متن پیام را وارد کنید", Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog is dismissed in every callback below, so each outcome of the call closes it.
        spProgressbar.show();
        SendMessageRequest sendMessageRequest = new SendMessageRequest();

        sendMessageRequest.setTitle(edt_titleMessage.getText().toString());
        sendMessageRequest.setMessage(edt_Message.getText().toString());
        AdminService adminService = new AdminService(AdminActivity.this);
        adminService.sendMessage(sendMessageRequest, new IApiResult<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response, boolean isSuccessful) {
                spProgressbar.dismiss();
                // On success, both fields are cleared so the same message is not sent twice by
                // accident. The fields keep their text when the call does not succeed.
                if (isSuccessful) {
                    Toast.makeText(AdminActivity.this, "پیام با موفقیت ارسال شد", Toast.LENGTH_SHORT).show();
                    edt_Message.setText("");
                    edt_titleMessage.setText("");
                    return;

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
        spProgressbar = new SpProgressbar(this);
        spProgressbar.setArcPercent(30).setColorBackground(R.color.colorWhite).setDot(true)
                .setColorBackground(R.color.colorWhite).setImage(R.drawable.logo_none).setSize(100)
                .setStrokeWidth(4).setColorStroke(R.color.colorPrimary).setPadingImage(10)
                .setProgressbarOut(true).setMarginPrgressbarOut(2).setCancelableDialog(true).
                setCanceledOnTouchOutsideDialog(false);
        // The dialog can be cancelled but not by an outside touch. Back dismisses it and then goes
        // through this activity's own back handling. Returning true consumes every key event
        // delivered to the dialog, not only Back.
        spProgressbar.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    spProgressbar.dismiss();
                    onBackPressed();
                }
                return true;
            }
        });

    }

    @Override
    public void onBackPressed() {
        // While the form is shown, Back returns to the home panel instead of closing the activity.
        if (statePage == STATE_SEND_MESSAGE) {
            setState(STATE_HOME_ADMID);
            return;
        }
        super.onBackPressed();
    }
}
