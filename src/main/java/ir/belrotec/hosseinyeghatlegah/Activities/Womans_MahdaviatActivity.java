/*
 * Hosts two sign-up sections in one activity: a women's section with class registration and
 * cooperation forms, and a Mahdaviat course registration. The "STATE" intent extra picks the
 * section, and pages are switched by CardView visibility. castComponent binds the views, builds
 * the progress dialog and a fresh Mahdaviat request, and reads the intent extras, so it must run
 * before onCreate chooses the first page. Clicks go through onClick, which checks a stored login
 * flag before any submission. Each submission validates its form, shows the shared progress
 * dialog, sends the request through UserService and clears the form only when the callback reports
 * success.
 */
package ir.belrotec.hosseinyeghatlegah.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import ir.belrotec.hosseinyeghatlegah.MainActivity;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.Result.Result;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.Clas;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.request.CooperationWomanRequest;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.request.RegisterMahdaviatRequest;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.request.RegisterWomanRequest;
import ir.belrotec.hosseinyeghatlegah.NetWork.services.IApiResult;
import ir.belrotec.hosseinyeghatlegah.NetWork.services.UserService;
import ir.belrotec.hosseinyeghatlegah.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import tormelia.ir.splibrary.customProgressbar.SpProgressbar;

/**
 * Implements View.OnClickListener so that one onClick method can handle every button registered in
 * castComponent.
 */
public class Womans_MahdaviatActivity extends MainActivity implements View.OnClickListener {

    // region Cast Component
    RelativeLayout btn_W_RegisterStudent, btn_W_Hamkari,btn_W_Request_Register,btn_W_Request_Hamkari,btn_M_RequestRegister,
            btn_back;

    /**
     * Shows the "TITLE" intent extra, which castComponent sets.
     */
    TextView txtTitle;

    // endregion

    // region page_Woman
    CardView page_Main_Woman,page_Register_Woman,page_Hamkari_Woman,page_Main_Mahdaviat;

    /**
     * RegisterWomen maps the six class boxes to Clas ids "1" to "6" and the two conference boxes
     * to ids "7" and "8".
     */
    CheckBox
            CH_ClassWoman1,CH_ClassWoman2,CH_ClassWoman3,CH_ClassWoman4,CH_ClassWoman5,CH_ClassWoman6,
            CH_ConferanceWoman1,CH_ConferanceWoman2;

    /**
     * The first field belongs to the registration form and the other three to the cooperation
     * form. Each form validates its fields separately.
     */
    EditText
            edt_W_Name_Register,edt_W_Name_Hamkari,edt_W_Skill_Hamkari,edt_W_NumberPhone_Hamkari;

    // endregion

    // region page_Mahdaviat
    RadioButton RBtn_Mahdaviat1,RBtn_Mahdaviat2,RBtn_Mahdaviat3,RBtn_Mahdaviat4,RBtn_Mahdaviat5;

    // endregion

    //region Variable

    int StateMain;

    /**
     * Holds the page that setState last showed. Only setState writes it, and onBackPressed reads
     * it to decide between returning to the women's main page and leaving the activity.
     */
    int statePage;
    /**
     * The women's pages use values in the 10s and the Mahdaviat page uses 20. These values are
     * kept apart from STATE_W and STATE_M, which describe the intent extra, not a page.
     */
    private static final int STATE_W_MAIN = 10;
    private static final int STATE_W_HAMKARI = 11;
    private static final int STATE_W_REGISTER = 12;


    /**
     * This is the only Mahdaviat page. Back from it always leaves the activity.
     */
    private static final int STATE_M_MAIN = 20;

    /**
     * These values are compared with StateMain, the "STATE" intent extra. Any value other than
     * STATE_W, including the default 0, opens the Mahdaviat section.
     */
    private static final int STATE_W = 1;
    private static final int STATE_M = 2;

    /**
     * One dialog is shared by all three submissions. Each submission shows it before sending, and
     * all three callbacks (success, failure and no connection) dismiss it.
     */
    SpProgressbar spProgressbar;
    /**
     * Collects the course choice as the radio buttons change. registerMahdaviat sends this same
     * object and replaces it after a successful request.
     */
    RegisterMahdaviatRequest mahdaviatRequest;

    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_womans__mahdaviat);

        //Connect and Cast Components
        castComponent();

        // StateMain was filled from the intent inside castComponent just above. For example, with
        // no "STATE" extra, getIntExtra returns 0, the test fails and the Mahdaviat page is shown.
        if(StateMain==STATE_W)
        {
            setState(STATE_W_MAIN);
        }
        else
        {
            setState(STATE_M_MAIN);
        }

    }

    //region Mahdaviat
    private void changeRBtn_Mahdaviat()
    {
        // Each listener writes only when its button becomes checked, so unchecking a button leaves
        // the earlier id and name in place. The ids "1" to "5" follow the button order.
        RBtn_Mahdaviat1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    mahdaviatRequest.setCourceId("1");
                    mahdaviatRequest.setCourceName("ثبت نام ترم اول (کتاب نگین آفرینش 1)");
                }
            }
        });

        RBtn_Mahdaviat2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    mahdaviatRequest.setCourceId("2");
                    mahdaviatRequest.setCourceName("ثبت نام ترم دوم (کتاب نگین آفرینش 2)");
                }
            }
        });

        RBtn_Mahdaviat3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    mahdaviatRequest.setCourceId("3");
                    mahdaviatRequest.setCourceName("ثبت نام ترم سوم (امام مهدی (علیه السلام) در قرآن)");
                }
            }
        });

        RBtn_Mahdaviat4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    mahdaviatRequest.setCourceId("4");
                    mahdaviatRequest.setCourceName("ثبت نام نوجوانان مهدوی (ویژه دختران)");
                }
            }
        });

        RBtn_Mahdaviat5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    mahdaviatRequest.setCourceId("5");
                    mahdaviatRequest.setCourceName("ثبت نام جهت شرکت در همایش های مهدوی");
                }
            }
        });
    }

    //endregion

    //region ِWoman

    private void RegisterWomen()
    {
        // Collects one Clas per ticked box. For example, ticking class 2 and the first conference
        // gives [("2", …), ("7", …)].
        List<Clas> clasList = new ArrayList<>();

        //Check For Name
        if(edt_W_Name_Register.getText().toString().isEmpty())
        {
            // The name check runs first, so an empty name is reported even if no box is ticked.
            Toast.makeText(this, "نام و نام خانوادگی را وارد کنید", Toast.LENGTH_SHORT).show();
            return;
        }

        //Check For Clas
        if(CH_ClassWoman1.isChecked())
        clasList.add(new Clas("1","کلاس کامپیوتر"));

        if(CH_ClassWoman2.isChecked())
            clasList.add(new Clas("2","کلاس سواد رسانه ای"));

        if(CH_ClassWoman3.isChecked())
            clasList.add(new Clas("3","کلاس آموزش احکام"));

        if(CH_ClassWoman4.isChecked())
            clasList.add(new Clas("4","کلاس تدریس زبان"));

        if(CH_ClassWoman5.isChecked())
            clasList.add(new Clas("5","کلاس آموزش تجوید قرآن"));

        if(CH_ClassWoman6.isChecked())
            clasList.add(new Clas("6","کلاس خیاطی"));

        //Check For Conferance
        if(CH_ConferanceWoman1.isChecked())
            clasList.add(new Clas("7","شرکت در همایش ها با موضوع تربیت فرزند"));

        if(CH_ConferanceWoman2.isChecked())
            clasList.add(new Clas("8","شرکت در همایش ها با موضوع آیین همسرداری"));

        //Check For Load
        if (clasList.size()<=0)
        {
            // An empty list means no box was ticked. The method stops before anything is sent or
            // the progress dialog is shown.
            Toast.makeText(this, "حداقل یک کلاس را انتخاب کنید", Toast.LENGTH_SHORT).show();
            return;
        }


        // UserId is not declared here, so it comes from MainActivity. The name is read again from
        // the field instead of being cached after the check.
        RegisterWomanRequest request = new RegisterWomanRequest();
        request.setUserId(UserId);
        request.setClass_(clasList);
        request.setNameLastName(edt_W_Name_Register.getText().toString());

        // Shown only after validation passes. Every callback below dismisses it, so the dialog
        // never stays open after a reply.
        spProgressbar.show();

        new UserService(this).registerWoman(request, new IApiResult<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response, boolean isSuccess) {
                spProgressbar.dismiss();
                // On a response that is not successful, the boxes and the name are left as they
                // are, so the user can retry without re-entering them.
                if (isSuccess)
                {
                    CH_ClassWoman1.setChecked(false);CH_ClassWoman2.setChecked(false);
                    CH_ClassWoman3.setChecked(false);CH_ClassWoman4.setChecked(false);
                    CH_ClassWoman5.setChecked(false);CH_ClassWoman6.setChecked(false);
                    CH_ConferanceWoman1.setChecked(false);CH_ConferanceWoman2.setChecked(false);
                    edt_W_Name_Register.setText("");

                    Toast.makeText(Womans_MahdaviatActivity.this, "باموفقیت انجام شد", Toast.LENGTH_SHORT).show();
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
     * Checks are done one at a time in field order, and only the first failing check shows a
     * message.
     */
    private void cooperationWoman()
    {
        //Check For Name
        if(edt_W_Name_Hamkari.getText().toString().isEmpty())
        {
            Toast.makeText(this, "نام و نام خانوادگی را وارد کنید", Toast.LENGTH_SHORT).show();
            return;
        }

        if(edt_W_Skill_Hamkari.getText().toString().isEmpty())
        {
            Toast.makeText(this, "مهارت خود را وارد کنید", Toast.LENGTH_SHORT).show();
            return;
        }

        if(edt_W_NumberPhone_Hamkari.getText().toString().isEmpty())
        {
            Toast.makeText(this, "شماره تلفن را وارد کنید", Toast.LENGTH_SHORT).show();
            return;
        }

        // The length is counted on the raw text, so 8 to 11 characters pass. For example,
        // "1234567" (7) is rejected here and "09123456789" (11) passes the next check.
        if(edt_W_NumberPhone_Hamkari.getText().toString().length()<8)
        {
            Toast.makeText(this, "تلفن ثابت را با کد شهر وارد کنید", Toast.LENGTH_SHORT).show();
            return;
        }

        if(edt_W_NumberPhone_Hamkari.getText().toString().length()>11)
        {
            Toast.makeText(this, "شماره تلفن را درست وارد کنید", Toast.LENGTH_SHORT).show();
            return;
        }

        // Built only after all five checks pass, using the same field text that was validated.
        CooperationWomanRequest request = new CooperationWomanRequest();
        request.setNameLastName(edt_W_Name_Hamkari.getText().toString());
        request.setUserId(UserId);
        request.setSkill(edt_W_Skill_Hamkari.getText().toString());
        request.setPhoneNumber(edt_W_NumberPhone_Hamkari.getText().toString());

        spProgressbar.show();

        new UserService(this).cooperationWoman(request, new IApiResult<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response, boolean isSuccess) {

                // Clearing the three fields happens only on success. A failed response keeps the
                // input.
                spProgressbar.dismiss();

                if (isSuccess)
                {
                    edt_W_Name_Hamkari.setText("");
                    edt_W_Skill_Hamkari.setText("");
                    edt_W_NumberPhone_Hamkari.setText("");

                    Toast.makeText(Womans_MahdaviatActivity.this, "باموفقیت انجام شد", Toast.LENGTH_SHORT).show();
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

    //endregion

    //region Mahdaviat
    private void registerMahdaviat()
    {
        // The user id is set on every attempt, before validation, so it is always current when the
        // request is sent.
        mahdaviatRequest.setUserId(UserId);

        // The request is replaced after each success, so this check rejects a submission until a
        // radio button has been checked since the last reset.
        if(mahdaviatRequest.getCourceId()==null)
        {
            Toast.makeText(this, "حداقل یک دوره را انتخاب نمایید", Toast.LENGTH_SHORT).show();
            return;
        }

        spProgressbar.show();

        new UserService(this).registerMahdaviat(mahdaviatRequest, new IApiResult<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response, boolean isSuccess) {
                spProgressbar.dismiss();

                if (isSuccess)
                {
                    // The new request is created before the buttons are unchecked. Unchecking
                    // fires the listeners with isChecked false, and those do nothing, so the new
                    // object stays without a course.
                    mahdaviatRequest = new RegisterMahdaviatRequest();
                    RBtn_Mahdaviat1.setChecked(false);
                    RBtn_Mahdaviat2.setChecked(false);
                    RBtn_Mahdaviat3.setChecked(false);
                    RBtn_Mahdaviat4.setChecked(false);
                    RBtn_Mahdaviat5.setChecked(false);

                    Toast.makeText(Womans_MahdaviatActivity.this, "باموفقیت انجام شد", Toast.LENGTH_SHORT).show();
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

    //endregion

    //region Cast
    private void castComponent() {

        //SetUp Progressbar
        setProgressbar();

        // Created before changeRBtn_Mahdaviat registers the listeners that write into it.
        mahdaviatRequest = new RegisterMahdaviatRequest();

        //Cast Component
        page_Main_Woman = findViewById(R.id.page_Main_Woman);
        CH_ClassWoman6 = findViewById(R.id.CH_ClassWoman6);
        CH_ClassWoman5 = findViewById(R.id.CH_ClassWoman5);
        CH_ClassWoman4 = findViewById(R.id.CH_ClassWoman4);
        CH_ClassWoman3 = findViewById(R.id.CH_ClassWoman3);
        CH_ClassWoman2 = findViewById(R.id.CH_ClassWoman2);
        CH_ClassWoman1 = findViewById(R.id.CH_ClassWoman1);

        RBtn_Mahdaviat1 = findViewById(R.id.RBtn_Mahdaviat1);
        RBtn_Mahdaviat2 = findViewById(R.id.RBtn_Mahdaviat2);
        RBtn_Mahdaviat3 = findViewById(R.id.RBtn_Mahdaviat3);
        RBtn_Mahdaviat4 = findViewById(R.id.RBtn_Mahdaviat4);
        RBtn_Mahdaviat5 = findViewById(R.id.RBtn_Mahdaviat5);

        CH_ConferanceWoman1 = findViewById(R.id.CH_ConferanceWoman1);
        CH_ConferanceWoman2 = findViewById(R.id.CH_ConferanceWoman2);

        edt_W_Name_Register = findViewById(R.id.edt_W_Name_Register);
        edt_W_Name_Hamkari = findViewById(R.id.edt_W_Name_Hamkari);
        edt_W_Skill_Hamkari = findViewById(R.id.edt_W_Skill_Hamkari);
        edt_W_NumberPhone_Hamkari = findViewById(R.id.edt_W_NumberPhone_Hamkari);

        page_Main_Mahdaviat = findViewById(R.id.page_Main_Mahdaviat);
        page_Register_Woman = findViewById(R.id.page_Register_Woman);
        page_Hamkari_Woman = findViewById(R.id.page_Hamkari_Woman);

        btn_W_RegisterStudent = findViewById(R.id.btn_W_RegisterStudent);
        btn_W_Request_Register = findViewById(R.id.btn_W_Request_Register);
        btn_W_Request_Hamkari = findViewById(R.id.btn_W_Request_Hamkari);
        // Every click target registered here sends its clicks to the same onClick method, which
        // switches on the view id.
        btn_M_RequestRegister = findViewById(R.id.btn_M_RequestRegister);btn_M_RequestRegister.setOnClickListener(this::onClick);
        btn_W_Request_Hamkari.setOnClickListener(this::onClick);

        btn_W_RegisterStudent.setOnClickListener(this::onClick);
        btn_W_Request_Register.setOnClickListener(this::onClick);
        btn_W_Hamkari = findViewById(R.id.btn_W_Hamkari);btn_W_Hamkari.setOnClickListener(this::onClick);
        btn_back = findViewById(R.id.btn_back);btn_back.setOnClickListener(this::onClick);
        txtTitle = findViewById(R.id.txtTitle);

        // StateMain must be read here, before onCreate tests it. The extra defaults to 0 when it
        // is missing.
        Intent intent = getIntent();

        txtTitle.setText(intent.getStringExtra("TITLE"));
        StateMain = intent.getIntExtra("STATE",0);

        // Listeners are attached after mahdaviatRequest exists, so a check event always has an
        // object to write to.
        changeRBtn_Mahdaviat();
    }
    //endregion

    //region OnClick

    @Override
    public void onClick(View view) {
        // Navigation buttons only call setState. The three request buttons submit a form.
        switch (view.getId())
        {
            case R.id.btn_back:
                onBackPressed();
                break;

            case R.id.btn_W_RegisterStudent:
                setState(STATE_W_REGISTER);
                break;

            case R.id.btn_W_Request_Register:
                // The stored "IsLogin" flag defaults to false when absent. A user who never logged
                // in gets the message, and no request is built.
                if(prefs.getBoolean("IsLogin",false))
                    RegisterWomen();
                else
                    Toast.makeText(this, "برای ثبت نام باید ابتدا وارد حساب کاربری خود شوید", Toast.LENGTH_SHORT).show();
                break;

            case R.id.btn_W_Hamkari:
                setState(STATE_W_HAMKARI);
                break;

            case R.id.btn_W_Request_Hamkari:
                if(prefs.getBoolean("IsLogin",false))
                    cooperationWoman();
                else
                    Toast.makeText(this, "برای ثبت نام باید ابتدا وارد حساب کاربری خود شوید", Toast.LENGTH_SHORT).show();
                break;

            case R.id.btn_M_RequestRegister:
                if(prefs.getBoolean("IsLogin",false))
                    registerMahdaviat();
                else
                    Toast.makeText(this, "برای ثبت نام باید ابتدا وارد حساب کاربری خود شوید", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    //endregion

    //region SetState

    private void setState(int State)
    {
        // All four pages are hidden first, so at most one is visible after the switch below.
        page_Main_Woman.setVisibility(View.GONE);
        page_Hamkari_Woman.setVisibility(View.GONE);
        page_Register_Woman.setVisibility(View.GONE);

        page_Main_Mahdaviat.setVisibility(View.GONE);

        // A value with no matching case leaves every page hidden and statePage unchanged.
        switch (State)
        {
            //Woman
            case STATE_W_MAIN:
                statePage = STATE_W_MAIN;
                page_Main_Woman.setVisibility(View.VISIBLE);
                break;

            case STATE_W_HAMKARI:
                statePage = STATE_W_HAMKARI;
                page_Hamkari_Woman.setVisibility(View.VISIBLE);
                break;

            case STATE_W_REGISTER:
                statePage = STATE_W_REGISTER;
                page_Register_Woman.setVisibility(View.VISIBLE);
                break;

            //Mahdaviat
            case STATE_M_MAIN:
                statePage = STATE_M_MAIN;
                page_Main_Mahdaviat.setVisibility(View.VISIBLE);
                break;
        }

    }

    //endregion

    //region Progressbar
    private void setProgressbar()
    {
        // Built once per activity and reused by every submission.
        spProgressbar = new SpProgressbar(this);
        spProgressbar
                // Set percent (degree) arc drawn
                .setArcPercent(30)
                // Set background color of default layer
                .setColorBackground(R.color.colorWhite)
                // Set dot arc
                .setDot(true)
                // Set background color of default layer
                .setColorBackground(R.color.colorWhite)
                // Set customized images
                .setImage(R.drawable.logo_none)
                // Set size
                .setSize(100)
                // Set stroke width dp
                .setStrokeWidth(4)
                // Set stroke color
                .setColorStroke(R.color.colorPrimary)
                // Set padding image
                .setPadingImage(10)
                // Set progressbar out
                .setProgressbarOut(true)
                // Set margin progressbar out
                .setMarginPrgressbarOut(2)
                .setCancelableDialog(true)
                .setCanceledOnTouchOutsideDialog(false);


        // Back on the dialog both closes it and runs the activity's back handling. From a women's
        // sub-page this moves to the women's main page, otherwise it leaves the activity.
        spProgressbar.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    spProgressbar.dismiss();
                    onBackPressed();
                }
                // Returning true for every key means the dialog consumes all key events, including
                // keys other than back.
                return true;
            }
        });
    }

    //endregion

    //region OnBackPressed

    @Override
    public void onBackPressed() {
        // Both women's sub-pages return to the women's main page. The women's main page and the
        // Mahdaviat page fall through to the default back behaviour.
        if(statePage==STATE_W_HAMKARI)
            setState(STATE_W_MAIN);
        else if(statePage==STATE_W_REGISTER)
            setState(STATE_W_MAIN);
        else
        super.onBackPressed();
    }

    //endregion

}
