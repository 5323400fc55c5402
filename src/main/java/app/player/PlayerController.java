package app.player;

/**
 * The controller the player error and event forwarders report to.
 */
public interface PlayerController {
}
