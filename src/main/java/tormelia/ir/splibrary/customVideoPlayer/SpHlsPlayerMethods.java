/*
 * Contract a host drives: set a source before starting, and stop to release.
 */
package tormelia.ir.splibrary.customVideoPlayer;

public interface SpHlsPlayerMethods {

    void setUrl(String url ,int videoType);

    void onStart();

    void onStop();
}
