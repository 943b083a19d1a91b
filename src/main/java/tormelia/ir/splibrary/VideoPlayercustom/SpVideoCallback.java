/*
 * Listener for SpVideoPlayer events: start, pause, preparing and prepared states, buffering
 * percent, errors, completion, taps on the video frame, orientation changes, and retry or submit
 * for a source Uri. Each method gets the player that raised it.
 */
package tormelia.ir.splibrary.VideoPlayercustom;

import android.net.Uri;

public interface SpVideoCallback {

    public void onStarted(SpVideoPlayer player);

    public void onPaused(SpVideoPlayer player);

    public void onPreparing(SpVideoPlayer player);

    public void onPrepared(SpVideoPlayer player);

    public void onBuffering(SpVideoPlayer player, int percent);

    public void onError(SpVideoPlayer player, Exception e);

    public void onCompletion(SpVideoPlayer player);

    public void onClickVideoFrame(SpVideoPlayer player);

    public void onOriantationChange(int newOrientation, SpVideoPlayer player);

    public void onRetry(SpVideoPlayer player, Uri source);

    public void onSubmit(SpVideoPlayer player, Uri source);
}
