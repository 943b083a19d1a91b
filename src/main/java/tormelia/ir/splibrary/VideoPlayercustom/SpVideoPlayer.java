package tormelia.ir.splibrary.VideoPlayercustom;

/**
 * The player that SpVideoCallback reports its events for.
 */
public class SpVideoPlayer {
}
