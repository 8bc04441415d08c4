/*
 * Polled by GameScreen once per running update.
 */
package at.seismic.packetassault.screens;

public interface Inputlistener {

    void checkForInput();
}
