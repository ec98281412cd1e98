// Stand-in for GSYVideoPlayer's Exo2PlayerManager (not served): names the Exo kernel for
// PlayerFactory.managerClass.
package tv.danmaku.ijk.media.exo2;

/**
 * Empty here, unlike GSYVideoPlayer's working Exo player manager.
 */
public class Exo2PlayerManager {
}
