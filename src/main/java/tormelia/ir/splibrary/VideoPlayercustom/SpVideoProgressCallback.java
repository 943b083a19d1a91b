/*
 * Receives a video player's current playback position and its total duration.
 */
package tormelia.ir.splibrary.VideoPlayercustom;

public interface SpVideoProgressCallback {

    public void onVideoProgressUpdate(int position, int duration);
}
