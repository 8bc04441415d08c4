/*
 * The two states a game can be in: paused or running.
 */
package at.seismic.packetassault;

public enum E_GameState {
    PAUSED, RUNNING
}
