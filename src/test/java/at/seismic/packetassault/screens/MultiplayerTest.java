/*
 * Runs a GameServer on the halloween1 map and plays it from both seats. The phone plays through
 * its MultiplayerEngine, the other seat through a bare socket.io client whose received events are
 * recorded for the assertions. Seat 0 only sends BUY_TOWER and waits for a TOWER_BOUGHT before it
 * pays and places. Seat 1 buys at once and answers seat 0's requests with TOWER_BOUGHT. Which seat
 * the phone gets depends on whether it or the other client connects first.
 */
package at.seismic.packetassault.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import at.seismic.packetassault.E_ColorType;
import at.seismic.packetassault.E_GameState;
import at.seismic.packetassault.GlobalVars;
import at.seismic.packetassault.MultiplayerEngine;
import at.seismic.packetassault.Player;
import at.seismic.packetassault.objects.GameManager;
import at.seismic.packetassault.objects.ObjectManager;
import at.seismic.packetassault.objects.helpers.E_TowerType;

import device.Phone;

import io.socket.client.IO;
import io.socket.client.Socket;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import server.GameServer;

/** The phone against the stand-in server, with a plain socket.io client in the other seat. */
@RunWith(RobolectricTestRunner.class)
public class MultiplayerTest {
    /**
     * Events the other client records, also removed from the engine after each test.
     */
    private static final String[] EVENTS = {"ROOM_CONNECTED", "ROOM_FULL", "LOAD_MAP", "START_GAME", "BUY_TOWER", "TOWER_BOUGHT"};

    private GameServer server;
    private Socket other;
    /**
     * socket.io calls its listeners on its own threads while the test thread polls, hence a
     * concurrent map and copy-on-write lists.
     */
    private final Map<String, List<Object>> received = new ConcurrentHashMap<>();
    private Phone phone;

    @Before
    public void startServer() {
        server = new GameServer("halloween1");
        server.start();
    }

    @After
    public void stopAll() throws Exception {
        // The engine is a singleton, so its listeners are removed. Its private clientSocket is
        // reached by reflection and disconnected, leaving no connection or handler to leak into
        // the next test.
        MultiplayerEngine engine = MultiplayerEngine.getInstance();
        for (String event : EVENTS) engine.RemoveListenerEvent(event);
        Field socket = MultiplayerEngine.class.getDeclaredField("clientSocket");
        socket.setAccessible(true);
        ((Socket) socket.get(engine)).disconnect();
        other.disconnect();
        server.stop();
    }

    /** Connects the other player, which sets its player and loads the map when told. */
    private void connectOther() throws Exception {
        IO.Options options = new IO.Options();
        // forceNew gives this client its own connection instead of sharing one with another socket
        // to the same URL.
        options.forceNew = true;
        other = IO.socket(GlobalVars.SERVERURL, options);
        for (String event : EVENTS) {
            received.put(event, new CopyOnWriteArrayList<>());
            // Keeps the first argument of each event, or "" for an event without one.
            other.on(event, args -> received.get(event).add(args.length > 0 ? args[0] : ""));
        }
        // The other client answers as a game would, so the server can move on from the room to
        // loading the map and starting the game.
        other.on("ROOM_CONNECTED", args -> other.emit("PLAYER_SET"));
        other.on("LOAD_MAP", args -> other.emit("MAP_LOADED"));
        other.connect();
    }

    private void openMultiplayer() {
        phone = MenuTest.startAtMainMenu();
        ObjectManager.getInstance().getTowerList().clear();
        // Clearing the player lets the test wait for the engine to assign a new one.
        GameManager.getInstance().setPlayer(null);
        phone.tap(MenuTest.MULTIPLAYER[0], MenuTest.MULTIPLAYER[1]);
        assertTrue(phone.until(() -> phone.screen() instanceof MultiplayerScreen, 5));
    }

    private void waitForGame() {
        assertTrue(phone.until(() -> phone.screen() instanceof GameScreen, 10));
        assertTrue(phone.until(() -> GameManager.getInstance().getGameState() == E_GameState.RUNNING, 30));
        phone.frames(1);
    }

    private JSONObject purchase(E_TowerType type, int playerIndex, int i, int j) throws Exception {
        // Tile (i, j) as the centre pixel of its cell, with rows counted from the bottom.
        return new JSONObject().put("selectedTowerType", type.name()).put("playerIndex", playerIndex)
                .put("x", i * 40 + 20).put("y", j * 40 + 20);
    }

    @Test
    public void seatZeroBuysWhenTheServerSeatConfirms() throws Exception {
        openMultiplayer();
        // Connecting before the other client gives the phone seat 0.
        assertTrue(phone.until(() -> GameManager.getInstance().getPlayer() != null
                && GameManager.getInstance().getPlayer().getPlayerIndex() == 0, 10));
        connectOther();
        waitForGame();
        Player player = GameManager.getInstance().getPlayer();
        assertEquals(E_ColorType.BLUE, player.getEColor());
        assertEquals(E_ColorType.RED, GameManager.getInstance().getEnemy().getEColor());

        // Holding the tile for ten frames still sends a single BUY_TOWER, as the count check below
        // confirms; until it is answered, no money is taken.
        phone.hold(60, 60, 10); // tile (1, 10), held for ten frames
        assertTrue(phone.until(() -> !received.get("BUY_TOWER").isEmpty(), 5));
        JSONObject request = (JSONObject) received.get("BUY_TOWER").get(0);
        assertEquals("ROUTER", request.getString("selectedTowerType"));
        assertEquals(0, request.getInt("playerIndex"));
        assertEquals(300, player.getMoney(), 0);

        // The other seat confirms by echoing the request; only then does seat 0 place the router
        // and pay 100.
        other.emit("TOWER_BOUGHT", request);
        assertTrue(phone.until(() -> LevelTest.towerAt(1, 10) != null, 5));
        assertSame(player, LevelTest.towerAt(1, 10).getOwner());
        assertEquals(200, player.getMoney(), 0);
        assertEquals(1, received.get("BUY_TOWER").size());

        // A TOWER_BOUGHT for seat 1 puts a board PC on the enemy's side, owned by the enemy.
        other.emit("TOWER_BOUGHT", purchase(E_TowerType.BOARDPC, 1, 12, 10));
        assertTrue(phone.until(() -> LevelTest.towerAt(12, 10) != null, 5));
        assertSame(GameManager.getInstance().getEnemy(), LevelTest.towerAt(12, 10).getOwner());
        assertEquals(E_TowerType.BOARDPC, LevelTest.towerAt(12, 10).getTowerInfo().selectedTowerType);
    }

    @Test
    public void seatOneBuysAtOnceAndAnswersSeatZero() throws Exception {
        connectOther();
        // Polls for up to about ten seconds until the other client is told it has seat 0, so the
        // phone, joining afterwards, gets seat 1.
        for (int i = 0; i < 100 && received.get("ROOM_CONNECTED").isEmpty(); i++) Thread.sleep(100);
        assertEquals(0, received.get("ROOM_CONNECTED").get(0));
        openMultiplayer();
        waitForGame();
        Player player = GameManager.getInstance().getPlayer();
        assertEquals(1, player.getPlayerIndex());
        assertEquals(E_ColorType.RED, player.getEColor());
        // Seat 1 plays red and starts with 200.
        assertEquals(200, player.getMoney(), 0);

        // Seat 1 is the server seat, so its own tap buys at once for 25 and reports TOWER_BOUGHT
        // to the other seat.
        LevelTest.tapTile(phone, 12, 10);
        assertEquals(175, player.getMoney(), 0);
        assertEquals(E_TowerType.BOARDPC, LevelTest.towerAt(12, 10).getTowerInfo().selectedTowerType);
        assertTrue(phone.until(() -> !received.get("TOWER_BOUGHT").isEmpty(), 5));
        JSONObject bought = (JSONObject) received.get("TOWER_BOUGHT").get(0);
        assertEquals("BOARDPC", bought.getString("selectedTowerType"));
        assertEquals(1, bought.getInt("playerIndex"));

        // A BUY_TOWER from seat 0 is answered with a second TOWER_BOUGHT, and the router goes to
        // the enemy, which is seat 0 as seen from the phone.
        other.emit("BUY_TOWER", purchase(E_TowerType.ROUTER, 0, 1, 10));
        assertTrue(phone.until(() -> received.get("TOWER_BOUGHT").size() == 2, 5));
        assertSame(GameManager.getInstance().getEnemy(), LevelTest.towerAt(1, 10).getOwner());
        assertEquals(0, ((JSONObject) received.get("TOWER_BOUGHT").get(1)).getInt("playerIndex"));
    }
}
