/*
 * Profile screen that adapts its buttons to the session and handles logout. onCreate shows login
 * or logout depending on whether the inherited UserId is empty, and castComponent hides the
 * history and comment buttons when the IsAdmin preference is true. All button clicks go through
 * the single onClick. Logout runs through a confirmation dialog, then logOutAcount sends the
 * request. On success it clears preferences, finishes the HomeActivity instance held in its static
 * field, starts a new HomeActivity and finishes this screen. The static activity field exposes the
 * current instance to other code.
 */
package ir.belrotec.hosseinyeghatlegah.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ir.belrotec.hosseinyeghatlegah.MainActivity;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.Result.Result;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.request.LogOutRequest;
import ir.belrotec.hosseinyeghatlegah.NetWork.services.IApiResult;
import ir.belrotec.hosseinyeghatlegah.NetWork.services.UserService;
import ir.belrotec.hosseinyeghatlegah.R;

import retrofit2.Call;
import retrofit2.Response;

import tormelia.ir.splibrary.customProgressbar.SpProgressbar;

public class ProfileActivity extends MainActivity implements View.OnClickListener {

    SpProgressbar spProgressbar;
    RelativeLayout header_profile;
    LinearLayout btnHistoryPair,btnComment,btnLogin,btnLogOut;
    /**
     * Set in onCreate, so it holds the most recently created instance until another one replaces
     * it.
     */
    public static Activity activity;
    Dialog dialogLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        activity = this;
        castComponent();

        // An empty UserId is treated as no signed-in user: only login is shown; otherwise only
        // logout is shown.
        if(UserId.equals("")){
            btnLogin.setVisibility(View.VISIBLE);
            btnLogOut.setVisibility(View.GONE);
        }else{
            btnLogin.setVisibility(View.GONE);
            btnLogOut.setVisibility(View.VISIBLE);
        }
    }

    private void castComponent() {
        setProgressbar();
        header_profile = findViewById(R.id.header_profile);
        btnHistoryPair = findViewById(R.id.btnHistoryPair);
        btnComment = findViewById(R.id.btnComment);
        btnComment.setOnClickListener(this);
        btnLogin = findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(this);
        btnLogOut = findViewById(R.id.btnLogOut);
        btnLogOut.setOnClickListener(this);

        // The default of false means a missing IsAdmin key counts as a non-admin user, so both
        // buttons stay visible.
        if(prefs.getBoolean("IsAdmin",false)){
            btnHistoryPair.setVisibility(View.GONE);
            btnComment.setVisibility(View.GONE);
        }else{
            btnHistoryPair.setVisibility(View.VISIBLE);
            btnComment.setVisibility(View.VISIBLE);
        }

        // Height is half of the inherited Width, giving a 2:1 header; for a Width of 1080 the
        // header is 1080 by 540.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Width, Width/2);
        header_profile.setLayoutParams(params);




    }

    /**
     * A new Dialog is built on each call and kept in dialogLogout so the button listeners can
     * dismiss it.
     */
    public void showDialogLogOut(){

        dialogLogout=new Dialog(this, R.style.dialogFadeStyle);
        dialogLogout.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogLogout.setContentView(R.layout.dialog_logout);
        // A transparent window background lets the shape drawn by dialog_logout show without the
        // default dialog frame.
        dialogLogout.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialogLogout.setCanceledOnTouchOutside(true);
        dialogLogout.setCancelable(true);


        LinearLayout btn_left=dialogLogout.findViewById(R.id.btn_left);
        LinearLayout btn_right=dialogLogout.findViewById(R.id.btn_right);

        // btn_left only dismisses the dialog; btn_right dismisses it and then starts the logout
        // request.
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogLogout.dismiss();
            }
        });

        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogLogout.dismiss();
                logOutAcount();
            }
        });


        dialogLogout.show();
    }

    @Override
    public void onClick(View view) {
        // Only the three buttons registered in castComponent reach here; btnHistoryPair gets no
        // listener, so it is never handled.
        switch (view.getId()){
            case R.id.btnComment:
                Intent intent = new Intent(ProfileActivity.this, CommentActivity.class);
                startActivity(intent);
                break;
            case R.id.btnLogin:
                Intent intentLogin = new Intent(ProfileActivity.this, LoginActivity.class);
                startActivity(intentLogin);
                break;
            case R.id.btnLogOut:
                showDialogLogOut();
                break;
        }
    }

    private void setProgressbar() {
        spProgressbar = new SpProgressbar(ProfileActivity.this);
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

        spProgressbar.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    spProgressbar.dismiss();
                    ProfileActivity.this.onBackPressed();
                }
                return true;
            }
        });

    }

    /**
     * Sends the inherited UserId to the server while the blocking progress dialog is shown; the
     * session is cleared only after a successful reply.
     */
    public void logOutAcount() {
        LogOutRequest logOutRequest = new LogOutRequest();
        logOutRequest.setUserId(UserId);
        spProgressbar.show();

        UserService service = new UserService(ProfileActivity.this);
        service.logOut(logOutRequest, new IApiResult<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response, boolean isSuccessful) {
                spProgressbar.dismiss();
                if (isSuccessful) {

                    // clear() removes every entry in the editor's preferences file once apply()
                    // runs, including the IsAdmin flag read in castComponent.
                    editor.clear();
                    editor.apply();
                    // The existing home screen is finished before a new one starts, so the back
                    // stack ends with a single HomeActivity and this profile screen gone.
                    HomeActivity.activity.finish();
                    Intent intent = new Intent(ProfileActivity.this, HomeActivity.class);
                    startActivity(intent);
                    finish();

                }
            }

            // On failure or no connection the dialog is dismissed and preferences stay unchanged,
            // so the user remains signed in.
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
