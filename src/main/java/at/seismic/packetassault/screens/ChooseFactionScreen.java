/*
 * Shows three faction pictures side by side and turns a tap on the first or second into race 1 or
 * 2. It then starts the chosen map. If the assets are already loaded it goes straight to
 * SinglePlayerScreen; otherwise it routes through LoadingScreen, which waits for them. The batch
 * and font are shared from ObjectManager rather than created here.
 */
package at.seismic.packetassault.screens;

import at.seismic.packetassault.GlobalVars;
import at.seismic.packetassault.Packetassault;
import at.seismic.packetassault.objects.ObjectManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector3;

public class ChooseFactionScreen extends ScreenAdapter {

	private Packetassault game;

	private Batch batcher;

	private BitmapFont font;

	private String map;
	
	/**
	 * Built y-down (setToOrtho true), so every sprite is flipped vertically to appear upright, and
	 * unprojected touches use the same y-down coordinates as the sprite bounds.
	 */
	private OrthographicCamera camera;
	private Vector3 touchPoint;

	private Sprite race1;
	private Sprite race2;
	private Sprite race3;

	public ChooseFactionScreen(Packetassault game, String map) {
		this.game = game;
		this.batcher = ObjectManager.getInstance().getBatch();
		this.font = ObjectManager.getInstance().getFont();
		this.map = map;
		
		camera = new OrthographicCamera();
		camera.setToOrtho(true, GlobalVars.CAMERA_WIDTH, GlobalVars.CAMERA_HEIGHT);
		touchPoint = new Vector3();
		
		float screenWidth = GlobalVars.CAMERA_WIDTH;
		float screenHeight = GlobalVars.CAMERA_HEIGHT;
		// Columns start at 0, 266 and 533, each shifted right by 2.5% of the camera width, and
		// each sprite is 5% of the width narrower than 267, which leaves a gap between neighbours;
		// the row sits a quarter of the camera height down.
		float widthSpacing = screenWidth * 0.025f;
		float heightSpacing = (screenHeight * 0.5f) / 2 - 0;
		float spriteWidth = 267 - screenWidth * 0.05f;
		float spriteHeight = 160;
		
		race1 = new Sprite(game.manager.get("gfx/menu/disksys.png", Texture.class));
		race1.setBounds(0 + widthSpacing, heightSpacing, spriteWidth, spriteHeight);
		race1.flip(false, true);
		
		race2 = new Sprite(game.manager.get("gfx/menu/hackers.png", Texture.class));
		race2.setBounds(266 + widthSpacing, heightSpacing,spriteWidth, spriteHeight);
		race2.flip(false, true);
		
		race3 = new Sprite(game.manager.get("gfx/menu/notnow.png", Texture.class));
		race3.setBounds(533 + widthSpacing, heightSpacing, spriteWidth, spriteHeight);
		race3.flip(false, true);
		
		
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		batcher.setProjectionMatrix(camera.combined);
		batcher.enableBlending();
		batcher.begin();
		race1.draw(batcher);
		race2.draw(batcher);
		race3.draw(batcher);
		batcher.end();
		
		// A tap is handled only on the frame it starts, so holding a finger down does not repeat
		// the switch.
		if (Gdx.input.justTouched()) {
			camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			// 1 = admin, 2 = hacker
			int race = 0;
			if (race1.getBoundingRectangle().contains(touchPoint.x, touchPoint.y))
				race = 1;
			// Checked after race1, so if the two rectangles ever overlapped, the second would win.
			if (race2.getBoundingRectangle().contains(touchPoint.x, touchPoint.y))
				race = 2;
			
			// An empty map name or a tap outside both pictures leaves the screen in place until
			// the next tap.
			if (!map.isEmpty() && race != 0) {
				// When game.manager.update() reports true the game starts directly; otherwise
				// LoadingScreen keeps polling it and passes the same map and race on.
				if (game.manager.update()) {
					game.setScreen(new SinglePlayerScreen(game, map, race));
					dispose();
				} else {
					game.setScreen(new LoadingScreen(game, map, race));
					dispose();
				}
			}
			
			
		}
	}

	@Override
	public void dispose() {
		super.dispose();
	}
}
