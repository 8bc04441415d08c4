/*
 * Sets up a one-player match. The local player is BLUE at index 0 and the enemy RED in
 * GameManager, and a GameScreen is built that receives this screen as its input listener. render
 * and dispose forward to that GameScreen, and the other lifecycle hooks do nothing.
 */
package at.seismic.packetassault.screens;

import at.seismic.packetassault.E_ColorType;
import at.seismic.packetassault.Packetassault;
import at.seismic.packetassault.Player;
import at.seismic.packetassault.objects.GameManager;
import at.seismic.packetassault.objects.ObjectManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;

public class SinglePlayerScreen implements Screen, Inputlistener{
	private GameScreen gameScreen;

	public SinglePlayerScreen(Packetassault game, String map, int race){
		GameManager.getInstance().setPlayer(new Player(E_ColorType.BLUE));
		GameManager.getInstance().setPlayerIndex(0);
		GameManager.getInstance().setEnemy(new Player(E_ColorType.RED));
		
		gameScreen = new GameScreen(game, this, map, race);
		
		ObjectManager.getInstance().getFont().setColor(Color.GOLD);
	}

	@Override
	public void show() {

	}

	@Override
	public void render(float delta) {
		gameScreen.render(delta);
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void dispose() {
		gameScreen.dispose();
	}

	@Override
	public void checkForInput() {
		// isTouched holds on every frame the finger stays down, so buyTower is attempted once per
		// frame while held.
		if(Gdx.input.isTouched()) {
			gameScreen.buyTower();
		}
	}
}
