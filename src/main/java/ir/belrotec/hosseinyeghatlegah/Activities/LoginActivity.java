/*
 * Runs a two-step sign-in on one screen that switches between two layouts. Page one sends the
 * mobile number through registerLogin; on success, page two asks for the verification code.
 * verifyCode sends the code, the number and the stored FCM token. A non-empty returned user id is
 * saved with login and admin flags in the inherited preferences editor. The code then finishes
 * ProfileActivity and HomeActivity and opens either the admin or the home screen. Back on page two
 * returns to page one.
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
import android.widget.TextView;
import android.widget.Toast;

import ir.belrotec.hosseinyeghatlegah.MainActivity;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.Result.Result;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.Result.VerifyCodeResult;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.request.RegisterLoginRequest;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.request.VerifyCodeRequest;
import ir.belrotec.hosseinyeghatlegah.NetWork.services.IApiResult;
import ir.belrotec.hosseinyeghatlegah.NetWork.services.UserService;
import ir.belrotec.hosseinyeghatlegah.R;

import retrofit2.Call;
import retrofit2.Response;

import tormelia.ir.splibrary.customProgressbar.SpProgressbar;

public class LoginActivity extends MainActivity {

    RelativeLayout btn_login, btn_verifyCode;
    LinearLayout layout_one, layout_two;
    EditText edt_code, edt_mobile;
    SpProgressbar spProgressbar;
    /**
     * Holds STATE_PAGE_ONE or STATE_PAGE_TWO; only setState changes it, and onBackPressed reads
     * it.
     */
    int statePage;
    TextView messageMobile;
    private static final int STATE_PAGE_ONE = 1;
    private static final int STATE_PAGE_TWO = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setProgressbar();
        messageMobile = findViewById(R.id.messageMobile);
        btn_login = findViewById(R.id.btn_login);
        btn_verifyCode = findViewById(R.id.btn_verifyCode);
        edt_code = findViewById(R.id.edt_code);
        edt_mobile = findViewById(R.id.edt_mobile);
        layout_one = findViewById(R.id.layout_one);
        layout_two = findViewById(R.id.layout_two);
        setState(STATE_PAGE_ONE);
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                registerLogin();
            }
        });

        btn_verifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyCode();
            }
        });
    }

    /**
     * Rejects an empty entry and any entry shorter than 11 characters with a toast, so a 10-digit
     * number stops here. Only the length is checked, not the characters.
     */
    private void registerLogin() {
        if (edt_mobile.getText().toString().isEmpty()) {
            Toast.makeText(this, "شماره موبایل را وارد کنید", Toast.LENGTH_SHORT).show();
            return;
        } else if (edt_mobile.getText().toString().length() < 11) {
            Toast.makeText(this, "شماره موبایل را درست وارد کنید", Toast.LENGTH_SHORT).show();
            return;
        }

        RegisterLoginRequest request = new RegisterLoginRequest();
        request.setMobile(edt_mobile.getText().toString());
        spProgressbar.show();
        UserService service = new UserService(this);
        service.registerLogin(request, new IApiResult<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response, boolean status) {
                spProgressbar.dismiss();
                if (status) {
                    // verifyCode later reads edt_mobile again, so it sends the number the field
                    // holds at that moment.
                    messageMobile.setText("کد تایید به شماره " + edt_mobile.getText().toString() + " ارسال شد ");
                    setState(STATE_PAGE_TWO);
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

    /**
     * Requires at least 4 characters in the code field. The request pairs the code with the
     * current mobile field and the FCM token.
     */
    private void verifyCode() {
        if (edt_code.getText().toString().isEmpty()) {
            Toast.makeText(this, "کد تایید را وارد کنید", Toast.LENGTH_SHORT).show();
            return;
        } else if (edt_code.getText().toString().length() < 4) {
            Toast.makeText(this, "کد تایید را درست وارد کنید", Toast.LENGTH_SHORT).show();
            return;
        }

        VerifyCodeRequest request = new VerifyCodeRequest();
        request.setCode(edt_code.getText().toString());
        request.setMobile(edt_mobile.getText().toString());
        // Uses an empty string when no FCM token has been stored under this key.
        request.setFcmTokenId(prefs.getString("FCM", ""));
        spProgressbar.show();
        UserService service = new UserService(this);
        service.verifyCode(request, new IApiResult<VerifyCodeResult>() {
            @Override
            public void onResponse(Call<VerifyCodeResult> call, Response<VerifyCodeResult> response, boolean status) {
                spProgressbar.dismiss();
                if (status) {
                    // A null id and an empty id both end in the same toast; only a non-empty id
                    // signs the user in.
                    if (response.body().getUserId() != null) {
                        if (!response.body().getUserId().isEmpty()) {
                            // The id is put into the editor before branching. Each branch then
                            // writes its IsAdmin and IsLogin flags and commits all of them in one
                            // apply.
                            editor.putString("UserId", response.body().getUserId());
                            // Finishes the ProfileActivity and HomeActivity instances held in
                            // their static activity fields before opening the next screen.
                            ProfileActivity.activity.finish();
                            HomeActivity.activity.finish();
                            // An id equal to this fixed string routes to AdminActivity with
                            // IsAdmin true. Any other id routes to HomeActivity with IsAdmin
                            // false.
                            if (response.body().getUserId().equals("{%$@A$D$M$I$N@$%}")) {
                                editor.putBoolean("IsAdmin", true);
                                editor.putBoolean("IsLogin", true);
                                editor.apply();
                                startActivity(new Intent(LoginActivity.this, AdminActivity.class));
                                finish();
                            } else {
                                editor.putBoolean("IsAdmin", false);
                                editor.putBoolean("IsLogin", true);
                                editor.apply();
                                startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                                finish();
                            }
                        } else {
                            Toast.makeText(LoginActivity.this, "مشکل فنی رخ داده", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(LoginActivity.this, "مشکل فنی رخ داده", Toast.LENGTH_SHORT).show();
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

    /**
     * Back while the loading dialog is open dismisses it and then runs onBackPressed. On page two
     * that returns to page one; otherwise it leaves the screen.
     */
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

    /**
     * Hides both layouts and then shows only the one that matches State. An unknown value leaves
     * both hidden and statePage unchanged.
     */
    private void setState(int State) {
        layout_one.setVisibility(View.GONE);
        layout_two.setVisibility(View.GONE);

        switch (State) {
            case STATE_PAGE_ONE: {
                statePage = STATE_PAGE_ONE;
                layout_one.setVisibility(View.VISIBLE);
                break;
            }
            case STATE_PAGE_TWO: {
                statePage = STATE_PAGE_TWO;
                layout_two.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Page two steps back to page one instead of closing the activity.
        if (statePage == STATE_PAGE_TWO)
            setState(STATE_PAGE_ONE);
        else
            super.onBackPressed();
    }
}
