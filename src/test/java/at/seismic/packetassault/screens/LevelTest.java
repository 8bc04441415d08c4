/*
 * Plays the levels through taps on the emulated phone: level menu, faction choice, intro, buying
 * towers, the towers' fighting and the hackers' income. Shared state lives in the GameManager and
 * ObjectManager singletons, so each test starts a fresh phone and empties their lists. tapTile and
 * towerAt translate between grid cells and the screen and are reused by MultiplayerTest.
 */
package at.seismic.packetassault.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import at.seismic.packetassault.E_ColorType;
import at.seismic.packetassault.E_GameState;
import at.seismic.packetassault.MapLoader;
import at.seismic.packetassault.Packetassault;
import at.seismic.packetassault.Player;
import at.seismic.packetassault.objects.GameManager;
import at.seismic.packetassault.objects.ObjectManager;
import at.seismic.packetassault.objects.Tile;
import at.seismic.packetassault.objects.helpers.E_TowerType;
import at.seismic.packetassault.objects.tower.Hardware;
import at.seismic.packetassault.objects.tower.HardwareFactory;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import device.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

/** The levels as the phone plays them: level menu, faction choice, intro, buying, combat, income. */
@RunWith(RobolectricTestRunner.class)
public class LevelTest {
    /**
     * Screen points of the level 1, 2 and 3 buttons on the level menu, measured from the top left
     * as taps are.
     */
    private static final float[][] LEVEL_BUTTONS = {{160, 120}, {200, 220}, {240, 320}};
    /**
     * Buttons on the faction screen; NOT_NOW leaves that screen open.
     */
    private static final float[] ADMINS = {130, 200}, HACKERS = {400, 200}, NOT_NOW = {660, 200};

    private Phone phone;

    /** Starts the phone and waits for the level menu, with the game's shared lists emptied. */
    private void startAtLevelMenu() {
        phone = new Phone().start();
        assertTrue(phone.until(() -> phone.screen() instanceof SinglePlayerMenuScreen, 20));
        // The singleton lists keep towers and packets from earlier tests, so they are emptied
        // before any level loads.
        ObjectManager.getInstance().getTowerList().clear();
        ObjectManager.getInstance().getPacketList().clear();
    }

    private void tap(float[] point) {
        phone.tap(point[0], point[1]);
    }

    private void playLevel(int level, float[] faction) {
        startAtLevelMenu();
        tap(LEVEL_BUTTONS[level - 1]);
        tap(faction);
        assertTrue(phone.screen() instanceof SinglePlayerScreen);
        // Waits past the intro until the game state becomes RUNNING.
        assertTrue(phone.until(() -> GameManager.getInstance().getGameState() == E_GameState.RUNNING, 30));
    }

    /** Taps the middle of tile (i, j); tile rows count up from the bottom of the screen. */
    private void tapTile(int i, int j) {
        tapTile(phone, i, j);
    }

    static void tapTile(Phone phone, int i, int j) {
        // Row j's centre is j*40 + 20 pixels above the bottom, so the tap's y is measured down
        // from Phone.HEIGHT: tile (1, 10) is tapped at (60, HEIGHT - 420).
        phone.tap(i * 40 + 20, Phone.HEIGHT - (j * 40 + 20));
    }

    static Hardware towerAt(int i, int j) {
        // Looks the tower up by grid cell in the shared list; null when the cell has none.
        for (Hardware tower : new Array.ArrayIterable<>(ObjectManager.getInstance().getTowerList()))
            if (tower.getArrayX() == i && tower.getArrayY() == j) return tower;
        return null;
    }

    private float money() {
        return GameManager.getInstance().getPlayer().getMoney();
    }

    @Test
    public void levelButtonsOpenFactionChoiceForTheirOwnMap() {
        // The enemy towers each level's map places, compared after sorting so their order in the
        // list does not matter.
        List<List<E_TowerType>> enemyTowers = Arrays.asList(
                Arrays.asList(E_TowerType.PUMPKIN, E_TowerType.PUMPKIN, E_TowerType.PUMPKIN),
                Arrays.asList(E_TowerType.SWITCH, E_TowerType.ADMIN_PC, E_TowerType.SWITCH),
                Arrays.asList(E_TowerType.PUMPKIN, E_TowerType.SERVER, E_TowerType.ROUTER));
        for (int level = 1; level <= 3; level++) {
            startAtLevelMenu();
            // A tap at (700, 420) must leave the level menu in place.
            phone.tap(700, 420);
            assertTrue(phone.screen() instanceof SinglePlayerMenuScreen);
            tap(LEVEL_BUTTONS[level - 1]);
            assertTrue(phone.screen() instanceof ChooseFactionScreen);
            tap(NOT_NOW);
            assertTrue(phone.screen() instanceof ChooseFactionScreen);
            tap(ADMINS);
            assertTrue(phone.screen() instanceof SinglePlayerScreen);

            Array<E_TowerType> types = new Array<>();
            for (Hardware tower : new Array.ArrayIterable<>(ObjectManager.getInstance().getTowerList())) {
                assertSame(GameManager.getInstance().getEnemy(), tower.getOwner());
                // Every enemy tower stands in column 10 or beyond.
                assertTrue(tower.getArrayX() >= 10);
                types.add(tower.getTowerInfo().selectedTowerType);
            }
            types.sort();
            Array<E_TowerType> expected = new Array<>(enemyTowers.get(level - 1).toArray(new E_TowerType[0]));
            expected.sort();
            assertEquals(expected, types);
        }
    }

    @Test
    public void introPlaysLineByLineThenTheGameRuns() {
        startAtLevelMenu();
        // Forced to PAUSED beforehand. One second into the intro it is still paused and no money
        // has changed; it turns RUNNING only later.
        GameManager.getInstance().setGameState(E_GameState.PAUSED);
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // The intro prints each line it shows as "Current Text:" followed by the line. System.out
        // is captured to read them back and is restored in finally.
        System.setOut(new PrintStream(captured, true));
        try {
            tap(LEVEL_BUTTONS[0]);
            tap(ADMINS);
            phone.seconds(1);
            assertEquals(E_GameState.PAUSED, GameManager.getInstance().getGameState());
            assertEquals(300, money(), 0);
            assertTrue(phone.until(() -> GameManager.getInstance().getGameState() == E_GameState.RUNNING, 30));
        } finally {
            System.setOut(out);
        }
        String log = captured.toString();
        int at = 0;
        for (String line : new String[]{"Hello young admin!", "Scared of pumpkins?", "You have to defeat them!",
                "Click on a tile on your side to buy hardware.", "You should have plenty of money.", "Good Luck!"}) {
            // Each line is searched from where the previous one was found, so they must appear in
            // this order; a missing line gives -1 and fails the check.
            int next = log.indexOf("Current Text:" + line, at);
            assertTrue(line, next >= at);
            at = next;
        }
    }

    @Test
    public void adminsBuyRoutersOnFreeTilesOfTheirSideWhileTheyCanPay() {
        playLevel(1, ADMINS);
        // Tile (12, 10) is on the enemy's side, so the tap buys nothing.
        tapTile(12, 10);
        assertEquals(300, money(), 0);
        assertNull(towerAt(12, 10));

        // A router on a free tile of one's own side costs 100: 300 becomes 200.
        tapTile(1, 10);
        assertEquals(200, money(), 0);
        Hardware router = towerAt(1, 10);
        assertEquals(E_TowerType.ROUTER, router.getTowerInfo().selectedTowerType);
        assertSame(GameManager.getInstance().getPlayer(), router.getOwner());

        // Tapping an occupied tile buys nothing more. Two more routers take the balance to 0, and
        // with no money the fourth tap places nothing.
        tapTile(1, 10);
        assertEquals(200, money(), 0);
        tapTile(1, 8);
        tapTile(1, 6);
        assertEquals(0, money(), 0);
        tapTile(1, 4);
        assertEquals(0, money(), 0);
        assertNull(towerAt(1, 4));

        // Firewalls are not bought by a tap here; the factory still builds one when asked for that
        // type.
        Hardware firewall = HardwareFactory.createHardware(GameManager.getInstance().getPlayer(), 1, 4,
                new Vector2(40, 160), 40, 40, E_TowerType.FIREWALL);
        assertEquals(E_TowerType.FIREWALL, firewall.getTowerInfo().selectedTowerType);
    }

    @Test
    public void screensHandedTheirTilesOrLoadingThemLaterGetReady() {
        startAtLevelMenu();
        // Waits for the asset manager to finish, then sets up the players by hand, since no
        // faction screen runs here.
        assertTrue(phone.until(() -> ObjectManager.getInstance().getAssetManager().update(), 20));
        GameManager gm = GameManager.getInstance();
        gm.setPlayer(new Player(E_ColorType.BLUE));
        gm.setPlayerIndex(0);
        gm.setEnemy(new Player(E_ColorType.RED));
        Packetassault game = (Packetassault) phone.game();
        Array<Tile> tiles = MapLoader.getInstance().loadTilesFromFile("halloween1", gm.getPlayers());
        // A screen given loaded tiles is ready at once; one created without tiles becomes ready
        // after loadTiles.
        assertTrue(new GameScreen(game, null, tiles).isMapReady());
        GameScreen later = new GameScreen(game, null);
        later.loadTiles("halloween2");
        assertTrue(later.isMapReady());
    }

    @Test
    public void hackersStartLowerBuyBoardPcsNotOnBonesAndEarnFromThem() {
        playLevel(3, HACKERS);
        // Hackers start with 200, not 300.
        assertEquals(200, money(), 0);
        // (4, 5) is a tile the hackers may not build on, so money and tile stay unchanged.
        tapTile(4, 5);
        assertEquals(200, money(), 0);
        assertNull(towerAt(4, 5));

        // A board PC costs 25: 200 becomes 175.
        tapTile(1, 1);
        assertEquals(175, money(), 0);
        assertEquals(E_TowerType.BOARDPC, towerAt(1, 1).getTowerInfo().selectedTowerType);
        // Waits for the first income, which adds 7: 175 becomes 182.
        assertTrue(phone.until(() -> money() > 175, 5));
        assertEquals(182, money(), 0);
    }

    @Test
    public void towersShootTheOtherColourUntilTheirTargetFalls() {
        playLevel(1, ADMINS);
        Player player = GameManager.getInstance().getPlayer();
        // The pumpkins fight a router at (9, 6) until it is destroyed and leaves the shared tower
        // list with health 0.
        tapTile(9, 6);
        Hardware router = towerAt(9, 6);
        assertTrue(phone.until(() -> !ObjectManager.getInstance().getTowerList().contains(router, true), 20));
        assertEquals(0, router.getHealth(), 0);

        float pumpkinHealth = 0;
        // The three pumpkins together start at 750 health; they must have lost some, and the loss
        // must be a multiple of 10.
        for (Hardware pumpkin : new Array.ArrayIterable<>(ObjectManager.getInstance().getTowerList()))
            pumpkinHealth += pumpkin.getHealth();
        assertTrue(pumpkinHealth < 750);
        assertEquals(0, (750 - pumpkinHealth) % 10, 0);

        // One more frame before rebuying on the tile where the router fell. The second router
        // brings the balance from 200 to 100 and belongs to the player.
        phone.frames(1);
        tapTile(9, 6);
        assertEquals(100, player.getMoney(), 0);
        assertSame(player, towerAt(9, 6).getOwner());
    }
}
