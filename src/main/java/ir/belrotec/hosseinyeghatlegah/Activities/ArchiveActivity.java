/*
 * Shows a media archive screen that swaps overlapping panels inside one activity: an archive list,
 * one archive's detail with gallery, music and video entry points, a music player, a full-size
 * image and a video player. statePage and setState decide which panels are visible, and
 * onBackPressed steps back through those states in a fixed order, leaving the activity only from
 * the list state. Archive data arrives through UserService callbacks, which fill the recycler
 * adapters and the allGallery and allMusic lists that later clicks index into. Music uses one
 * MediaPlayer held in mPlayer, created by onPlay, released on Back from the music detail or in
 * onStop, and polled by a Handler loop started in castComponent.
 */
package ir.belrotec.hosseinyeghatlegah.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;

import ir.belrotec.hosseinyeghatlegah.CustomLayoutManager;
import ir.belrotec.hosseinyeghatlegah.MainActivity;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.Result.GetArchiveDetailResult;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.Result.GetArchiveResult;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.AllVideo;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.ImageArchive;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.model.SoundArchive;
import ir.belrotec.hosseinyeghatlegah.NetWork.models.request.GetNewsDetailRequest;
import ir.belrotec.hosseinyeghatlegah.NetWork.services.IApiResult;
import ir.belrotec.hosseinyeghatlegah.NetWork.services.UserService;
import ir.belrotec.hosseinyeghatlegah.R;
import ir.belrotec.hosseinyeghatlegah.Recyclerview.ArchiveAdapter;
import ir.belrotec.hosseinyeghatlegah.Recyclerview.GalleryAdapter;
import ir.belrotec.hosseinyeghatlegah.Recyclerview.MusicArchiveAdapter;
import ir.belrotec.hosseinyeghatlegah.Recyclerview.VideosArchiveAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import tormelia.ir.splibrary.customProgressbar.SpProgressbar;
import tormelia.ir.splibrary.customUtils.SpUtils;
import tormelia.ir.splibrary.customVideoPlayer.SpHlsPlayer;

/**
 * Also acts as the click listener for every button wired in castComponent, so onClick dispatches
 * on the view id.
 */
public class ArchiveActivity extends MainActivity implements View.OnClickListener {

    /**
     * Panel states passed to setState and compared in onBackPressed; the numbers only need to be
     * distinct, and the list and archive-detail states keep ArchiveHome visible underneath.
     */
    private static final int STATE_HOME = 10;
    private static final int STATE_VIDEO_LIST = 11;
    private static final int STATE_MUSIC_LIST = 12;
    private static final int STATE_DETAIL_ARCHIVE = 13;
    private static final int STATE_DETAIL_MUSIC = 14;
    private static final int STATE_DETAIL_VIDEO = 15;
    private static final int STATE_DETAIL_GALLERY = 16;
    /**
     * Starts at 0, which matches no state, until onCreate sets STATE_HOME; onBackPressed does
     * nothing for an unmatched value.
     */
    int statePage = 0;
    RelativeLayout LayoutCover, btn_close, LayoutDetailMusic, btn_download, btn_removeDownload, btn_resumeDownload,
            LayoutListVideos, VideosDetail, btn_back, LayoutBannerJalase,
            LayoutRowBanner2, ArchiveHome, ImageDetail, btn_close_Image,btn_back_detailMusic;
    LinearLayout Layout_download, Layout_Gallery, LayoutDetailArchive;
    CardView btn_Videos, btn_Music;
    /**
     * Date of the archive last shown in detail, handed to MusicArchiveAdapter when the music list
     * is built.
     */
    String date;
    RelativeLayout feak;
    RelativeLayout LayoutListMusic;
    ProgressBar progressDownload;
    ImageView imgCoverArchive, imgCoverMusic;
    SpProgressbar spProgressbar;
    TextView timeRun, timeEnd, txtZaker, txtSher,
            txtTitleArchive, txtDateArchive;
    SeekBar mSeekBar;
    MediaPlayer mPlayer;
    /**
     * urlMusic is set by onMusicCliced and read both by onPlay as the player source and by the
     * download button as the address to open.
     */
    String urlMusic, urlCover;
    String UrlDownload;
    ImageView btnPlay;
    /**
     * Drives the 10 ms refresh loop; onDestroy clears all of its callbacks so the loop stops with
     * the activity.
     */
    private Handler mHandler = new Handler();
    RecyclerView recyListArchive, recyListMusic, recyListVideos, recy_photo;
    int downloadId;
    /**
     * allMusic and allGallery are replaced by onArchiveSelected, and onClick and onPhotoSelected
     * read them by position.
     */
    List<SoundArchive> allMusic = new ArrayList<>();
    ImageView ImageBig;
    List<ImageArchive> allGallery = new ArrayList<>();
    List<AllVideo> allVideo = new ArrayList<>();
    SpHlsPlayer video_player;
    /**
     * True only between onPuse and the next resume or onPlay; lets the refresh loop and the play
     * button tell a paused player from one that is still preparing or has finished.
     */
    boolean ispused;
    PRDownloaderConfig config;

    /**
     * Opens either on the archive list or straight into one archive's detail, chosen by the
     * STARTONHOME extra. The list state is set first, so Back leaves the screen even when the
     * detail of a directly opened archive does not arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_archive);
        castComponent();
        Intent i = getIntent();
        // When STARTONHOME is true, the archive named by STARTSLUG is opened directly; a false or
        // missing extra leaves the list showing.
        Boolean startOnHome = i.getBooleanExtra("STARTONHOME", false);
        String slug = i.getStringExtra("STARTSLUG");
        setState(STATE_HOME);
        if (startOnHome) {
            onArchiveSelected(slug);
        }
        // The list is requested in both cases, so Back from a directly opened detail lands on a
        // filled list once it loads.
        getArchive();
    }

    /**
     * Hides every panel first and then shows only the ones for the new state, so no panel from the
     * previous state can stay visible whichever state came before.
     */
    public void setState(int value) {
        statePage = value;
        LayoutDetailArchive.setVisibility(View.GONE);
        ArchiveHome.setVisibility(View.GONE);
        LayoutListMusic.setVisibility(View.GONE);
        LayoutListVideos.setVisibility(View.GONE);
        VideosDetail.setVisibility(View.GONE);
        LayoutDetailMusic.setVisibility(View.GONE);
        ImageDetail.setVisibility(View.GONE);
        // A value that matches no case leaves every panel hidden while still being stored in
        // statePage.
        switch (value) {
            case STATE_HOME:
                ArchiveHome.setVisibility(View.VISIBLE);
                break;
            case STATE_VIDEO_LIST:
                ArchiveHome.setVisibility(View.VISIBLE);
                LayoutListVideos.setVisibility(View.VISIBLE);
                break;
            case STATE_MUSIC_LIST:
                ArchiveHome.setVisibility(View.VISIBLE);
                LayoutListMusic.setVisibility(View.VISIBLE);
                break;
            case STATE_DETAIL_ARCHIVE:
                ArchiveHome.setVisibility(View.VISIBLE);
                LayoutDetailArchive.setVisibility(View.VISIBLE);
                break;
            case STATE_DETAIL_MUSIC:
                LayoutDetailMusic.setVisibility(View.VISIBLE);
                break;
            case STATE_DETAIL_GALLERY:
                ImageDetail.setVisibility(View.VISIBLE);
                break;
            case STATE_DETAIL_VIDEO:
                VideosDetail.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Loads one archive by slug and, when the answer has at least one entry, fills the detail
     * panel and moves to STATE_DETAIL_ARCHIVE.
     */
    public void onArchiveSelected(String slug) {
        GetNewsDetailRequest Request = new GetNewsDetailRequest();
        Request.setSlug(slug);
        // The progress dialog is cancelable and its Back key also runs onBackPressed, so the user
        // can leave while this request is pending.
        spProgressbar.show();
        new UserService(ArchiveActivity.this).getArchiveDetail(Request, new IApiResult<GetArchiveDetailResult>() {
            @Override
            public void onResponse(Call<GetArchiveDetailResult> call, Response<GetArchiveDetailResult> response, boolean isSuccess) {
                spProgressbar.dismiss();
                // Back during loading closes the screen; an answer after that has nothing to show.
                if (isDestroyed()) return;
                if (isSuccess) {
                    // Only the first entry of the returned list is used; an empty or null list
                    // dismisses the dialog and leaves the current state without any message.
                    if (response.body().getArchiveDetail() != null && !response.body().getArchiveDetail().isEmpty()) {
                        date = response.body().getArchiveDetail().get(0).getDate();
                        // The gallery block and both buttons are shown first and then hidden below
                        // as the content decides, so a previous archive's hidden buttons do not
                        // carry over.
                        Layout_Gallery.setVisibility(View.VISIBLE);
                        btn_Videos.setVisibility(View.VISIBLE);
                        btn_Music.setVisibility(View.VISIBLE);
                        txtTitleArchive.setText(response.body().getArchiveDetail().get(0).getTitle());
                        txtDateArchive.setText(response.body().getArchiveDetail().get(0).getDate());
                        // With at least one image, the first image becomes the cover and the whole
                        // list feeds both the gallery adapter and allGallery; without images the
                        // default banner is shown and the gallery block is hidden.
                        if (response.body().getArchiveDetail().get(0).getImages() != null &&
                                response.body().getArchiveDetail().get(0).getImages().size() > 0) {
                            allGallery = response.body().getArchiveDetail().get(0).getImages();
                            Glide.with(ArchiveActivity.this).load("http://media.example" + response.body().getArchiveDetail().get(0).getImages().get(0).getImage())
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .into(imgCoverArchive);
                            recy_photo.setAdapter(new GalleryAdapter(ArchiveActivity.this, response.body().getArchiveDetail().get(0).getImages()));
                        } else {
                            imgCoverArchive.setImageDrawable(getResources().getDrawable(R.drawable.banner_header));
                            Layout_Gallery.setVisibility(View.GONE);
                        }
                        // This may be null, which the check below treats the same as an empty list
                        // by hiding the music button.
                        allMusic = response.body().getArchiveDetail().get(0).getSounds();
                        // No videos are loaded for an archive, so the videos button is hidden
                        allVideo = null;
                        if (allVideo == null || allVideo.size() <= 0) {
                            btn_Videos.setVisibility(View.GONE);
                        }
                        if (allMusic == null || allMusic.size() <= 0) {
                            btn_Music.setVisibility(View.GONE);
                        }
                        setState(STATE_DETAIL_ARCHIVE);
                    }
                } else {
                    // Any answer the service marks as unsuccessful shows a short toast and keeps
                    // the current panel.
                    Toast.makeText(ArchiveActivity.this, "1", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure() {
                spProgressbar.dismiss();
                Toast.makeText(ArchiveActivity.this, "2", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void unableToConnection() {
                spProgressbar.dismiss();
                Toast.makeText(ArchiveActivity.this, "3", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The position indexes allGallery, the image list stored by the last onArchiveSelected that
     * found images; the full image replaces every other panel.
     */
    public void onPhotoSelected(int position) {
        setState(STATE_DETAIL_GALLERY);
        String url = "http://media.example" + allGallery.get(position).getImage();
        Glide.with(this).load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(ImageBig);
    }

    /**
     * Fetches the archive list once per onCreate; only a non-empty answer sets the adapter, so an
     * empty, failed or offline answer just dismisses the dialog and leaves the list blank.
     */
    public void getArchive() {
        spProgressbar.show();
        new UserService(ArchiveActivity.this).getArchive(new IApiResult<GetArchiveResult>() {
            @Override
            public void onResponse(Call<GetArchiveResult> call, Response<GetArchiveResult> response, boolean isSuccess) {
                spProgressbar.dismiss();
                if (isSuccess) {
                    if (response.body().getArchives() != null && response.body().getArchives().size() > 0) {
                        recyListArchive.setAdapter(new ArchiveAdapter(ArchiveActivity.this,
                                response.body().getArchives()));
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
     * Must run before any request, since onArchiveSelected and getArchive call show and dismiss on
     * spProgressbar.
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


        // Consumes every key while the dialog is up; Back dismisses it and takes the same path as
        // the hardware Back on the current state, which on the list closes the activity.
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

    /**
     * Binds views, sizes the banner areas from the inherited Width and starts the player refresh
     * loop; onCreate calls it before setState because setState dereferences the panel fields
     * assigned here.
     */
    private void castComponent() {
        setProgressbar();
        // PRDownloader is initialized with the application context rather than the activity.
        PRDownloader.initialize(getApplicationContext());
        LayoutDetailArchive = findViewById(R.id.LayoutDetailArchive);
        btn_back_detailMusic = findViewById(R.id.btn_back_detailMusic);
        Layout_Gallery = findViewById(R.id.Layout_Gallery);
        ImageBig = findViewById(R.id.ImageBig);
        btn_close_Image = findViewById(R.id.btn_close_Image);
        mSeekBar = findViewById(R.id.mSeekBar);
        ImageDetail = findViewById(R.id.ImageDetail);
        feak = findViewById(R.id.feak);
        feak.setOnClickListener(this::onClick);
        imgCoverMusic = findViewById(R.id.imgCoverMusic);
        timeRun = findViewById(R.id.timeRun);
        timeEnd = findViewById(R.id.timeEnd);
        btnPlay = findViewById(R.id.btnPlay);
        txtSher = findViewById(R.id.txtSher);
        txtZaker = findViewById(R.id.txtZaker);
        video_player = findViewById(R.id.video_player);
        LayoutCover = findViewById(R.id.LayoutCover);
        // The cover area is square: its height equals the inherited Width, for example 1080 pixels
        // for a Width of 1080.
        LinearLayout.LayoutParams

                lp =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        Width);
        LayoutCover.setLayoutParams(lp);
        btn_close = findViewById(R.id.btn_close);
        LayoutDetailMusic = findViewById(R.id.LayoutDetailMusic);
        progressDownload = findViewById(R.id.progressDownload);
        Layout_download = findViewById(R.id.Layout_download);
        btn_back = findViewById(R.id.btn_back);
        VideosDetail = findViewById(R.id.VideosDetail);
        LayoutListMusic = findViewById(R.id.LayoutListMusic);
        LayoutListVideos = findViewById(R.id.LayoutListVideos);
        ArchiveHome = findViewById(R.id.ArchiveHome);
        btn_download = findViewById(R.id.btn_download);
        btn_resumeDownload = findViewById(R.id.btn_resumeDownload);
        btn_removeDownload = findViewById(R.id.btn_removeDownload);
        btn_Music = findViewById(R.id.btn_Music);
        btn_close_Image.setOnClickListener(this::onClick);
        btn_resumeDownload.setOnClickListener(this::onClick);
        btn_removeDownload.setOnClickListener(this::onClick);
        btn_download.setOnClickListener(this::onClick);
        btn_Music.setOnClickListener(this::onClick);
        btnPlay.setOnClickListener(this::onClick);
        btn_back_detailMusic.setOnClickListener(this::onClick);
        btn_close.setOnClickListener(this::onClick);
        btn_back.setOnClickListener(this::onClick);
        btn_Videos = findViewById(R.id.btn_Videos);
        btn_Videos.setOnClickListener(this::onClick);
        imgCoverArchive = findViewById(R.id.imgCoverArchive);
        txtDateArchive = findViewById(R.id.txtDateArchive);
        txtTitleArchive = findViewById(R.id.txtTitleArchive);
        recyListArchive = findViewById(R.id.recyListArchive);
        // This non-scrolling manager goes to the photo list further down, so the gallery does not
        // scroll on its own inside the detail panel.
        CustomLayoutManager layoutManager = new CustomLayoutManager(ArchiveActivity.this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setScrollEnabled(false);
        recyListArchive.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyListMusic = findViewById(R.id.recyListMusic);
        recyListMusic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyListVideos = findViewById(R.id.recyListVideos);
        recyListVideos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recy_photo = findViewById(R.id.recy_photo);
        recy_photo.setLayoutManager(layoutManager);
        LayoutBannerJalase = findViewById(R.id.LayoutBannerJalase);
        LinearLayout.LayoutParams

                Bannerparams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        Width * 2 / 3);
        LayoutBannerJalase.setLayoutParams(Bannerparams);
        LayoutRowBanner2 = findViewById(R.id.LayoutRowBanner2);
        LinearLayout.LayoutParams

                Bannerparams2 =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        Width / 6);
        LayoutRowBanner2.setLayoutParams(Bannerparams2);
        // Refreshes the seek bar and time labels every 10 ms while a prepared player plays or is paused
        ArchiveActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Seek bar progress and maximum are both in milliseconds, taken straight from the
                // player, so a 3 minute track gives a maximum of 180000.
                if (mPlayer != null && (mPlayer.isPlaying() || ispused)) {
                    int mCurrentPosition = mPlayer.getCurrentPosition();
                    mSeekBar.setProgress(mCurrentPosition);

                    int mTotalDuration = mPlayer.getDuration();
                    mSeekBar.setMax(mTotalDuration);
                    timeRun.setText(getTimeString(mCurrentPosition));
                    timeEnd.setText(getTimeString(mTotalDuration));
                    // Seeks only for drags by the user, so the periodic setProgress calls above do
                    // not feed back into seekTo.
                    mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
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
                // This reposts even when mPlayer is null, so the loop keeps running until
                // onDestroy removes it.
                mHandler.postDelayed(this, 10);
            }
        });

    }

    /**
     * Shows the video panel only for a non-empty address; an empty one keeps the current panel and
     * shows a short toast.
     */
    public void videoClicked(String videoUrl) {
        if (!videoUrl.isEmpty()) {
            setVideo(videoUrl);
            setState(STATE_DETAIL_VIDEO);
        } else {
            Toast.makeText(this, "مشکل در پخش ویدیو", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Starts the HLS player at offset 0 each time, so reopening a video begins from its start.
     */
    public void setVideo(String url) {
        video_player.setUrl(url, 0);
        video_player.onStart();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The play button toggles in three ways: a playing player is paused, a paused one
            // resumes from its current position, and any other case, including no player yet,
            // calls onPlay to build a fresh player.
            case R.id.btnPlay:
                if (mPlayer != null) {
                    if (mPlayer.isPlaying()) {
                        onPuse();
                    } else {
                        if (ispused) {
                            int mCurrentPosition = mPlayer.getCurrentPosition();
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
            // All four close and back buttons share the hardware Back path, so each one retreats
            // exactly one state.
            case R.id.btn_back_detailMusic:
            case R.id.btn_close:
            case R.id.btn_back:
            case R.id.btn_close_Image:
                onBackPressed();
                break;
            // Only hides the download area; nothing else changes.
            case R.id.btn_removeDownload:
                Layout_download.setVisibility(View.GONE);
                break;
            // Opens the current music address in an external viewer, in Chrome when SpUtils
            // reports it installed, otherwise in whatever app the system picks for the address.
            case R.id.btn_download:
                Uri uri = Uri.parse(urlMusic);

                if (SpUtils.isPackageInstalled(ArchiveActivity.this, "com.android.chrome")) {

                    Intent launchIntent = new Intent(Intent.ACTION_VIEW, uri);

                    launchIntent.setPackage("com.android.chrome");

                    startActivity(launchIntent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }

                break;

            // The music list adapter is rebuilt on every press from allMusic and the stored date;
            // an empty or null list leaves the state unchanged.
            case R.id.btn_Music:
                if (allMusic != null && allMusic.size() > 0) {
                    recyListMusic.setAdapter(new MusicArchiveAdapter(this, allMusic, date));
                    setState(STATE_MUSIC_LIST);
                }
                break;
            // allVideo is set to null by onArchiveSelected, so this branch only builds the video
            // list when allVideo holds items.
            case R.id.btn_Videos:
                if (allVideo != null && allVideo.size() > 0) {
                    recyListVideos.setAdapter(new VideosArchiveAdapter(this, allVideo));
                    setState(STATE_VIDEO_LIST);
                }
                break;
        }
    }

    /**
     * Only prepares the music detail panel; nothing plays until the play button calls onPlay with
     * the urlMusic stored here.
     */
    public void onMusicCliced(SoundArchive mItemSelectedMusic) {
        urlMusic = "http://media.example" + mItemSelectedMusic.getSound();
        setState(STATE_DETAIL_MUSIC);
        txtSher.setText(mItemSelectedMusic.getText());
        txtZaker.setText(mItemSelectedMusic.getZaker());
        Glide.with(this).load("http://media.example" + mItemSelectedMusic.getCover())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(imgCoverMusic);
    }


    /**
     * Expects mPlayer to exist and be playing, which the play button checks before calling this.
     */
    public void onPuse() {
        mPlayer.pause();
        btnPlay.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_primary));
        ispused = true;
    }

    /**
     * Each call releases the previous player and assigns a new MediaPlayer to mPlayer. The pause
     * icon is set before the source is even loaded.
     */
    public void onPlay() {
        // Releasing first means at most one MediaPlayer is held at a time, even when play is
        // pressed again while the previous one is still preparing.
        if (mPlayer != null) {
            mPlayer.release();
        }
        ispused = false;
        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        btnPlay.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause_primary));
        try {

            // If this throws, the player stays idle and prepareAsync below throws
            // IllegalStateException, which the second try catches with the same toast.
            mPlayer.setDataSource(this, Uri.parse(urlMusic));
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
        try {
            mPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            Toast.makeText(getApplicationContext(), "You might not set the URI correctly!", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Splits milliseconds into hours, minutes and seconds, each padded to two digits; for example
     * 3725000 ms gives 1 hour, 2 minutes and 5 seconds, shown as 01:02:05.
     */
    private String getTimeString(long millis) {
        StringBuffer buf = new StringBuffer();

        int hours = (int) (millis / (1000 * 60 * 60));
        int minutes = (int) ((millis % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) (((millis % (1000 * 60 * 60)) % (1000 * 60)) / 1000);

        buf
                .append(String.format("%02d", hours))
                .append(":")
                .append(String.format("%02d", minutes))
                .append(":")
                .append(String.format("%02d", seconds));

        return buf.toString();
    }

    @Override
    protected void onStop() {
        // Leaving the activity always ends music playback and releases the player, so returning
        // requires pressing play again.
        if (mPlayer != null) {
            mSeekBar.setProgress(0);
            mPlayer.stop();
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;
            btnPlay.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_primary));
        }
        // The video player is stopped and the screen forced back to portrait, matching what Back
        // from the video panel does.
        if (video_player != null) {
            video_player.onStop();
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Maps each state to its parent: music detail to music list; music list, video list and
     * gallery image to the archive detail; video detail to the video list; archive detail to the
     * list; only the list leaves the activity.
     */
    @Override
    public void onBackPressed() {
        // Leaving the music detail releases the player and resets the seek bar, so opening another
        // track starts from a clean player.
        if (statePage == STATE_DETAIL_MUSIC) {
            if (mPlayer != null) {
                mSeekBar.setProgress(0);
                mPlayer.stop();
                mPlayer.reset();
                mPlayer.release();
                mPlayer = null;
                btnPlay.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_primary));
            }
            setState(STATE_MUSIC_LIST);
        } else if (statePage == STATE_MUSIC_LIST) {
            setState(STATE_DETAIL_ARCHIVE);
        } else if (statePage == STATE_VIDEO_LIST) {
            setState(STATE_DETAIL_ARCHIVE);
        } else if (statePage == STATE_DETAIL_GALLERY) {
            setState(STATE_DETAIL_ARCHIVE);
        } else if (statePage == STATE_DETAIL_VIDEO) {
            if (video_player != null) {
                video_player.onStop();
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setState(STATE_VIDEO_LIST);
        } else if (statePage == STATE_DETAIL_ARCHIVE) {
            setState(STATE_HOME);
        } else if (statePage == STATE_HOME) {
            super.onBackPressed();
        }


    }

}
