/*
 * Callback receiving a removed tower's grid coordinates from GameScreen.
 */
package at.seismic.packetassault.screens;

public interface GameEventListener {

    void towerDestroyedEvent(int i, int j);
}
