/*
 * Lists items fetched through UserService in a RecyclerView and plays the audio of a chosen item
 * in a detail panel. itemClicked fills that panel and stores the stream url. btnPlay then builds a
 * MediaPlayer from the url, or pauses and resumes the one it has. A Runnable, reposted through
 * mHandler every 10 ms, copies the player's position and duration into the seek bar and time
 * labels. Leaving the detail state by back, or stopping the activity, releases the player.
 * onDestroy stops the loop.
 */
package ir.belrotec.hosseinyeghatlegah.Activities;

import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import ir.belrotec.hosseinyeghatlegah.MainActivity;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.Result.GetGolchinResult;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.Golchin;
import ir.belrotec.hosseinyeghatlegah.NetWork.services.IApiResult;
import ir.belrotec.hosseinyeghatlegah.NetWork.services.UserService;
import ir.belrotec.hosseinyeghatlegah.R;
import ir.belrotec.hosseinyeghatlegah.Recyclerview.GolchinAdapter;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import tormelia.ir.splibrary.customProgressbar.SpProgressbar;

public class GolchinActivity extends MainActivity implements View.OnClickListener {

    RecyclerView recyListMusic;
    TextView txtSher, txtZaker, timeRun, timeEnd;
    SeekBar mSeekBar;
    RelativeLayout LayoutDetail, btn_back_detail, btn_back, LayoutCover;
    ImageView cover, btnPlay;
    /**
     * statePage holds STATE_HOME or STATE_DETAIL. It decides whether the detail layout is visible
     * and whether back returns to the list or leaves the activity.
     */
    private static final int STATE_HOME = 1;
    private static final int STATE_DETAIL = 2;
    int statePage;
    SpProgressbar spProgressbar;
    MediaPlayer mPlayer;
    /**
     * Set by itemClicked and read by onPlay, so it stays null until an item has been clicked.
     */
    String url;
    /**
     * Drives the repeating progress loop on the main thread. onDestroy clears its callbacks, which
     * ends the loop.
     */
    private Handler mHandler = new Handler();
    /**
     * True only after onPuse paused the current player; a resume or a new onPlay clears it. While
     * it is true, the progress loop keeps showing the paused position.
     */
    boolean ispused = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_golchin);
        castComponent();
        setState(STATE_HOME);
    }

    /**
     * Hides the detail layout first and shows it only for STATE_DETAIL, so any other value leaves
     * the list view showing.
     */
    private void setState(int STATE) {
        this.statePage = STATE;
        LayoutDetail.setVisibility(View.GONE);
        if (statePage == STATE_DETAIL) {
            LayoutDetail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the sound url and the cover url by appending the item's relative paths to the fixed
     * host. Playback does not start here; it waits for btnPlay.
     */
    public void itemClicked(Golchin golchin) {
        url = "http://media-host.example" + golchin.getSound();
        setState(STATE_DETAIL);
        txtSher.setText(golchin.getText());
        txtZaker.setText(golchin.getZaker());
        Glide.with(this).load("http://media-host.example" + golchin.getCover())
                .transition(DrawableTransitionOptions.withCrossFade()).into(cover);
    }

    private void castComponent() {
        setProgressbar();
        recyListMusic = findViewById(R.id.recyListMusic);
        txtSher = findViewById(R.id.txtSher);
        txtZaker = findViewById(R.id.txtZaker);

        timeEnd = findViewById(R.id.timeEnd);
        timeRun = findViewById(R.id.timeRun);

        mSeekBar = findViewById(R.id.mSeekBar);

        LayoutDetail = findViewById(R.id.LayoutDetail);
        btn_back_detail = findViewById(R.id.btn_back_detail);
        btn_back = findViewById(R.id.btn_back);
        LayoutCover = findViewById(R.id.LayoutCover);
        // The cover container takes the full width and a height equal to the inherited Width
        // value.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Width);
        LayoutCover.setLayoutParams(params);
        cover = findViewById(R.id.cover);

        btnPlay = findViewById(R.id.btnPlay);
        btnPlay.setOnClickListener(this::onClick);
        btn_back_detail.setOnClickListener(this::onClick);
        btn_back.setOnClickListener(this::onClick);

        recyListMusic.setLayoutManager(new LinearLayoutManager(GolchinActivity.this, RecyclerView.VERTICAL, false));
        getGolchin();

        // The Runnable runs once now on the UI thread and then reposts itself every 10 ms. It
        // refreshes the views only while a player exists and is either playing or paused.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mPlayer != null && (mPlayer.isPlaying() || ispused)) {
                    int mCurrentPosition = mPlayer.getCurrentPosition();
                    mSeekBar.setProgress(mCurrentPosition);

                    int duration = mPlayer.getDuration();
                    // The maximum is reset from the duration on every tick, so progress and max
                    // always come from the same player.
                    mSeekBar.setMax(duration);

                    timeRun.setText(getTimeString(mCurrentPosition));
                    timeEnd.setText(getTimeString(duration));

                    mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            // Only drags by the user seek the player. Progress set by the loop
                            // arrives with fromUser false, so it never feeds back into seekTo.
                            if (mPlayer != null && fromUser) {
                                mPlayer.seekTo(progress);
                            }
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    });
                }
                // Reposted on every tick, even when there is no player, until onDestroy removes
                // it.
                mHandler.postDelayed(this, 10);
            }
        });
    }

    /**
     * Formats milliseconds as HH:MM:SS with zero-padded fields. For example, 3725000 ms gives 1
     * hour, leaving 125000 ms; that gives 2 minutes, leaving 5000 ms, which is 5 seconds, so the
     * result is 01:02:05.
     */
    private String getTimeString(long millis) {
        StringBuffer buf = new StringBuffer();
        int hours = (int) (millis / (1000 * 60 * 60));
        int minutes = (int) ((millis % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) (((millis % (1000 * 60 * 60)) % (1000 * 60)) / 1000);
        buf.append(String.format("%02d", hours)).append(":").append(String.format("%02d", minutes))
                .append(":").append(String.format("%02d", seconds));

        return buf.toString();
    }

    /**
     * All three callbacks dismiss the dialog. An adapter is attached only when status is true and
     * the list is non-empty, so an empty or failed result leaves the list without an adapter.
     */
    private void getGolchin() {
        spProgressbar.show();
        UserService service = new UserService(this);
        service.getGolchin(new IApiResult<GetGolchinResult>() {
            @Override
            public void onResponse(Call<GetGolchinResult> call, Response<GetGolchinResult> response, boolean status) {
                spProgressbar.dismiss();
                if (status) {
                    List<Golchin> golchins = response.body().getMusics();
                    if (golchins != null && golchins.size() > 0) {
                        recyListMusic.setAdapter(new GolchinAdapter(GolchinActivity.this, golchins, 0));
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
     * Pauses without releasing, so a later resume continues from the same position. ispused lets
     * onClick tell a paused player from one that finished or never started.
     */
    public void onPuse() {
        mPlayer.pause();
        btnPlay.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_primary));
        ispused = true;
    }

    /**
     * Every call starts from a new MediaPlayer: it releases any previous one, sets the url as the
     * source and prepares it asynchronously.
     */
    public void onPlay() {
        btnPlay.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause_primary));

        if (mPlayer != null) {
            mPlayer.release();
        }
        ispused = false;
        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        try {
            mPlayer.setDataSource(this, Uri.parse(url));
        } catch (IllegalArgumentException e) {
            Toast.makeText(getApplicationContext(), "You might not set the URI correctly!", Toast.LENGTH_LONG).show();
        } catch (SecurityException e) {
            Toast.makeText(getApplicationContext(), "You might not set the URI correctly!", Toast.LENGTH_LONG).show();
        } catch (IllegalStateException e) {
            Toast.makeText(getApplicationContext(), "You might not set the URI correctly!", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The source is prepared off the UI thread, and playback starts only once it is ready.
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        // prepareAsync throws IllegalStateException if the player is not in the initialized state,
        // for example after setDataSource failed. The exception is caught here and shown as a
        // toast.
        try {
            mPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            Toast.makeText(getApplicationContext(), "You might not set the URI correctly!", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * btnPlay cycles through three cases. A playing player pauses, a paused one (ispused) resumes
     * at its current position, and otherwise onPlay builds a fresh player from url.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPlay: {
                if (mPlayer != null) {
                    if (mPlayer.isPlaying()) {
                        onPuse();
                    } else {
                        if (ispused) {
                            int mCurrentPosition = mPlayer.getCurrentPosition() ;
                            mPlayer.seekTo(mCurrentPosition);
                            mPlayer.start();

                            btnPlay.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause_primary));
                            ispused = false;
                        } else {
                            onPlay();
                        }
                    }
                } else {
                    onPlay();
                }
                break;
            }
            // Both back buttons go through onBackPressed, so they follow the same detail-or-leave
            // rule as the system back key.
            case R.id.btn_back:
            case R.id.btn_back_detail: {
                onBackPressed();
                break;
            }
        }
    }

    /**
     * The key listener consumes every key by returning true. On back it dismisses the dialog and
     * runs onBackPressed, so back during loading also leaves the detail view or the activity.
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

    @Override
    protected void onStop() {
        // Releases the player and resets the seek bar and play icon. Once the screen returns, play
        // must be pressed again, which builds a new player through onPlay.
        if (mPlayer != null) {
            mSeekBar.setProgress(0);
            mPlayer.stop();
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;
            btnPlay.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_primary));
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Without this, the progress Runnable would keep reposting itself after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // From the detail state, back returns to the list and tears down the player the same way
        // onStop does. From the list, it leaves the activity.
        if (statePage == STATE_DETAIL) {
            setState(STATE_HOME);

            if (mPlayer != null) {
                mSeekBar.setProgress(0);
                mPlayer.stop();
                mPlayer.reset();
                mPlayer.release();
                mPlayer = null;
                btnPlay.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_primary));
            }
        } else
            super.onBackPressed();

    }
}
