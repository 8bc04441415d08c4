/*
 * Sets up the shared game services and starts the game on a loading screen. create puts one
 * AssetManager into the ObjectManager singleton before AudioManager is built, because
 * AudioManager's constructor reads the manager from there. The music and the first menu textures
 * are loaded with blocking calls. The remaining textures are only queued, and render moves their
 * loading on with one update each frame before drawing the current screen. dispose releases the
 * assets, the music and the object state.
 */
package at.seismic.packetassault;

import at.seismic.packetassault.objects.GameManager;
import at.seismic.packetassault.objects.ObjectManager;
import at.seismic.packetassault.screens.E_PacketassaultScreen;
import at.seismic.packetassault.screens.LoadingScreen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;

public class Packetassault extends Game {

    public AssetManager manager;
    public ObjectManager objectManager;
    public AudioManager audioManager;

    /**
     * The Method <code>create</code> is called once the Game is created.
     */
    @Override
    public void create() {
        objectManager = ObjectManager.getInstance();
        manager = new AssetManager();
        // This must run before AudioManager is constructed, because AudioManager's constructor
        // takes the asset manager from ObjectManager; MapLoader also compares against this same
        // instance.
        objectManager.setAssetManager(manager);
        audioManager = new AudioManager(0.85f);
        GameManager.getInstance().setGameMode(E_GameMode.SINGLEPLAYER);
        // loadMusicFiles calls finishLoading, so both tracks are ready when playMusic runs at the
        // end of create.
        audioManager.loadMusicFiles(new String[]{"mfx/cycles.ogg", "mfx/dryout.ogg"});
        manager.load("gfx/interface/blank.png", Texture.class);
        manager.load("gfx/interface/green.png", Texture.class);
        manager.load("gfx/interface/red.png", Texture.class);
        manager.load("gfx/menu/logo_halloween.png", Texture.class);
        manager.load("gfx/menu/button_play.png", Texture.class);
        manager.load("gfx/menu/button_weaponshop.png", Texture.class);
        manager.load("gfx/menu/button_achievements.png", Texture.class);
        manager.load("gfx/menu/button_settings.png", Texture.class);
        // Blocks until every texture queued so far is loaded. Everything queued after this call is
        // loaded gradually through manager.update in render.
        manager.finishLoading();
        manager.load("gfx/menu/logo_halloween.png", Texture.class);
        manager.load("gfx/menu/button_level1.png", Texture.class);
        manager.load("gfx/menu/button_level2.png", Texture.class);
        manager.load("gfx/menu/button_level3.png", Texture.class);
        manager.load("gfx/menu/button_exit.png", Texture.class);
        manager.load("gfx/menu/disksys.png", Texture.class);
        manager.load("gfx/menu/hackers.png", Texture.class);
        manager.load("gfx/menu/notnow.png", Texture.class);
        manager.load("gfx/map/city/Curved_road_1.png", Texture.class);
        manager.load("gfx/map/city/Curved_road_2.png", Texture.class);
        manager.load("gfx/map/city/Curved_road_3.png", Texture.class);
        manager.load("gfx/map/city/Curved_road_4.png", Texture.class);
        manager.load("gfx/map/city/white.png", Texture.class);
        manager.load("gfx/map/city/skyscraper-group.png", Texture.class);
        manager.load("gfx/map/city/Straight_road_hor.png", Texture.class);
        manager.load("gfx/map/city/Straight_road_ver.png", Texture.class);
        manager.load("gfx/map/tiles/Halloween_Tile_1.png", Texture.class);
        manager.load("gfx/map/tiles/Halloween_Tile_2.png", Texture.class);
        manager.load("gfx/map/tiles/Halloween_Tile_3.png", Texture.class);
        manager.load("gfx/map/tiles/Halloween_Tile_4.png", Texture.class);
        manager.load("gfx/map/tiles/Halloween_Tile_Blocking.png", Texture.class);
        manager.load("gfx/blue/pumpkin.png", Texture.class);
        manager.load("gfx/blue/switch.png", Texture.class);
        manager.load("gfx/blue/router.png", Texture.class);
        manager.load("gfx/blue/server.png", Texture.class);
        manager.load("gfx/blue/admin-pc.png", Texture.class);
        manager.load("gfx/blue/board-pc.png", Texture.class);
        manager.load("gfx/red/pumpkin.png", Texture.class);
        manager.load("gfx/red/switch.png", Texture.class);
        manager.load("gfx/red/router.png", Texture.class);
        manager.load("gfx/red/server.png", Texture.class);
        manager.load("gfx/red/admin-pc.png", Texture.class);
        manager.load("gfx/red/board-pc.png", Texture.class);
        manager.load("gfx/packet/packet.png", Texture.class);

        //Tell the GameManager, that this Instance is playing Singleplayer
        GameManager.getInstance().setGameMode(E_GameMode.SINGLEPLAYER);

        // Hands control to a LoadingScreen, with SINGLEPLAYER_MENU as its target screen, while the
        // textures queued above are still loading.
        setScreen(new LoadingScreen(this, E_PacketassaultScreen.SINGLEPLAYER_MENU));

        // Plays the track once without looping; playMusic first stops any current track and clears
        // its queue.
        audioManager.playMusic("mfx/dryout.ogg", false);
	}


    @Override
    public void render() {
        // called every frame

        manager.update();
        // Game.render draws the active screen, so the update call before it lets the queued assets
        // progress on every frame.
        super.render();
    }

    @Override
    public void dispose () {
        // Disposing the AssetManager releases every asset it has loaded, including the textures
        // and the music tracks.
        manager.dispose();
        audioManager.dispose();
        objectManager.dispose();
    }

}
