/*
 * Runs one tower-defense match on a grid of Tile objects, using the player and enemy held by
 * GameManager and the towers and packets held by ObjectManager. A screen is built either from a
 * map name and race, which loads tiles through MapLoader, or from a ready tile array for
 * multiplayer. Each render first waits in isMapReady until both players and the tiles exist, then
 * queues the intro text once and delays the switch to the RUNNING state. While RUNNING, input,
 * tiles, towers and packets are updated before drawing; otherwise the frame is only drawn. Tower
 * purchases from local touches or from BuyTowerPOJO messages all funnel into one buyTower
 * overload.
 */
package at.seismic.packetassault.screens;

import at.seismic.packetassault.E_ColorType;
import at.seismic.packetassault.E_GameState;
import at.seismic.packetassault.GlobalVars;
import at.seismic.packetassault.IFunctionCall;
import at.seismic.packetassault.MapLoader;
import at.seismic.packetassault.Packetassault;
import at.seismic.packetassault.Player;
import at.seismic.packetassault.TimeHelper;
import at.seismic.packetassault.multiplayer.BuyTowerPOJO;
import at.seismic.packetassault.objects.GameManager;
import at.seismic.packetassault.objects.ObjectManager;
import at.seismic.packetassault.objects.Tile;
import at.seismic.packetassault.objects.helpers.E_TowerType;
import at.seismic.packetassault.objects.packet.PAPacket;
import at.seismic.packetassault.objects.tower.Hardware;
import at.seismic.packetassault.objects.tower.HardwareFactory;
import at.seismic.packetassault.text.ITextRender;
import at.seismic.packetassault.text.TextEngine;
import at.seismic.packetassault.text.TextRenderSimple;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

public class GameScreen extends ScreenAdapter {
    protected OrthographicCamera camera;

    private ObjectManager objManager;
    private Batch batcher;
    private BitmapFont font;
    // Stays empty for a screen given its tiles; an unknown map name adds no intro lines.
    private String map = "";

    private Texture whitePacketTexture;

    private Inputlistener listener;

    protected Vector3 touchPoint;

    /**
     * Chosen from race in the map constructor; it stays null for other race values and for the
     * tile-array constructor.
     */
    protected E_TowerType selectedTowerType;

    /**
     * Each listener is told the grid position of every tower removed in drawTower.
     */
    private Array<GameEventListener> listeners;

    private MapLoader mapLoader;

    private Array<Tile> tiles;
    /**
     * Once true, render skips isMapReady, so the intro text, the money display and the hacker
     * deduction are set up only once.
     */
    private boolean isReady;

    // Singleplayer
    private int race;

    // Multiplayer
    private boolean mapSet;

    /**
     * Setup shared by all constructors. Tiles stay unset here, so isMapReady keeps returning
     * false until they are provided.
     */
    public GameScreen(Packetassault packetassault, Inputlistener listener) {
        Gdx.app.log("GameScreen", "Starting to init Screen.");
        this.batcher = ObjectManager.getInstance().getBatch();
        this.font = ObjectManager.getInstance().getFont();
        this.mapLoader = MapLoader.getInstance();
        this.listener = listener;
        initFields();
        loadTextures();
        Gdx.app.log("GameScreen", "Finished to init Screen.");
    }

    /**
     * Singleplayer path: loads the tiles immediately, so isMapReady can succeed on the first frame
     * if both players already exist.
     */
    public GameScreen(Packetassault packetassault, Inputlistener inputlistener, String map, int race) {
        this(packetassault, inputlistener);
        this.map = map;
        this.race = race;

        initMap(map);

        // Race 1 builds routers and race 2 single-board PCs.
        if (race == 1) {
            selectedTowerType = E_TowerType.ROUTER;
        } else if (race == 2) {
            selectedTowerType = E_TowerType.BOARDPC;
        }
    }

    // Multiplayer Constructor
    public GameScreen(Packetassault packetassault, Inputlistener inputlistener, Array<Tile> tiles) {
        // The map name stays empty and mapSet stays false, so no intro lines are queued and a
        // later loadTiles call can still replace these tiles.
        this(packetassault, inputlistener);
        this.tiles = tiles;
    }

    private void loadTextures() {
    }

    private void initFields() {
        this.camera = new OrthographicCamera();
        // Unlike the menu screens, this camera is y-up, so tile and touch coordinates grow upward.
        this.camera.setToOrtho(false, GlobalVars.CAMERA_WIDTH, GlobalVars.CAMERA_HEIGHT);
        this.objManager = ObjectManager.getInstance();
        this.touchPoint = new Vector3();

        this.listeners = new Array<GameEventListener>();
    }

    private void initMap(String map) {
        this.map = map;
        this.tiles = new Array<Tile>();

        Array<Player> players = new Array<Player>();
        players.add(GameManager.getInstance().getEnemy());
        // The enemy is added first and the player inserted at its index: index 0 gives [player,
        // enemy], index 1 gives [enemy, player]; MapLoader receives this order.
        players.insert(GameManager.getInstance().getPlayerIndex(), GameManager.getInstance().getPlayer());

        System.out.println(GameManager.getInstance().getPlayerIndex());

        this.tiles = mapLoader.loadTilesFromFile(map, players);
        // Marks the tiles as loaded so loadTiles will not load them again.
        this.mapSet = true;
    }

    /**
     * Returns false and logs what is missing while the player, the enemy or the tiles are unset.
     * On success it queues the intro text, a live money line and a delayed switch to RUNNING.
     */
    public boolean isMapReady() {
        Player player = getPlayer();

        if (player == null || getEnemy() == null || tiles == null) {
            Gdx.app.log("GameScreen", "Please finish initializing the Screen first.");
            Gdx.app.log("GameScreen", "Player: " + getPlayer());
            Gdx.app.log("GameScreen", "Enemy: " + getEnemy());
            Gdx.app.log("GameScreen", "Map: " + tiles);
            return false;
        }

        Gdx.app.log("GameScreen", "Screen ready to be played.");


        TextEngine txtEngine = TextEngine.getInstance();
        Array<String> textLines = new Array<String>();

        String playerType = "";
        // Any race other than 1 or 2 leaves playerType empty, so greetings read "Hello young !".
        switch (race) {
            case 1:
                playerType = "admin";
                break;
            case 2:
                playerType = "hacker";
                // A hacker starts 100 money lower; this runs once because render stops calling
                // this method after isReady is set.
                getPlayer().reduceMoney(100);
                break;
        }
        // Unknown map names add no lines.
        switch (map) {
            case "halloween1":
                textLines.add("Hello young " + playerType + "!");
                textLines.add("Scared of pumpkins?");
                textLines.add("You have to defeat them!");
                textLines.add("Click on a tile on your side to buy hardware.");
                if (race == 1) {
                    textLines.add("You should have plenty of money.");
                }
                if (race == 2) {
                    textLines.add("Your single board PCs will mine some cryptos.");
                }
                textLines.add("Good Luck!");
                break;
            case "halloween2":
                textLines.add("Second battle, young " + playerType + "!");
                textLines.add("This version is very similar to 2019.");
                textLines.add("The app now has an icon.");
                textLines.add("The devices are not disorted as well.");
                if (race == 1) {
                    textLines.add("Configure a bit...");
                }
                if (race == 2) {
                    textLines.add("Pentest a bit...");
                }
                textLines.add("And crush the red admin pc!!!");
                break;
            case "halloween3":
                textLines.add("Last level...");
                textLines.add("You cannot build on the bones.");
                textLines.add("But neither can the enemy.");
                textLines.add("But he does not build anyway.");
                textLines.add("Young " + playerType + ", do not fear.");
                textLines.add("Packet Assault continues.");
                textLines.add("See you!");
                break;
        }


        // The money text is rebuilt from the player on each draw, so it follows purchases and
        // income without further calls.
        txtEngine.addVaryingText(Color.WHITE, new ITextRender() {

            @Override
            public String getText() {
                return "Money: " + (int) getPlayer().getMoney() + "$";
            }
        }, 0, 475);

        // Every intro line gets 3 seconds; for halloween3 with 7 lines the banner and the RUNNING
        // switch come at (7 - 1) * 3 = 18 seconds.
        float duration = 3;
        txtEngine.startPlayback(Color.WHITE, textLines, 0, 25, 0, duration);
        txtEngine.addTextForTime(
                new TextRenderSimple(Color.WHITE, "Transmission incoming:", 30, 0, 60), 0, duration);

        // Shown from the same moment the game switches to RUNNING, for one line's duration.
        txtEngine.addTextForTime(
                new TextRenderSimple(Color.WHITE, "<Battlecontrol online>", 30, 0, 60),
                (textLines.size - 1) * duration,
                duration);

        // Until this fires the game state is not RUNNING, so render only draws and ignores input.
        TimeHelper.DelayFunctionCall(new IFunctionCall() {

            @Override
            public void run() {
                GameManager.getInstance().setGameState(E_GameState.RUNNING);
            }
        }, (textLines.size - 1) * duration);
        isReady = true;
        return true;
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        // The short-circuit skips isMapReady after the first success; before that, nothing is
        // drawn.
        if (isReady || isMapReady()) {
            if (GameManager.getInstance().getGameState().equals(E_GameState.RUNNING)) {
                update(delta);
            }
            // Drawing continues in any state, so the intro text and the frozen board stay visible
            // while not RUNNING.
            draw(delta);
        }
    }

    private void update(float delta) {
        checkForInput();

        // Tiles, then towers, then packets are updated, in that order, each frame.
        for (Tile t : this.tiles) {
            t.update();
        }

        for (Hardware tower : objManager.getTowerList()) {
            tower.update(delta);
        }
        // Packet updates run inside an open batch, separate from the one draw opens later.
        batcher.begin();
        for (PAPacket packet : objManager.getPacketList()) {
            packet.update(delta);
        }
        batcher.end();


    }

    private boolean checkPlayerLoses() {
        return GameManager.getInstance().getPlayer().getLifeCount() == 0;
    }

    private boolean checkEnemyLoses() {
        return GameManager.getInstance().getEnemy().getLifeCount() == 0;
    }

    private void checkForInput() {
        // A null listener means no input is polled.
        if (listener != null)
            listener.checkForInput();
    }

    /**
     * Linear scan over all tiles; returns null when no tile has those grid indices, or the tower
     * that tile holds, which may itself be null.
     */
    public Hardware getTowerByCoordinates(int i, int j) {
        for (Tile tile : tiles) {
            if (tile.getArrayX() == i && tile.getArrayY() == j)
                return tile.getTower();
        }
        return null;
    }

    private void draw(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        batcher.setProjectionMatrix(camera.combined);

        // Tiles are drawn with blending off in their own batch pass; towers, packets and text
        // follow in a second pass with blending on.
        batcher.disableBlending();
        batcher.begin();
        drawBackground(delta);
        batcher.end();
        batcher.enableBlending();
        batcher.begin();
        drawTower(delta);
        drawPackets(delta);
        drawHud();

        batcher.end();
    }

    private void drawBackground(float delta) {
        for (int i = 0; i < tiles.size; i++) {
            tiles.get(i).draw(delta);
        }
    }

    private void drawTower(float delta) {
        // Removal goes through the iterator so a tower flagged hasToBeCleared can leave the list
        // during the loop.
        for (Iterator<Hardware> tower = objManager.getTowerList().iterator(); tower.hasNext(); ) {
            Hardware t = tower.next();
            if (t.hasToBeCleared) {
                // Listeners are notified before clearBehaviors and removal, while the tower still
                // reports its grid position.
                for (GameEventListener listener : listeners) {
                    listener.towerDestroyedEvent(t.getArrayX(), t.getArrayY());
                }
                t.clearBehaviors();
                tower.remove();
            } else {
                t.draw(delta);
            }
        }
    }

    private void drawPackets(float delta) {
        // Same pattern as drawTower, but removed packets notify no listener.
        for (Iterator<PAPacket> packet = ObjectManager.getInstance().getPacketList().iterator();
             packet.hasNext();
        ) {
            PAPacket p = packet.next();
            if (p.hasToBeCleared) {
                p.clearBehaviors();
                packet.remove();
            } else {
                p.draw(delta);
            }
        }
    }

    private void drawHud() {
        TextEngine.getInstance().draw();
    }

    public void renderText(String s, Vector2 pos, Color color) {
        font.setColor(color);
        font.draw(batcher, s, pos.x, pos.y);
    }

    /**
     * Packs the local touch, converted to world coordinates, together with the selected type and
     * player index, without buying anything; a peer can replay it through buyTower(BuyTowerPOJO).
     */
    public BuyTowerPOJO getTowerInfo() {
        camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
        return new BuyTowerPOJO(selectedTowerType, getPlayer().getPlayerIndex(), touchPoint.x, touchPoint.y);
    }

    public Hardware buyTower() {
        camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
        return buyTower(selectedTowerType, touchPoint.x, touchPoint.y);
    }

    /**
     * The buyer is looked up by the message's playerIndex in GameManager's player list, not
     * assumed to be the local player.
     */
    public Hardware buyTower(BuyTowerPOJO pojo) {
        return buyTower(GameManager.getInstance().getPlayers().get(pojo.playerIndex),
                pojo.selectedTowerType,
                pojo.x,
                pojo.y);
    }

    public Hardware buyTower(Player player, BuyTowerPOJO pojo) {
        return buyTower(player, pojo.selectedTowerType, pojo.x, pojo.y);
    }

    public Hardware buyTower(E_TowerType towerType, float x, float y) {
        return buyTower(getPlayer(), towerType, x, y);
    }

    public Hardware buyTower(Player player, E_TowerType towerType, float x, float y) {
        return buyTower(player, -1, towerType, x, y);
    }

    /**
     * Buys on the first tile containing the point that is empty and open to this player. It
     * returns null when no tile matches, the player may not place there, reduceMoney returns
     * false, or no hardware is built.
     */
    public Hardware buyTower(Player player, int cost, E_TowerType towerType, float x, float y) {
        for (int i = 0; i < tiles.size; i++) {
            Tile tile = tiles.get(i);
            // The 0.1 nudge puts a point on a shared edge inside one tile: with 50-wide tiles at
            // x=0 and x=50, x=50 becomes 50.1 and matches only the second.
            if (tile.getCollisionRectangle().contains(x + 0.1f, y + 0.1f) && !tile.hasTower()) {
                if (tile.mayPlayerPlaceDevice(player)) {
                    int towerCost;
                    // -1 means "use the type's own price"; any other value overrides it.
                    if (cost == -1) {
                        towerCost = towerType.getCost();
                    } else {
                        towerCost = cost;
                    }
                    System.out.println("Player money: " + player.getMoney() + "/ Tower cost: " + towerCost);
                    // Money is deducted before the hardware is built; only a true result
                    // continues.
                    if (player.reduceMoney(towerCost)) {
                        Hardware hardware = null;
                        switch (towerType) {
                            case ROUTER:
                                hardware = HardwareFactory.createHardware(
                                        player,
                                        tile.getArrayX(),
                                        tile.getArrayY(),
                                        tile.getPosition(),
                                        tile.getWidth(),
                                        tile.getHeight(),
                                        E_TowerType.ROUTER);
                                break;
                            case BOARDPC:
                                hardware = HardwareFactory.createHardware(
                                        player,
                                        tile.getArrayX(),
                                        tile.getArrayY(),
                                        tile.getPosition(),
                                        tile.getWidth(),
                                        tile.getHeight(),
                                        E_TowerType.BOARDPC);
                                break;
                        }

                        // A built tower is linked to its tile and registered with ObjectManager,
                        // so it is updated and drawn from the next frame.
                        if (hardware != null) {
                            tile.setTower(hardware);
                            ObjectManager.getInstance().addTower(hardware);
                            return hardware;
                        }
                    }
                }
            }
        }
        return null;
    }

    public void loadTiles(String map) {
        // Only loads when no map was loaded yet; the map constructor sets mapSet, so a second call
        // is ignored.
        if (!mapSet) {
            initMap(map);
        }
    }

    /**
     * Searches the player, then the enemy; returns null if neither has the colour.
     */
    public Player getPlayerByColor(E_ColorType eColor) {
        for (Player player : getPlayers()) {
            if (player.getEColor() == eColor) {
                return player;
            }
        }
        return null;
    }

    /**
     * A new two-element array on each call, always local player first and enemy second, regardless
     * of playerIndex.
     */
    public Player[] getPlayers() {
        return new Player[]{getPlayer(), getEnemy()};
    }

    public void addTowerListener(GameEventListener listener) {
        this.listeners.add(listener);
    }

    private Player getPlayer() {
        return GameManager.getInstance().getPlayer();
    }

    private Player getEnemy() {
        return GameManager.getInstance().getEnemy();
    }
}
