/*
 * Control contract that SpAudioPlayer implements for its audio source, its playback and its tap
 * callback.
 */
package tormelia.ir.splibrary.audio_player;

public interface SpAudioPlayerMethods {

    void setSource(String url);

    void start();

    void stop();

    void pause();


    void setCallback(SpAudioCallback callback);

}
