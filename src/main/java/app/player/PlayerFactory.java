package app.player;

/**
 * The player kernel in use (GSY PlayerFactory.setPlayManager): DefaultPlayerFactory (system
 * player), IjkPlayerFactory or Exo2PlayerManager, chosen by the "videoType" setting (playset.json:
 * 0 system, 2 Exo, 4 IJK).
 */
public class PlayerFactory {
    /**
     * Holds a class, not an instance, and starts as the system player.
     */
    public static Class<?> managerClass = DefaultPlayerFactory.class;
}
