/*
 * Keeps the given PlayerController in a final field while implementing i.
 */
package app.player;

public final class PlayerEventForwarder implements r.a.a.a.a.i {

    public final PlayerController player;

    public PlayerEventForwarder(PlayerController player) {
        this.player = player;
    }
}
