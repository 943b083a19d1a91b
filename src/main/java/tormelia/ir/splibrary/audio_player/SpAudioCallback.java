/*
 * Lets a host react to taps on an SpAudioPlayer's frame, sound, reload and play controls.
 */
package tormelia.ir.splibrary.audio_player;

public interface SpAudioCallback {
  void onClickAudioFrame(SpAudioPlayer spAudioPlayer);

  void onPlayClicked(SpAudioPlayer spAudioPlayer);
}
