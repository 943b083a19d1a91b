/*
 * Wraps an ExoPlayer-backed PlayerView in a FrameLayout with a mute button and an orientation
 * button. setUrl only records the address and stream type. onStart builds a fresh player, picks
 * the media source from videoType and starts playback, and onStop detaches and releases it, so the
 * player field is non-null only between those two calls. soundOn and currentVolume outlive each
 * player, so a mute set before onStop carries over to the next onStart. Clicks on both buttons
 * come back through onClick, which acts on the clicked view's id.
 */
package tormelia.ir.splibrary.customVideoPlayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import tormelia.ir.splibrary.R;

public class SpHlsPlayer extends FrameLayout implements SpHlsPlayerMethods, View.OnClickListener {


    //view
    private View controlFrames;

    //class
    Context context;

    //player
    SimpleExoPlayer player;

    //player view
    PlayerView playerView;

    //btn sound
    RelativeLayout btn_sound;
    ImageView ic_sound;
    /**
     * Volume saved by setMute when muting and given back on unmute; it holds 0f until the first
     * mute.
     */
    float currentVolume;

    //full screen
    RelativeLayout btn_full_screen;
    ImageView mFullScreenIcon;
    Dialog mFullScreenDialog;
    ProgressBar progressBar;


    // boolean
    boolean soundOn = true;
    /**
     * Chooses the next orientation in onClick: prtrait sets it true and landScpape sets it false,
     * so successive clicks alternate between portrait and landscape requests.
     */
    boolean mExoPlayerFullscreen = false;

    //url
    String url = "";

    /**
     * Chooses the media source in onStart: 4 is HLS, 5 is DASH, 6 is SmoothStreaming, and 2, 3 and
     * any unlisted value, including this default 0, are played as progressive media.
     */
    int videoType = 0;

    /**
     * Every constructor funnels into init, so views built in code and views inflated from XML get
     * the same children and listeners.
     */
    public SpHlsPlayer(Context context) {
        super(context);
        init(context, null);
    }

    public SpHlsPlayer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SpHlsPlayer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        //context
        this.context = context;

        //frame
        controlFrames = LayoutInflater.from(context).inflate(R.layout.hls_video_player, this, false);
        // The layout was inflated without attaching, so it is added here with wrap-content params;
        // the findViewById calls below only find its children after this addView.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        addView(controlFrames, params);

        // registering Views
        playerView = findViewById(R.id.video_view);
        btn_sound = findViewById(R.id.btn_sound);
        ic_sound = findViewById(R.id.ic_sound);
        mFullScreenIcon = findViewById(R.id.ic_screen);
        btn_full_screen = findViewById(R.id.btn_full_screen);
        progressBar = findViewById(R.id.progressBar);

        //click listener
        btn_sound.setOnClickListener(this);
        btn_full_screen.setOnClickListener(this);

        // Runs onClick once at creation: with the flag still false it calls prtrait, which
        // requests portrait and sets the flag, so the first user click asks for landscape.
        btn_full_screen.performClick();

    }

    @Override
    public void setUrl(String url, int videoType) {
        // Nothing loads yet; onStart reads these fields, so call this first. The spinner shown
        // here stays up until the player listener reports a state other than buffering.
        this.url = url;
        this.videoType = videoType;
        ic_sound.setImageResource(R.drawable.ic_speaker);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {

        // A new player is built on each call; onStop releases it and nulls the field.
        player = new SimpleExoPlayer.Builder(context).setTrackSelector(new DefaultTrackSelector()).build();
        // With the sound turned off by the user, the new player starts muted too.
        if (!soundOn) player.setVolume(0f);
        playerView.setPlayer(player);

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "exoplayer"));

        switch (videoType) {
            case 1:
                break;

            case 2:
                MediaSource videoSource2 = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url));
                player.prepare(videoSource2);
                // setPlayWhenReady(true) after prepare makes the source start playing as soon as
                // enough of it is buffered.
                player.setPlayWhenReady(true);
                break;
            case 3:
                MediaSource videoSource3 = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url));
                player.prepare(videoSource3);
                player.setPlayWhenReady(true);
                break;

            case 4:
                MediaSource videoSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url));
                player.prepare(videoSource);
                player.setPlayWhenReady(true);
                break;

            case 5:
                MediaSource videoSource5 = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url));
                player.prepare(videoSource5);
                player.setPlayWhenReady(true);
                break;

            case 6:
                MediaSource videoSource6 = new SsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url));
                player.prepare(videoSource6);
                player.setPlayWhenReady(true);
                break;

            default:
                MediaSource videoSource7 = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url));
                player.prepare(videoSource7);
                player.setPlayWhenReady(true);
                break;
        }

        // Of these callbacks, only playback-state changes drive the UI.
        player.addListener(new Player.EventListener() {
            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                // The spinner shows while buffering and hides in every other state, such as ready,
                // ended, or idle after an error.
                if (playbackState == ExoPlayer.STATE_BUFFERING) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }
        });

    }

    /**
     * soundOn is true while the sound is on. The first call saves the volume and sets it to 0, and
     * the next call restores the saved volume. This needs a player, so it only works between
     * onStart and onStop.
     */
    public void setMute() {
        if (soundOn) {
            ic_sound.setImageResource(R.drawable.ic_mute);
            currentVolume = player.getVolume();
            player.setVolume(0f); //mute the player
            soundOn = false;
        } else {
            ic_sound.setImageResource(R.drawable.ic_speaker);
            player.setVolume(currentVolume); //Unmute and set the volume to currentVolume
            soundOn = true;
        }
    }

    @Override
    public void onStop() {
        // The view is detached before the player stops and is released. The field is then nulled,
        // so setMute needs another onStart.
        playerView.setPlayer(null);
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public void onClick(View v) {

        // Both buttons share this listener, so the clicked view's id decides the action.
        int id = v.getId();
        if (id == R.id.btn_sound) {
            setMute();
        } else if (id == R.id.btn_full_screen) {

            // True means the last request was portrait, so this one asks for landscape, and the
            // reverse.
            if (mExoPlayerFullscreen) {
                landScpape();
            } else {
                prtrait();
            }
        }

    }

    /**
     * Requests landscape on the hosting Activity; the cast throws ClassCastException if the view
     * was created with a context that is not an Activity.
     */
    private void landScpape() {
        mExoPlayerFullscreen = false;
        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }


    private void prtrait() {
        mExoPlayerFullscreen = true;
        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }


}
