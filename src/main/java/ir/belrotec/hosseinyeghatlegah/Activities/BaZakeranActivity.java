/*
 * Shows a vertical list of items fetched from the server and, above it, a full-size overlay for
 * one item's image. onCreate binds the views, starts in the home state and calls getBaZakeran.
 * getBaZakeran shows a progress dialog and, on a non-empty answer, stores the items in list and
 * hands them to the adapter. onPhotoSelected reads list by position and switches to the detail
 * state. statePage is shared by setState and onBackPressed, so back first closes the overlay and
 * only then leaves the screen.
 */
package ir.belrotec.hosseinyeghatlegah.Activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import ir.belrotec.hosseinyeghatlegah.NetWork.models.Result.GetBaZakeranResult;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.BaZakeran;
import ir.belrotec.hosseinyeghatlegah.NetWork.services.IApiResult;
import ir.belrotec.hosseinyeghatlegah.NetWork.services.UserService;
import ir.belrotec.hosseinyeghatlegah.R;
import ir.belrotec.hosseinyeghatlegah.Recyclerview.BaZakeranAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import tormelia.ir.splibrary.customProgressbar.SpProgressbar;

public class BaZakeranActivity extends AppCompatActivity {
    RelativeLayout btn_back;
    RelativeLayout btn_close_Image;
    RelativeLayout ImageDetail;
    ImageView ImageBig;
    RelativeLayout feak;
    RecyclerView recy;
    /**
     * Empty until a non-empty answer arrives. onPhotoSelected indexes it, so it has to hold the
     * same items, in the same order, as the adapter shows.
     */
    List<BaZakeran> list = new ArrayList<>();
    SpProgressbar spProgressbar;

    /**
     * Holds STATE_HOME or STATE_DETAIL as last set by setState; onBackPressed branches on it.
     */
    int statePage;
    private static final int STATE_HOME = 10;
    private static final int STATE_DETAIL = 11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ba_zakeran);
        // Must run before getBaZakeran, which calls show on the dialog built here.
        setProgressbar();
        btn_back = findViewById(R.id.btn_back);
        btn_close_Image = findViewById(R.id.btn_close_Image);
        ImageBig = findViewById(R.id.ImageBig);
        ImageDetail = findViewById(R.id.ImageDetail);
        feak = findViewById(R.id.feak);
        recy = findViewById(R.id.recy);


        recy.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Hides the overlay and sets statePage before the first back press can read it.
        setState(STATE_HOME);
        getBaZakeran();


        btn_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Routed through onBackPressed so the current state decides whether the screen
                // closes.
                onBackPressed();

            }
        });


        btn_close_Image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Also goes through onBackPressed; in the detail state that only hides the
                // overlay.
                onBackPressed();
            }
        });

        // Swallows clicks so they don't reach the views behind the image overlay
        feak.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });
    }

    /**
     * Switches to the detail state before the image loads, so the overlay appears at once and
     * fills in when Glide finishes. position must be a valid index into list: with three stored
     * items, 0 to 2 work and 3 throws IndexOutOfBoundsException.
     */
    public void onPhotoSelected(int position) {


        setState(STATE_DETAIL);
        String url = list.get(position).getImageUrl();
        // Both caches are skipped, so every open downloads the image again.
        Glide.with(this)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(ImageBig);


    }

    /**
     * Always hides the overlay first and shows it only for STATE_DETAIL; any other value leaves it
     * hidden.
     */
    public void setState(int state) {

        statePage = state;
        ImageDetail.setVisibility(View.GONE);

        if (state == STATE_DETAIL) {
            ImageDetail.setVisibility(View.VISIBLE);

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
        // Back on the dialog dismisses it and then runs onBackPressed; while loading, statePage is
        // home, so the screen closes. Returning true for every key consumes the dialog's own key
        // handling.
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
     * The dialog is dismissed in every callback. Only a successful answer with a non-null,
     * non-empty list replaces list and sets the adapter; otherwise the recycler keeps no adapter
     * and list stays empty.
     */
    public void getBaZakeran() {
        spProgressbar.show();
        new UserService(this).getBaZakeran(new IApiResult<GetBaZakeranResult>() {
            @Override
            public void onResponse(Call<GetBaZakeranResult> call, Response<GetBaZakeranResult> response, boolean success) {
                spProgressbar.dismiss();
                if (success) {
                    // Relies on body() being non-null whenever success is true.
                    if (response.body().getBaZakeran() != null) {
                        if (response.body().getBaZakeran().size() > 0) {
                            // list and the adapter both take getBaZakeran from the same body, so a
                            // position in one is the same item in the other.
                            list = response.body().getBaZakeran();
                            recy.setAdapter(new BaZakeranAdapter(BaZakeranActivity.this, response.body().getBaZakeran()));

                        }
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

    @Override
    public void onBackPressed() {

        // In the detail state, back only hides the overlay; both other branches finish the screen
        // normally.
        if (this.statePage == STATE_DETAIL) {
            setState(STATE_HOME);
        } else if (this.statePage == STATE_HOME) {
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }

    }
}
