/*
 * Fetches one news item by the slug from the "I_slug" extra and shows its title, creation time,
 * text and image. The four content views start hidden. getDetail shows a progress dialog and, on
 * success, makes them visible, then hides each one whose field in the first returned item is null.
 * A failed answer, a failure or no connection each hide everything except the body, which shows an
 * error text instead.
 */
package ir.belrotec.hosseinyeghatlegah.Activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import ir.belrotec.hosseinyeghatlegah.NetWork.models.Result.GetNewsDetailResult;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.request.GetNewsDetailRequest;
import ir.belrotec.hosseinyeghatlegah.NetWork.services.IApiResult;
import ir.belrotec.hosseinyeghatlegah.NetWork.services.UserService;
import ir.belrotec.hosseinyeghatlegah.R;

import retrofit2.Call;
import retrofit2.Response;

import tormelia.ir.splibrary.customProgressbar.SpProgressbar;

public class DetailNewsActivity extends AppCompatActivity {
    TextView txtBody;
    TextView txtTitle;
    TextView txtTime;
    TextView txtTitleTolbar;
    RelativeLayout btn_back;
    ImageView img;
    /**
     * Prefixed to the image path from the server to form the address Glide loads. No separator is
     * added, so a path of "/a.jpg" becomes this value followed directly by "/a.jpg".
     */
    public static final String BASE_URL_RAW = "http://news-site.example";
    CardView cardimage;

    SpProgressbar spProgressbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_part);

        // Built before getDetail, which shows it.
        setProgressbar();

        txtBody = findViewById(R.id.txtBody);
        txtTitle = findViewById(R.id.txtTitle);
        cardimage = findViewById(R.id.cardimage);
        txtTitleTolbar = findViewById(R.id.txtTitleTolbar);
        txtTime = findViewById(R.id.txtTime);
        btn_back = findViewById(R.id.btn_back);
        img = findViewById(R.id.img);


        // Kept hidden until the answer decides which views have content.
        txtTitle.setVisibility(View.GONE);
        txtTime.setVisibility(View.GONE);
        txtBody.setVisibility(View.GONE);
        cardimage.setVisibility(View.GONE);

        // A missing extra sends a null slug in the request.
        getDetail(getIntent().getStringExtra("I_slug"));

        btn_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * The dialog is dismissed in every callback. Which views end up shown depends on the callback
     * that fires and on which fields are null.
     */
    public void getDetail(String slug) {
        GetNewsDetailRequest getNewsDetailRequest = new GetNewsDetailRequest();
        getNewsDetailRequest.setSlug(slug);
        spProgressbar.show();
        new UserService(this).getNewsDetail(getNewsDetailRequest, new IApiResult<GetNewsDetailResult>() {
            @Override
            public void onResponse(Call<GetNewsDetailResult> call, Response<GetNewsDetailResult> response, boolean success) {
                spProgressbar.dismiss();
                // Back during loading closes the screen; an answer after that has nothing to show.
                if (isDestroyed()) return;
                if (success) {

                    // Everything is shown first, then hidden below field by field where a value is
                    // null. If the list is null or empty, all four stay visible with the layout's
                    // own content.
                    txtTitle.setVisibility(View.VISIBLE);
                    txtTime.setVisibility(View.VISIBLE);
                    txtBody.setVisibility(View.VISIBLE);
                    cardimage.setVisibility(View.VISIBLE);

                    if (response.body().getNewsDetail() != null) {
                        // Only the first item is used; any further items are ignored.
                        if (!response.body().getNewsDetail().isEmpty() && response.body().getNewsDetail().get(0) != null) {
                            if (response.body().getNewsDetail().get(0).getTitle() != null) {
                                txtTitle.setText(String.valueOf(response.body().getNewsDetail().get(0).getTitle()));
                            } else {
                                txtTitle.setVisibility(View.GONE);
                            }
                            if (response.body().getNewsDetail().get(0).getCreated() != null) {
                                // The creation value is shown as String.valueOf gives it, with no
                                // date formatting.
                                txtTime.setText(String.valueOf(response.body().getNewsDetail().get(0).getCreated()));
                            } else {
                                txtTime.setVisibility(View.GONE);
                            }
                            if (response.body().getNewsDetail().get(0).getText() != null) {
                                txtBody.setText(String.valueOf(response.body().getNewsDetail().get(0).getText()));
                            } else {
                                txtBody.setVisibility(View.GONE);
                            }
                            // A null image hides the whole card rather than leaving an empty image
                            // view.
                            if (response.body().getNewsDetail().get(0).getImage() != null) {

                                // Both caches are skipped, so each opening downloads the image
                                // again.
                                Glide.with(DetailNewsActivity.this)
                                        .load(BASE_URL_RAW + response.body().getNewsDetail().get(0).getImage())
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .skipMemoryCache(true)
                                        .into(img);
                            } else {

                                cardimage.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    // An unsuccessful answer gets the same display as onFailure and
                    // unableToConnection: only the body stays, holding the error text.
                    txtTitle.setVisibility(View.GONE);
                    txtTime.setVisibility(View.GONE);
                    cardimage.setVisibility(View.GONE);

                    txtBody.setText("خطا در دریافت");
                    txtBody.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure() {
                // Same error layout as an unsuccessful answer: title, time and image card hidden,
                // body showing the error text.
                spProgressbar.dismiss();
                txtTitle.setVisibility(View.GONE);
                txtTime.setVisibility(View.GONE);
                cardimage.setVisibility(View.GONE);

                txtBody.setText("خطا در دریافت");
                txtBody.setVisibility(View.VISIBLE);

            }

            @Override
            public void unableToConnection() {
                spProgressbar.dismiss();
                txtTitle.setVisibility(View.GONE);
                txtTime.setVisibility(View.GONE);
                cardimage.setVisibility(View.GONE);

                txtBody.setText("خطا در دریافت");
                txtBody.setVisibility(View.VISIBLE);

            }
        });
    }

    ///////////////////////////Progress Bar//////////////////////////////////////////////////////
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
        // Back on the dialog dismisses it and leaves through onBackPressed. Returning true
        // consumes every key on the dialog.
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
