package player;

/**
 * Marks a view that holds the player's video view (SohuScreenView).
 */
public interface PlayerView {
}
