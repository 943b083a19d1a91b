/*
 * Shows overall Quran reading progress and lets the user ask the server for a reading assignment,
 * either a page or a joze. On opening, getQuranInfo shows the blocking SpProgressbar dialog and
 * reveals LatoutMain only when the response carries a result. RequestToaddQuran uses the inline
 * ProgressLoad spinner instead. It hides LayoutMy while waiting, then refreshes the totals and
 * shows the assigned part, plus a page image loaded with Glide for page requests. Unlike the other
 * screens here it extends AppCompatActivity directly, so it uses no inherited preferences or user
 * id.
 */
package ir.belrotec.hosseinyeghatlegah.Activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import ir.belrotec.hosseinyeghatlegah.NetWork.models.Result.AddQuranResult;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.Result.GetQuranInfoResult;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.request.AddQuranRequest;
import ir.belrotec.hosseinyeghatlegah.NetWork.services.IApiResult;
import ir.belrotec.hosseinyeghatlegah.NetWork.services.UserService;
import ir.belrotec.hosseinyeghatlegah.R;

import retrofit2.Call;
import retrofit2.Response;

import tormelia.ir.splibrary.customProgressbar.SpProgressbar;

public class QuranActivity extends AppCompatActivity {

    RelativeLayout btn_back,LatoutMain;
    SpProgressbar spProgressbar;
    ProgressBar ProgressQuran,ProgressLoad;
    TextView txtNumAll, txtMyPart;
    ImageView imgPage;
    LinearLayout LayoutMy,btnPage, btnJoze;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quran);

        btn_back = findViewById(R.id.btn_back);
        LatoutMain = findViewById(R.id.LatoutMain);
        // The main panel stays hidden until getQuranInfo succeeds with a result; the failure paths
        // hide it again.
        LatoutMain.setVisibility(View.GONE);
        txtMyPart = findViewById(R.id.txtMyPart);
        txtNumAll = findViewById(R.id.txtNumAll);
        imgPage = findViewById(R.id.imgPage);
        ProgressQuran = findViewById(R.id.ProgressQuran);
        ProgressLoad = findViewById(R.id.ProgressLoad);
        ProgressLoad.setVisibility(View.GONE);
        LayoutMy = findViewById(R.id.LayoutMy);
        // The assignment panel and its spinner both start hidden and are toggled only by
        // RequestToaddQuran.
        LayoutMy.setVisibility(View.GONE);

        // The dialog must exist before getQuranInfo calls show() on it.
        setProgressbar();
        btnPage = findViewById(R.id.btnPage);
        btnJoze = findViewById(R.id.btnJoze);

        getQuranInfo();

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QuranActivity.this.onBackPressed();
            }
        });

        btnJoze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type strings "JOZE" and "PAGE" sent here are also compared in the response
                // callback, so both places must use the same text.
                RequestToaddQuran("JOZE");
            }
        });

        btnPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RequestToaddQuran("PAGE");
            }
        });
    }





    public void getQuranInfo() {
        spProgressbar.show();

        UserService service = new UserService(QuranActivity.this);
        service.getQuranInfo(new IApiResult<GetQuranInfoResult>() {
            @Override
            public void onResponse(Call<GetQuranInfoResult> call, Response<GetQuranInfoResult> response, boolean isSuccessful) {
                spProgressbar.dismiss();
                if (isSuccessful) {
                    if (response.body().getQuranResult() != null ){
                        LatoutMain.setVisibility(View.VISIBLE);
                        // Concatenating with an empty string turns the numeric count into text for
                        // setText.
                        txtNumAll.setText(""+response.body().getQuranResult().getQuranReading());
                        // The int cast drops any fraction, so a percent of 42.9 shows as 42 when
                        // the value is fractional.
                        ProgressQuran.setProgress((int) response.body().getQuranResult().getPercent());
                    }
                }
            }

            @Override
            public void onFailure() {

                spProgressbar.dismiss();
                LatoutMain.setVisibility(View.GONE);

            }

            @Override
            public void unableToConnection() {
                spProgressbar.dismiss();
                LatoutMain.setVisibility(View.GONE);

            }
        });

    }


    /**
     * type is final so the anonymous callback can read it to choose how to display the assignment.
     */
    public void RequestToaddQuran(final String type){
        AddQuranRequest addQuranRequest = new AddQuranRequest();
        addQuranRequest.setType(type);
        // This request shows only the inline spinner and no blocking dialog, so the page and joze
        // buttons stay clickable while it runs.
        LayoutMy.setVisibility(View.GONE);
        ProgressLoad.setVisibility(View.VISIBLE);
        UserService service = new UserService(QuranActivity.this);
        service.addQuran(addQuranRequest, new IApiResult<AddQuranResult>() {
            @Override
            public void onResponse(Call<AddQuranResult> call, Response<AddQuranResult> response, boolean isSuccessful) {
                ProgressLoad.setVisibility(View.GONE);
                // isDestroyed() skips all view updates when the screen was destroyed before the
                // response arrived.
                if (isSuccessful && !isDestroyed()) {
                    // LayoutMy becomes visible on any success, even when getQuranResult() is null or empty.
                    LayoutMy.setVisibility(View.VISIBLE);
                    if (response.body().getQuranResult() != null && !response.body().getQuranResult().isEmpty()){
                        // Only the first element of each returned list is read.
                        txtNumAll.setText(""+response.body().getQuranResult().get(0).getQuranReading());
                        ProgressQuran.setProgress((int) response.body().getQuranResult().get(0).getPercent());
                        // The assignment is shown only when the user list holds one.
                        boolean hasUser = response.body().getQuranUser() != null && !response.body().getQuranUser().isEmpty();
                        // For PAGE the page number is shown and its image is loaded; for JOZE the
                        // joze number is shown. Without a user entry, txtMyPart keeps whatever
                        // text it had before.
                        if (hasUser && type.equals("PAGE")){
                            txtMyPart.setText(" قرائت صفحه "+response.body().getQuranUser().get(0).getNumberPage()+" قرآن کریم ");
                            imgPage.setVisibility(View.VISIBLE);
                            Glide.with(QuranActivity.this).load(response.body().getQuranUser().get(0).getImageUrl()).into(imgPage);
                        }else if (hasUser && type.equals("JOZE")){
                            txtMyPart.setText(" قرائت جزء "+response.body().getQuranUser().get(0).getJoze()+" قرآن کریم ");
                            // Hides an image left over from an earlier page request.
                            imgPage.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure() {
                // On failure or no connection, LayoutMy stays hidden because it was hidden before
                // the request.
                ProgressLoad.setVisibility(View.GONE);

            }

            @Override
            public void unableToConnection() {
                ProgressLoad.setVisibility(View.GONE);
            }
        });
    }

    private void setProgressbar() {
        spProgressbar = new SpProgressbar(QuranActivity.this);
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
                    QuranActivity.this.onBackPressed();
                }
                return true;
            }
        });

    }
}
