package tormelia.ir.splibrary.audio_player;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;

import tormelia.ir.splibrary.R;
import tormelia.ir.splibrary.customGraphic.SpAnimationUtils;

/*
 *
 *      XML ATTRIBUTE SETUP EXAMPLE :
 *          app:source="file:///sdcard/example.mp3"
 *          app:source="/sdcard/example.mp3"
 *
 *          NOTE :  1 - when you use "http://" , you need to grant the "INTERNET" Permission in your Manifest
 *                  2 - when you use "/sdcard/example.mp3" or "file:///sdcard/example.mp3" , you need to grant "READ_EXTERNAL_STORAGE" Permission in your Manifest
 *
 *
 *      XML SETUP EXAMPLE:                       // if you use app:source="/sdcard/example.mp3" or app:source="file:///sdcard/example.mp3"
 *                                              you should grant "READ_EXTERNAL_STORAGE" permission in Marshmallow and above
 *      <tormelia.ir.splibrary.audio_player.SpAudioPlayer
 *          android:layout_width="match_parent"
 *          android:layout_height="wrap_content"
 *          app:source="/sdcard/example.mp3" />
 *
 *
 */

public class SpAudioPlayer extends FrameLayout implements View.OnClickListener, SpAudioPlayerMethods {


    private Context context;
    private String Source;

    private MediaPlayer AudioPlayer;
    private TextView Current, Duration;
    private ImageView BtnPlayPuse, BtnSound;
    private ImageView btn_reload;
    private SeekBar seekBar;
    private boolean Playing = false, SoundOn = true, Prepared = false, Preparing = false, OnPlayState = false;
    private View ControlsFrame;

    private SpAudioCallback Callback;



    private Handler mHandler = new Handler();

    ProgressBar progressbar;
    SpAnimationUtils anim;
    /**
     * Refreshes the seek bar and time labels from the player. Each run reposts itself 10 ms later,
     * so it keeps going until pause or stop removes it from mHandler.
     */
    private Runnable mRunnable = new Runnable() {
        public void run() {
            if (AudioPlayer != null) {
                int audioDuration = AudioPlayer.getDuration();
                seekBar.setMax(audioDuration);
                Duration.setText(getTimeString(audioDuration));

                int CurrentPosition = AudioPlayer.getCurrentPosition();
                seekBar.setProgress(CurrentPosition);
                Current.setText(getTimeString(CurrentPosition));


                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Only user drags seek. Progress set by the refresh loop also reaches this
                        // listener, and seeking on it would feed back into playback.
                        if (AudioPlayer != null && fromUser) {
                            AudioPlayer.seekTo(progress);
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
            mHandler.postDelayed(this, 10);
        }

    };


    public SpAudioPlayer(Context context) {
        super(context);
        this.context = context;
        init(null);
    }



    public SpAudioPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }


    private void init(AttributeSet attrs) {

        anim = new SpAnimationUtils(context);

        // Inflated without attaching so it can be added below with explicit
        // MATCH_PARENT/WRAP_CONTENT params.
        ControlsFrame = LayoutInflater.from(getContext()).inflate(R.layout.sp_audio_player, this, false);
        addView(ControlsFrame, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Current = ControlsFrame.findViewById(R.id.current);
        Duration = ControlsFrame.findViewById(R.id.duration);
        BtnPlayPuse = ControlsFrame.findViewById(R.id.btn_play_puse);
        BtnSound = ControlsFrame.findViewById(R.id.btn_sound);
        btn_reload = ControlsFrame.findViewById(R.id.btn_reload);
        seekBar = ControlsFrame.findViewById(R.id.seekbar);
        seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.colorGray), android.graphics.PorterDuff.Mode.MULTIPLY);
        seekBar.getThumb().setColorFilter(getResources().getColor(R.color.dark_gray), android.graphics.PorterDuff.Mode.SRC_IN);
        progressbar = ControlsFrame.findViewById(R.id.progressbar);


        ControlsFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Callback != null) Callback.onClickAudioFrame(SpAudioPlayer.this);
            }
        });




        // The sound button and seek bar stay disabled until onPrepared enables them. This keeps
        // setVolume from being reached before the player is prepared, where it would throw.
        BtnSound.setEnabled(false);
        seekBar.setEnabled(false);
        BtnPlayPuse.setOnClickListener(this);
        BtnSound.setOnClickListener(this);
        btn_reload.setOnClickListener(this);

        AudioPlayer = new MediaPlayer();

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SpAudioPlayer, 0, 0);
            try {

                String _Source = a.getString(R.styleable.SpAudioPlayer_source);
                // A blank or missing XML source leaves Source null, so no data source is set here.
                if (_Source != null && !_Source.trim().isEmpty()) Source = _Source;

            } finally {
                a.recycle();
            }
        }


        try {
            AudioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    Prepared = true;
                    Preparing = false;
                    BtnSound.setEnabled(true);
                    seekBar.setEnabled(true);
                    btn_reload.setVisibility(GONE);
                    BtnPlayPuse.setVisibility(VISIBLE);
                    // If play was requested while preparing, playback starts as soon as
                    // preparation finishes.
                    if (OnPlayState) {
                        start();
                    }
                }
            });

            AudioPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    BtnPlayPuse.setVisibility(GONE);
                    btn_reload.setVisibility(VISIBLE);
                    // Returning false lets MediaPlayer also call the completion listener, which
                    // resets the play icon.
                    return false;
                }
            });

            AudioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Playing = false;
                    BtnPlayPuse.setImageResource(R.drawable.ic_play);
                    // Rewinds so the next start plays from the beginning.
                    AudioPlayer.seekTo(0);
                }
            });

            // Set last, so that the listeners above are there even when the source can't be read.
            if (Source != null && !Source.isEmpty())
                AudioPlayer.setDataSource(Source);
        } catch (IOException e) {
            // An unreadable source offers the reload button, as a playback error does.
            BtnPlayPuse.setVisibility(GONE);
            btn_reload.setVisibility(VISIBLE);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detached for good once the host activity is destroyed: the player is released then.
        if (AudioPlayer != null && context instanceof Activity && ((Activity) context).isDestroyed()) {
            stop();
            AudioPlayer.release();
            AudioPlayer = null;
        }
    }


    /**
     * <p>Sets the volume on this player.
     * This API is recommended for balancing the output of audio streams
     * within an application. Unless you are writing an application to
     * control user settings, this API should be used in preference to
     * {@link android.media.AudioManager#setStreamVolume(int, int, int)} which sets the volume of ALL streams of
     * a particular type. Note that the passed volume values are raw scalars in range 0.0 to 1.0.
     * UI controls should be scaled logarithmically.
     *
     * @param leftVolume  left volume scalar
     * @param rightVolume right volume scalar
     */
    public void setVolume(float leftVolume, float rightVolume) {
        // Callers must wait for isPerpared() to return true; before that this throws instead of
        // ignoring the call.
        if (AudioPlayer == null || !Prepared) {
            throw new IllegalStateException("You cannot use setVolume(float, float) until the player is prepared.");
        }
        AudioPlayer.setVolume(leftVolume, rightVolume);
    }


    /**
     * Check The Player State
     *
     * @return Perpared ?
     */
    public boolean isPerpared() {
        return Prepared;
    }


    /**
     * Set The Start State Manualy After Your Preparing Method
     *
     * @param State
     */
    public void setPlayState(boolean State) {
        // OnPlayState is the flag onPrepared reads to decide whether to start playback
        // automatically.
        OnPlayState = State;
        if (State) BtnPlayPuse.setImageResource(R.drawable.ic_pause);
        else BtnPlayPuse.setImageResource(R.drawable.ic_play);
    }


    /**
     * Formats milliseconds as HH:MM:SS, e.g. 3725000 gives 3600000 → 1 h, 125000 → 2 min, 5000 → 5
     * s, "01:02:05". Hours are not capped at 24.
     */
    private String getTimeString(long millis) {
        StringBuffer buf = new StringBuffer();
        long hours = millis / (1000 * 60 * 60);
        long minutes = (millis % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = ((millis % (1000 * 60 * 60)) % (1000 * 60)) / 1000;
        return buf.append(String.format("%02d", hours)).append(":").append(String.format("%02d", minutes)).append(":").append(String.format("%02d", seconds)).toString();
    }


    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.btn_play_puse) {
            anim.scaleViewSmall(BtnPlayPuse, 300, 0);
            // Flips the requested state first. onPlayClicked fires only when switching toward
            // play.
            if (OnPlayState) {
                OnPlayState = false;
                BtnPlayPuse.setImageResource(R.drawable.ic_play);
            } else {
                if (Callback != null) Callback.onPlayClicked(this);
                OnPlayState = true;
                BtnPlayPuse.setImageResource(R.drawable.ic_pause);
            }
            // The first tap starts async preparation and forces the play request on, so onPrepared
            // starts playback. Taps while preparing only toggle the request. After preparation,
            // taps toggle between start and pause.
            if (!Prepared && !Preparing) {
                AudioPlayer.prepareAsync();
                Preparing = true;
                OnPlayState = true;
                BtnPlayPuse.setImageResource(R.drawable.ic_pause);
            } else {
                if (Playing) pause();
                else start();
            }
        } else if (id == R.id.btn_sound) {
            if (Callback != null) Callback.onClickAudioFrame(this);
            // The flag starts true, as the player starts at full volume, so the first tap mutes.
            // Later taps alternate between full (1, 1) and muted (0, 0).
            if (SoundOn) {
                setVolume(0f, 0f);
                SoundOn = false;
                BtnSound.setImageResource(R.drawable.ic_sound_close);
            } else {
                setVolume(1f, 1f);
                SoundOn = true;
                BtnSound.setImageResource(R.drawable.ic_sound);
            }
        } else if (id == R.id.btn_reload) {
            if (Callback != null) Callback.onClickAudioFrame(this);
            btn_reload.setVisibility(GONE);
            BtnPlayPuse.setVisibility(VISIBLE);
            BtnPlayPuse.setImageResource(R.drawable.ic_play);
            // Re-applies the current source after an error. The play icon is shown because
            // playback is not requested.
            setSource(Source);
        }


    }


    @Override
    public void setCallback(SpAudioCallback callback) {
        Callback = callback;
    }

    @Override
    public void setSource(String source) {
        // With a previous source, playback is stopped and the player reset to idle before the new
        // data source is applied, so it is prepared again. A setDataSource failure is printed and
        // offers the reload button, and a null source leaves the player untouched.
        boolean SourceExist = Source != null;

        try {
            if (SourceExist) {
                stop();
                Source = source;
                if (AudioPlayer != null && Source != null) {
                    AudioPlayer.reset();
                    Prepared = false;
                    Preparing = false;
                    try {
                        AudioPlayer.setDataSource(Source);
                    } catch (Exception e) {
                        e.printStackTrace();
                        BtnPlayPuse.setVisibility(GONE);
                        btn_reload.setVisibility(VISIBLE);
                    }
                }


            } else {
                Source = source;

                if (AudioPlayer != null && Source != null) {
                    try {
                        AudioPlayer.setDataSource(Source);
                    } catch (Exception e) {
                        e.printStackTrace();
                        BtnPlayPuse.setVisibility(GONE);
                        btn_reload.setVisibility(VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
        }


    }

    @Override
    public void pause() {

        // Does nothing unless playing. The refresh loop is removed so the labels freeze at the
        // paused position.
        if (AudioPlayer != null && Playing) {
            AudioPlayer.pause();
            Playing = false;
            if (mHandler == null) return;
            mHandler.removeCallbacks(mRunnable);
            BtnPlayPuse.setImageResource(R.drawable.ic_play);
        }
    }

    @Override
    public void stop() {
        if (AudioPlayer != null && Playing) {
            try {
                AudioPlayer.stop();
                Playing = false;
                // A stopped player has to be prepared again before it can start.
                Prepared = false;
            } catch (Throwable e) {
            }
            if (mHandler == null) return;
            mHandler.removeCallbacks(mRunnable);
            BtnPlayPuse.setImageResource(R.drawable.ic_play);
        }
    }

    @Override
    public void start() {
        // Returns silently before preparation. Playback then begins from onPrepared only if
        // OnPlayState is set.
        if (AudioPlayer == null) return;
        if (!Prepared) return;
        AudioPlayer.start();
        // The direct run updates the labels immediately instead of waiting for the first posted
        // tick.
        mRunnable.run();
        Playing = true;
        if (mHandler == null) mHandler = new Handler();
        mHandler.post(mRunnable);
        BtnPlayPuse.setImageResource(R.drawable.ic_pause);
    }

}
