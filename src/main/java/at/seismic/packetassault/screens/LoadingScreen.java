/*
 * Waits on a blank screen, polling game.manager.update() every frame, and switches away once it
 * reports true. A stored map name takes priority and opens SinglePlayerScreen with the stored
 * race. Without a map, the stored E_PacketassaultScreen picks the singleplayer menu or the
 * multiplayer screen.
 */
package at.seismic.packetassault.screens;

import at.seismic.packetassault.GlobalVars;
import at.seismic.packetassault.Packetassault;

import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;

public class LoadingScreen extends ScreenAdapter {
	
	private OrthographicCamera guiCam = new OrthographicCamera(GlobalVars.CAMERA_WIDTH, GlobalVars.CAMERA_HEIGHT);
	private Packetassault game;
	private E_PacketassaultScreen paScreen;
	private String requestedMap;
	private int race;

	/**
	 * Reached only through this(), so each public constructor sets the game and either a map or a
	 * destination.
	 */
	private LoadingScreen() {

	}
	
	public LoadingScreen(Packetassault game, String map, int race) {
		this();
		this.game = game;
		this.requestedMap = map;
		this.race = race;
	}
	
	public LoadingScreen(Packetassault game, E_PacketassaultScreen paScreen) {
		this();
		this.game = game;
		this.paScreen = paScreen;
	}
	
	/**
	 * With no destination given, the multiplayer screen is the default.
	 */
	public LoadingScreen(Packetassault packetassault) {
		this();
		this.game = packetassault;
		this.paScreen = E_PacketassaultScreen.MULTIPLAYER;
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		guiCam.update();
		if(game.manager.update()) {
			// A null or empty map falls through to the paScreen switch.
			if (requestedMap != null && !requestedMap.isEmpty()) {
				game.setScreen(new SinglePlayerScreen(game, this.requestedMap, this.race));
			}
			else {
				switch(paScreen) {
				case SINGLEPLAYER_MENU:
					game.setScreen(new SinglePlayerMenuScreen(game));
					break;
				case MULTIPLAYER:
					game.setScreen(new MultiplayerScreen(game));
					break;
				}
			}
		}
	}
}
