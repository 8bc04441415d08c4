/*
 * Checks a tile's build rules: open tiles accept any player, restricted tiles only their player,
 * and blocked tiles nobody. Also checks that a tile keeps its tower until the tower is flagged for
 * clearing.
 */
package at.seismic.packetassault.objects;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import at.seismic.packetassault.E_ColorType;
import at.seismic.packetassault.Player;
import at.seismic.packetassault.objects.helpers.E_TowerType;
import at.seismic.packetassault.objects.tower.Hardware;

import org.junit.Test;

public class TileTest {
    private final Player blue = new Player(E_ColorType.BLUE, 0);
    private final Player red = new Player(E_ColorType.RED, 1);

    private Hardware router(Player owner) {
        // A 40 by 40 router whose owner is the only thing the tile tests vary.
        return new Hardware(owner, 0, 0, 0, 0, 40, 40, E_TowerType.ROUTER);
    }

    @Test
    public void restrictedTilesTakeOnlyTheirPlayerAndBlockedTilesNobody() {
        Tile open = new Tile(0, 0, 0, 0, 40, 40);
        assertTrue(open.mayPlayerPlaceDevice(blue));
        assertTrue(open.mayPlayerPlaceDevice(red));

        Tile blues = new Tile(40, 0, 1, 0, 40, 40);
        blues.restrictTowerTo(blue);
        assertTrue(blues.mayPlayerPlaceDevice(blue));
        assertFalse(blues.mayPlayerPlaceDevice(red));

        // Blocking overrides the restriction: even the tile's own player is refused.
        blues.setAllowPlaceDevice(false);
        assertFalse(blues.mayPlayerPlaceDevice(blue));
        open.setAllowPlaceDevice(false);
        assertFalse(open.mayPlayerPlaceDevice(red));
    }

    @Test
    public void aRestrictedTileHoldsOnlyItsPlayersTowerUntilItIsCleared() {
        Tile tile = new Tile(0, 0, 0, 0, 40, 40);
        tile.restrictTowerTo(blue);
        // A tower of the other colour is rejected on a restricted tile, leaving it empty.
        tile.setTower(router(red));
        assertFalse(tile.hasTower());

        Hardware tower = router(blue);
        tile.setTower(tower);
        assertSame(tower, tile.getTower());
        // update keeps an unflagged tower; once hasToBeCleared is set, the next update removes it
        // from the tile.
        tile.update();
        assertTrue(tile.hasTower());
        tower.hasToBeCleared = true;
        tile.update();
        assertFalse(tile.hasTower());
    }
}
