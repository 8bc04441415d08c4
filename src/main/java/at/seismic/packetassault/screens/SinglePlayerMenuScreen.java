/*
 * Shows the level menu. The constructor lays out a logo and four buttons for a y-down camera, and
 * render draws them and then tests any new touch against each button's bounds. A level button
 * yields a map name. If the asset manager reports loading done, the faction choice opens for that
 * map; otherwise a LoadingScreen opens for it.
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

/**
 * Level menu. Each of the first three buttons picks a map name for the next screen.
 */
public class SinglePlayerMenuScreen extends ScreenAdapter {
	
	private Packetassault game;
	private Batch batcher;		// Used for rendering
	private BitmapFont font;	// Used for rendering text
	private OrthographicCamera camera;
	private Vector3 touchPoint;	// For places we touch
	
	private Sprite logo;
	private Sprite level1Button;
	private Sprite level2Button;
	private Sprite level3Button;
	private Sprite returnButton;
	
	public SinglePlayerMenuScreen(Packetassault game) {
		this.game = game;
		batcher = ObjectManager.getInstance().getBatch();
		font = ObjectManager.getInstance().getFont();
		camera = new OrthographicCamera();

		// The true flag makes y grow downward, so every sprite is flipped vertically to keep its
		// texture upright.
		camera.setToOrtho(true, GlobalVars.CAMERA_WIDTH, GlobalVars.CAMERA_HEIGHT);
		touchPoint = new Vector3();
		
		// All sizes are fractions of the camera. Buttons are 32% wide and 20% high. Each row
		// shifts 5% right, and row n's top sits at n times 20.5% of the height minus 5%.
		float buttonHeight = GlobalVars.CAMERA_HEIGHT*0.2f;
		float buttonWidth = GlobalVars.CAMERA_WIDTH*0.32f;
		float buttonXstart = GlobalVars.CAMERA_WIDTH*0.05f;
		float buttonYstart = 0.05f*GlobalVars.CAMERA_HEIGHT;
		float buttonYAdvance = 0.005f*GlobalVars.CAMERA_HEIGHT;
		
		logo = new Sprite(game.manager.get("gfx/menu/logo_halloween.png", Texture.class));
		// The logo uses fixed pixel bounds of 400 by 160 at x 360, and shares the first button's
		// y.
		logo.setBounds(360, 1*buttonYAdvance+buttonHeight-buttonYstart, 400, 160);
		logo.flip(false, true);
		
		level1Button = new Sprite(game.manager.get("gfx/menu/button_level1.png", Texture.class));
		// Level 1 sits at (40, 74.4). Each later button moves 40 right and 98.4 down: (80, 172.8),
		// (120, 271.2), (160, 369.6).
		level1Button.setBounds(buttonXstart, 1*buttonYAdvance+buttonHeight-buttonYstart, buttonWidth, buttonHeight);
		level1Button.flip(false, true);
		
		level2Button = new Sprite(game.manager.get("gfx/menu/button_level2.png", Texture.class));
		level2Button.setBounds(buttonXstart + buttonXstart, buttonYAdvance*2+buttonHeight*2-buttonYstart, buttonWidth, buttonHeight);
		level2Button.flip(false, true);

		level3Button = new Sprite(game.manager.get("gfx/menu/button_level3.png", Texture.class));
		level3Button.setBounds(2*buttonXstart + buttonXstart, buttonYAdvance*3+buttonHeight*3-buttonYstart, buttonWidth, buttonHeight);
		level3Button.flip(false, true);

		returnButton = new Sprite(game.manager.get("gfx/menu/button_exit.png", Texture.class));
		returnButton.setBounds(buttonXstart + 3*buttonXstart, buttonYAdvance*4+4*buttonHeight-buttonYstart, buttonWidth, buttonHeight);
		returnButton.flip(false, true);
	}
	

	
	@Override
	public void render (float delta) {
		// First we clear the screen
		Gdx.gl.glClearColor(1, 1, 1, 1);
		// White background, cleared every frame before the sprites are drawn.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// Update the camera and apply it to the batch
		camera.update();
		// The batch comes from ObjectManager and is shared, and TextEngine sets its own projection
		// on it, so this one must be set again every frame.
		batcher.setProjectionMatrix(camera.combined);
		// We enable blending for transparent images
		batcher.enableBlending();
		
		batcher.begin();
			logo.draw(batcher);
			level1Button.draw(batcher);
			level2Button.draw(batcher);
			level3Button.draw(batcher);
			returnButton.draw(batcher);
		batcher.end();
		
		// Check if the screen was touched this frame
		if (Gdx.input.justTouched()) {
			// map them to the cameras location
			camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			// Stays empty unless a level button was hit; the check further down uses the empty
			// string to mean no level was chosen.
			String map = "";
			if (level1Button.getBoundingRectangle().contains(touchPoint.x, touchPoint.y)) {
				map = "halloween1";
			}
			if (level2Button.getBoundingRectangle().contains(touchPoint.x, touchPoint.y)) {
				map = "halloween2";
			}
			if (level3Button.getBoundingRectangle().contains(touchPoint.x, touchPoint.y)) {
				map = "halloween3";
			}
			// The return button leaves map empty, so after this switch the level branch below does
			// nothing.
			if (returnButton.getBoundingRectangle().contains(touchPoint.x, touchPoint.y)) {
				game.setScreen(new MainMenuScreen(game));
				// dispose only calls ScreenAdapter's empty dispose, so the shared batch and font
				// from ObjectManager stay usable.
				this.dispose();
			}
			if(!map.isEmpty()){
				// update() advances loading and reports whether it has finished. If it has, the
				// faction screen can open at once; otherwise the LoadingScreen gets the map, and
				// 0, to carry on from there.
				if(game.manager.update()){
					game.setScreen(new ChooseFactionScreen(game, map));
					this.dispose();
				}else{
					game.setScreen(new LoadingScreen(game, map,0));
					this.dispose();
				}
			}
		}
	}
	
	@Override
	public void dispose() {
		super.dispose();
	}
}
