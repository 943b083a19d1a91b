/*
 * Lists videos from the server and plays a chosen one in a detail panel over the list. The screen
 * has two states: in STATE_HOME only the list is visible, and in STATE_DETAIL the VideosDetail
 * panel with the SpHlsPlayer is shown. videoClicked is public and not called in this file; it sets
 * the player URL, starts playback and switches to the detail state. In the detail state, the back
 * button, close button and system back stop the player, force portrait and return to the list.
 * onStop also stops the player and forces portrait.
 */
package ir.belrotec.hosseinyeghatlegah.Activities;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.belrotec.hosseinyeghatlegah.MainActivity;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.Result.GetVideosResult;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.Video;
import ir.belrotec.hosseinyeghatlegah.NetWork.services.IApiResult;
import ir.belrotec.hosseinyeghatlegah.NetWork.services.UserService;
import ir.belrotec.hosseinyeghatlegah.R;
import ir.belrotec.hosseinyeghatlegah.Recyclerview.VideosAdapter;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import tormelia.ir.splibrary.customProgressbar.SpProgressbar;
import tormelia.ir.splibrary.customVideoPlayer.SpHlsPlayer;

public class VideoActivity extends MainActivity implements View.OnClickListener {

    RelativeLayout btn_back,btn_close, VideosDetail;
    SpProgressbar spProgressbar;
    RecyclerView recyListVideo;
    int statePage;
    /**
     * The two state values are only compared with each other and with statePage; all that matters
     * is that they differ.
     */
    private static final int STATE_HOME = 19;
    private static final int STATE_DETAIL = 29;
    SpHlsPlayer video_player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        castCompnent();
        getVideos();
    }

    /**
     * Detail is hidden first and shown only for STATE_DETAIL, so any other value, including
     * STATE_HOME, leaves it hidden.
     */
    private void setState(int state) {
        statePage = state;
        VideosDetail.setVisibility(View.GONE);

        switch (state) {
            case STATE_DETAIL:
                VideosDetail.setVisibility(View.VISIBLE);
                break;
        }

    }

    private void castCompnent() {
        setProgressbar();
        VideosDetail = findViewById(R.id.VideosDetail);
        recyListVideo = findViewById(R.id.recyListVideo);
        recyListVideo.setLayoutManager(new LinearLayoutManager(VideoActivity.this, RecyclerView.VERTICAL, false));
        btn_close = findViewById(R.id.btn_close);
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(VideoActivity.this);
        btn_close.setOnClickListener(this);

        video_player = findViewById(R.id.video_player);


        // Starting in STATE_HOME sets statePage, so the first back press leaves the screen.
        setState(STATE_HOME);

    }

    public void setVideo(String url){
        video_player.setUrl(url,0);
        video_player.onStart();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
            // Both buttons go through the overridden onBackPressed, so in the detail state they
            // close the player instead of leaving the screen.
            case R.id.btn_close:
                VideoActivity.this.onBackPressed();

                break;
        }
    }

    private void setProgressbar() {


        spProgressbar = new SpProgressbar(VideoActivity.this);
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
                    // This reaches the overridden onBackPressed, so a back press while loading in
                    // the detail state only returns to the list.
                    VideoActivity.this.onBackPressed();
                }
                return true;
            }
        });

    }

     public void getVideos() {
        spProgressbar.show();
        UserService service = new UserService(VideoActivity.this);
        service.getVideos(new IApiResult<GetVideosResult>() {
            @Override
            public void onResponse(Call<GetVideosResult> call, Response<GetVideosResult> response, boolean isSuccessful) {
                spProgressbar.dismiss();
                if (isSuccessful) {
                    List<Video> videoList = response.body().getVideos();
                    // The adapter is set only for a non-empty list; otherwise the list stays empty
                    // with no message.
                    if(videoList != null && videoList.size()>0) {
                        recyListVideo.setAdapter(new VideosAdapter(VideoActivity.this, videoList));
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

    public void videoClicked(String Url){
        // An empty URL shows a toast and leaves the screen in its current state without touching
        // the player.
        if (!Url.isEmpty()) {
            setVideo(Url);
            setState(STATE_DETAIL);
        }else {
            Toast.makeText(VideoActivity.this, "مشکل در پخش ویدیو", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onStop() {
        // The null check guards the case where the player view was not yet found.
        if (video_player != null)
            video_player.onStop();
        // Forcing portrait resets any orientation the player may have changed during full-screen
        // playback.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // In the detail state back only stops playback and shows the list again; the screen is
        // left only from STATE_HOME.
        if (statePage == STATE_DETAIL) {
            if (video_player != null)
                video_player.onStop();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setState(STATE_HOME);
        }else {
            super.onBackPressed();
        }

    }

}
