/*
 * Runs the network side of a two-player match, driven by server events in a fixed order.
 * ROOM_CONNECTED picks the local seat and both players' colours and replies PLAYER_SET. LOAD_MAP
 * builds the GameScreen and replies MAP_LOADED. START_GAME switches state and shows that
 * GameScreen. For tower purchases, the player flagged as server buys directly and broadcasts
 * TOWER_BOUGHT, while the other side sends BUY_TOWER and applies the TOWER_BOUGHT it gets back.
 */
package at.seismic.packetassault.screens;

import at.seismic.packetassault.E_ColorType;
import at.seismic.packetassault.GlobalVars;
import at.seismic.packetassault.MultiplayerEngine;
import at.seismic.packetassault.Packetassault;
import at.seismic.packetassault.Player;
import at.seismic.packetassault.multiplayer.BuyTowerPOJO;
import at.seismic.packetassault.objects.GameManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;

import io.socket.emitter.Emitter;

import org.json.JSONObject;

public class MultiplayerScreen extends ScreenAdapter implements Inputlistener{
	
	private MultiplayerEngine multiEng;
	private GameScreen gameScreen;
	/**
	 * Inside the anonymous listeners "this" is the listener itself, so this field is how LOAD_MAP
	 * passes the screen to GameScreen's constructor.
	 */
	private MultiplayerScreen curr = this;
	/**
	 * 0 until START_GAME arrives, then 1; render forwards frames to gameScreen only in state 1.
	 */
	private int state = 0;
	private Packetassault game;
	private OrthographicCamera guiCam;
	
	public MultiplayerScreen(Packetassault game) {
		// We need to be able to go back to the main menu.
		this.game = game;
		
		// In order to render in 2D, we need to create this Orthographic camera, 
		// and give it sizes of the real-world screen size.
		guiCam = new OrthographicCamera(GlobalVars.CAMERA_WIDTH, GlobalVars.CAMERA_HEIGHT);
		
		// Get the shared multiplayer engine
		multiEng = MultiplayerEngine.getInstance();
		// The listener fields run their initialisers before this body, even though they are
		// declared below, so each one registered here is already set. Registering them before
		// ConnectToServer gives events sent right after connecting a handler.
		System.out.println("Init!");
		
		// Create Event-Listeners
		multiEng.CreateListenerEvent("ROOM_CONNECTED", roomConnectedListener);
		multiEng.CreateListenerEvent("ROOM_FULL", roomFullListener);
		multiEng.CreateListenerEvent("LOAD_MAP", loadMapListener);
		multiEng.CreateListenerEvent("START_GAME", startGameListener);
		multiEng.CreateListenerEvent("BUY_TOWER", buyTowerListener);
		multiEng.CreateListenerEvent("TOWER_BOUGHT", towerBoughtListener);
		
		// Call server-connect
		multiEng.ConnectToServer();
	}

	@Override
	public void render (float delta) {
		super.render(delta);
		guiCam.update();
		if(gameScreen != null && state==1)
			gameScreen.render(delta);
	}
	
	private Emitter.Listener roomConnectedListener = new Emitter.Listener(){
		@Override
		public void call(Object... args) {
			if(args.length>0){
				System.out.println(args[0].toString());
				// The server's seat number is used both as an index into E_ColorType's declaration
				// order and as the player index. Seat 0 gets the enemy RED and any other seat gets
				// the enemy BLUE.
				int index = (Integer) args[0];
				GameManager gm = GameManager.getInstance();
				gm.setPlayer(new Player(E_ColorType.values()[index], index));
				System.out.println("Setting playerIndex to: " + index+"/"+gm.getPlayerIndex());
				if(index == 0) gm.setEnemy(new Player(E_ColorType.RED));
				else gm.setEnemy(new Player(E_ColorType.BLUE));
				
				// Have server load the next information
				multiEng.Send("PLAYER_SET");
				System.out.println("Spieler gesetzt.");
			}
		}
	};
	
	private Emitter.Listener roomFullListener = new Emitter.Listener(){
		@Override
		public void call(Object... args) {
		}
	};
	
	private Emitter.Listener loadMapListener = new Emitter.Listener(){
		@Override
		public void call(Object... args) {
			if(args.length>0){
				// The server's string names the map; the seat plays faction seat + 1 (seat 0
				// admins, seat 1 hackers).
				gameScreen = new GameScreen(game, curr, args[0].toString(), GameManager.getInstance().getPlayerIndex() + 1);
				multiEng.Send("MAP_LOADED");
			}
		}
	};
	
	private Emitter.Listener startGameListener = new Emitter.Listener(){
		@Override
		public void call(Object... args) {
			// Set before setScreen, so the gate in render is already open when the GameScreen
			// takes over.
			state = 1;
			System.out.println("Spiel startet gleich!");
			game.setScreen(gameScreen);
		}
	};
	
	private Emitter.Listener updateGameObjectListener = new Emitter.Listener(){
		@Override
		public void call(Object... args) {
		}
	};
	
	private Emitter.Listener buyTowerListener = new Emitter.Listener(){
		@Override
		public void call(Object... args) {
			System.out.println("Tower wollte gekauft werden: "+ args[0].toString());
			// The JSON payload is converted into a BuyTowerPOJO through the engine's Gson helper.
			BuyTowerPOJO info = multiEng.GsonToObj((JSONObject)args[0], BuyTowerPOJO.class);
			// Here the request came from the other player, so the buy is made for the enemy. Only
			// a non-null result is broadcast as TOWER_BOUGHT, so a refused buy sends nothing back.
			if(gameScreen.buyTower(GameManager.getInstance().getEnemy(), info) != null){
				System.out.println("Tower wurde gekauft(server): "+ args[0].toString());
				multiEng.Send("TOWER_BOUGHT", info);
			}
		}
	};
	
	private Emitter.Listener towerBoughtListener = new Emitter.Listener(){
		@Override
		public void call(Object... args) {
			System.out.println("Tower wurde gekauft: "+ args[0].toString());
			BuyTowerPOJO info = multiEng.GsonToObj((JSONObject)args[0], BuyTowerPOJO.class);
			
			// Applies a purchase the other side already confirmed; unlike the BUY_TOWER path, the
			// result is not checked.
			gameScreen.buyTower(info);
		}
	};
	
	@Override
	public void checkForInput() {
		// justTouched holds for one frame per touch, so a held finger buys or asks only once.
		if(Gdx.input.justTouched()) {
			if(GameManager.getInstance().getPlayer().isPlayerServer()){
				// Read once, so the tower that is bought and the info that is broadcast are the
				// same object.
				BuyTowerPOJO info = gameScreen.getTowerInfo();
				if(gameScreen.buyTower(info) != null){
					multiEng.Send("TOWER_BOUGHT", info);
				}
			}else{
				// A non-server player does not buy locally; its tower appears only when
				// TOWER_BOUGHT comes back.
				multiEng.Send("BUY_TOWER", gameScreen.getTowerInfo());
			}
		}
	}

}
