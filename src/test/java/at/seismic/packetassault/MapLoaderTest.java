/*
 * Loads maps through MapLoader for a blue player and a red enemy and checks the resulting tile
 * grid. It covers the grid's size, tile positions, which player may build on each tile and the
 * enemy towers placed from the map. A second test swaps Gdx.files for a proxy, so a hand-written
 * map in a temp file is read instead of a packaged one. That map covers comment lines, a blank
 * line and an owner that matches no player.
 */
package at.seismic.packetassault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import at.seismic.packetassault.objects.ObjectManager;
import at.seismic.packetassault.objects.Tile;
import at.seismic.packetassault.objects.helpers.E_TowerType;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

import device.Phone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MapLoaderTest {
    private final Player player = new Player(E_ColorType.BLUE, 0);
    private final Player enemy = new Player(E_ColorType.RED);

    @Before
    public void startGame() {
        Phone phone = new Phone().start();
        // Polls the asset manager until update reports every queued asset loaded, since tiles and
        // towers need their textures. The shared tower list is then emptied so only this test's
        // towers are counted.
        phone.until(() -> ObjectManager.getInstance().getAssetManager().update(), 20);
        ObjectManager.getInstance().getTowerList().clear();
    }

    private Array<Tile> load(String map) {
        return MapLoader.getInstance().loadTilesFromFile(map, Array.with(player, enemy));
    }

    /**
     * Linear search by grid column and row; returns null when no tile matches.
     */
    private Tile tile(Array<Tile> tiles, int i, int j) {
        for (Tile tile : new Array.ArrayIterable<>(tiles))
            if (tile.getArrayX() == i && tile.getArrayY() == j) return tile;
        return null;
    }

    @Test
    public void ownersFlagsAndTowersComeFromTheirBlocksTopRowFirst() {
        Array<Tile> tiles = load("halloween3");
        // halloween3 is 20 columns by 12 rows.
        assertEquals(20 * 12, tiles.size);
        Tile own = tile(tiles, 1, 11);
        // Tiles are 40 pixels square, so column 1, row 11 lies at (1*40, 11*40) = (40, 440); row
        // 11 is the top row of twelve.
        assertEquals(40, own.getPosition().x, 0);
        assertEquals(440, own.getPosition().y, 0);
        assertTrue(own.mayPlayerPlaceDevice(player));
        assertFalse(own.mayPlayerPlaceDevice(enemy));
        assertTrue(tile(tiles, 12, 0).mayPlayerPlaceDevice(enemy));
        assertFalse(tile(tiles, 12, 0).mayPlayerPlaceDevice(player));
        // Blocked tiles: the player cannot build on (4, 5), nor the enemy on (15, 5).
        assertFalse(tile(tiles, 4, 5).mayPlayerPlaceDevice(player));
        assertFalse(tile(tiles, 15, 5).mayPlayerPlaceDevice(enemy));

        Tile pumpkin = tile(tiles, 17, 9);
        // Towers listed in the map are created for the enemy and set on their tiles. They are also
        // added to the shared tower list, three in all, while the tile just below the pumpkin
        // stays empty.
        assertSame(enemy, pumpkin.getTower().getOwner());
        assertEquals(E_TowerType.PUMPKIN, pumpkin.getTower().getTowerInfo().selectedTowerType);
        assertEquals(E_TowerType.SERVER, tile(tiles, 18, 5).getTower().getTowerInfo().selectedTowerType);
        assertEquals(E_TowerType.ROUTER, tile(tiles, 17, 2).getTower().getTowerInfo().selectedTowerType);
        assertEquals(3, ObjectManager.getInstance().getTowerList().size);
        assertNull(tile(tiles, 17, 8).getTower());
    }

    @Test
    public void commentsAreSkippedAndAnUnknownOwnerLeavesTheTileOpen() throws Exception {
        File map = File.createTempFile("map", "");
        // Map text with lines starting with # and a blank line, which the loader has to skip. By
        // the assertions, the first tile ends up reserved for the enemy. The second tile, whose
        // owner entry matches no player, stays open to both.
        Files.writeString(map.toPath(), "# two tiles\n2 1 0 1\n\n1 1 gfx/map/tiles/Halloween_Tile_1.png\n"
                + "1 1\n# owners\n2 3\n1 1\n0 0\n");
        com.badlogic.gdx.Files real = Gdx.files;
        // Only internal("data/two") is redirected to the temp file. Every other Files call goes to
        // the real backend, so the tile texture named in the map still loads.
        Gdx.files = (com.badlogic.gdx.Files) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{com.badlogic.gdx.Files.class}, (proxy, method, args) ->
                        "internal".equals(method.getName()) && "data/two".equals(args[0])
                                ? new FileHandle(map) : method.invoke(real, args));
        Array<Tile> tiles;
        try {
            tiles = load("two");
        } finally {
            // Restored in finally so later tests get the real Files even if loading throws.
            Gdx.files = real;
        }
        assertEquals(2, tiles.size);
        assertFalse(tiles.get(0).mayPlayerPlaceDevice(player));
        assertTrue(tiles.get(0).mayPlayerPlaceDevice(enemy));
        assertTrue(tiles.get(1).mayPlayerPlaceDevice(player));
        assertTrue(tiles.get(1).mayPlayerPlaceDevice(enemy));
        assertEquals(400, tiles.get(1).getPosition().x, 0);
    }
}
