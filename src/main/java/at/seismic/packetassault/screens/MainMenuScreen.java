/*
 * Draws the main menu, a fixed-position logo plus four equal-size buttons stepping diagonally down
 * and right, and acts on taps. The play and multiplayer buttons first store the matching game mode
 * in GameManager, then open LoadingScreen with the destination to show after loading. The last
 * button toggles audio through the game's audioManager. Layout uses a y-down camera, so each
 * sprite is flipped vertically to display upright.
 */
package at.seismic.packetassault.screens;

import at.seismic.packetassault.E_GameMode;
import at.seismic.packetassault.GlobalVars;
import at.seismic.packetassault.Packetassault;
import at.seismic.packetassault.objects.GameManager;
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

public class MainMenuScreen extends ScreenAdapter {

    private Packetassault game;

    private Batch batcher;

    private BitmapFont font;

    private OrthographicCamera camera;
    private Vector3           touchPoint;
    private Sprite            logo;
    private Sprite            playButton;
    private Sprite            multiplayerButton;
    private Sprite            settingsButton;
    private Sprite            muteButton;

    public MainMenuScreen(Packetassault game) {
        this.game = game;
        this.batcher = ObjectManager.getInstance().getBatch();
        this.font = ObjectManager.getInstance().getFont();

        camera = new OrthographicCamera();
        camera.setToOrtho(true, GlobalVars.CAMERA_WIDTH, GlobalVars.CAMERA_HEIGHT);
        touchPoint = new Vector3();

        float screenWidth = GlobalVars.CAMERA_WIDTH;
        float screenHeight = GlobalVars.CAMERA_HEIGHT;
        // All positions are fractions of the camera size. Each button is 32% wide and 20% high;
        // widthSpacing is a 5% horizontal step and heightSpacing a 0.5% vertical gap, and
        // headerSpacing lifts every row by 5% of the height.
        float widthSpacing = screenWidth * 0.05f;
        float headerSpacing = screenHeight * 0.05f;
        float heightSpacing = screenHeight * 0.005f;
        float spriteWidth = screenWidth * 0.32f;
        float spriteHeight = screenHeight * 0.20f;

        logo = new Sprite(game.manager.get("gfx/menu/logo_halloween.png", Texture.class));
        // The logo uses a fixed x of 360 and a fixed 400 by 160 size; only its y follows the
        // screen height, matching the first button's top.
        logo.setBounds(360, heightSpacing + spriteHeight - headerSpacing, 400, 160);
        logo.flip(false, true);

        playButton = new Sprite(game.manager.get("gfx/menu/button_play.png", Texture.class));
        // First row: x = 0.05W, y = 0.005H + 0.20H - 0.05H = 0.155H, with y measured downward.
        playButton.setBounds(widthSpacing, heightSpacing + spriteHeight - headerSpacing, spriteWidth, spriteHeight);
        playButton.flip(false, true);

        multiplayerButton =
                new Sprite(
                        game.manager.get("gfx/menu/button_weaponshop.png", Texture.class));
        // Second row moves one step right and one button height plus gap down: x = 0.10W, y =
        // 0.01H + 0.40H - 0.05H = 0.36H.
        multiplayerButton.setBounds(
                widthSpacing + widthSpacing,
                heightSpacing * 2.f + spriteHeight * 2.f - headerSpacing,
                spriteWidth,
                spriteHeight);
        multiplayerButton.flip(false, true);

        settingsButton =
                new Sprite(
                        game.manager.get("gfx/menu/button_achievements.png", Texture.class));
        // Third row: x = 0.15W, y = 0.015H + 0.60H - 0.05H = 0.565H.
        settingsButton.setBounds(
                2.f * widthSpacing + widthSpacing,
                heightSpacing * 3.f + spriteHeight * 3.f - headerSpacing,
                spriteWidth,
                spriteHeight);
        settingsButton.flip(false, true);

        muteButton =
                new Sprite(
                        game.manager.get("gfx/menu/button_settings.png", Texture.class));
        // Fourth row: x = 0.20W, y = 0.02H + 0.80H - 0.05H = 0.77H, so its bottom edge lands at
        // 0.97H, inside the screen.
        muteButton.setBounds(
                widthSpacing + 3.f * widthSpacing,
                heightSpacing * 4.f + 4.f * spriteHeight - headerSpacing,
                spriteWidth,
                spriteHeight);
        muteButton.flip(false, true);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        batcher.setProjectionMatrix(camera.combined);
        batcher.enableBlending();
        batcher.begin();
        logo.draw(batcher);
        playButton.draw(batcher);
        multiplayerButton.draw(batcher);
        settingsButton.draw(batcher);
        muteButton.draw(batcher);
        batcher.end();

        // Only the first frame of a touch counts; the four checks are independent if statements,
        // so overlapping buttons would all react to one tap.
        if (Gdx.input.justTouched()) {
            camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if (playButton.getBoundingRectangle().contains(touchPoint.x, touchPoint.y)) {
                // The game mode is set before switching.
                GameManager.getInstance().setGameMode(E_GameMode.SINGLEPLAYER);
                game.setScreen(new LoadingScreen(game, E_PacketassaultScreen.SINGLEPLAYER_MENU));
            }
            if (multiplayerButton.getBoundingRectangle().contains(touchPoint.x, touchPoint.y)) {
                // The mode is stored before the switch, as with the play button.
                GameManager.getInstance().setGameMode(E_GameMode.MULTIPLAYER);
                game.setScreen(new LoadingScreen(game, E_PacketassaultScreen.MULTIPLAYER));
            }
            if (settingsButton.getBoundingRectangle().contains(touchPoint.x, touchPoint.y)) {
            }
            if (muteButton.getBoundingRectangle().contains(touchPoint.x, touchPoint.y)) {
                // Toggles between paused and resumed according to audioManager's current muted
                // state.
                if (game.audioManager.isMuted()) game.audioManager.resume();
                else game.audioManager.pause();
            }
        }
    }

    @Override
    public void dispose() {
        super.dispose();
    }
}
