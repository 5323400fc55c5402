/*
 * Keeps the given PlayerController in a final field while implementing g.
 */
package app.player;

public final class PlayerErrorForwarder implements r.a.a.a.a.g {

    public final PlayerController player;

    public PlayerErrorForwarder(PlayerController player) {
        this.player = player;
    }
}
