/*
 * Names the two destinations LoadingScreen can open after loading.
 */
package at.seismic.packetassault.screens;

public enum E_PacketassaultScreen {
	MULTIPLAYER, SINGLEPLAYER_MENU;
}
