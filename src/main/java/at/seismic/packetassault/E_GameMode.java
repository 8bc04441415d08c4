/*
 * Game modes; Player treats every SINGLEPLAYER player as server, MULTIPLAYER index 1 only.
 */
package at.seismic.packetassault;

public enum E_GameMode {
    MULTIPLAYER,
    SINGLEPLAYER
}
