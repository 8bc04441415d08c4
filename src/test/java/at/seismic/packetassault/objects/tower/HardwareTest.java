/*
 * Checks a tower's damage handling, its reuse through reInit, its equality rule, and that in
 * multiplayer a hit only flags the tower for an update.
 */
package at.seismic.packetassault.objects.tower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import at.seismic.packetassault.E_ColorType;
import at.seismic.packetassault.E_GameMode;
import at.seismic.packetassault.Player;
import at.seismic.packetassault.objects.GameManager;
import at.seismic.packetassault.objects.helpers.E_TowerType;

import org.junit.After;
import org.junit.Test;

public class HardwareTest {

    private Hardware router() {
        Hardware router = new Hardware(new Player(E_ColorType.BLUE, 0), 0, 0, 0, 0, 40, 40, E_TowerType.ROUTER);
        // The first attribute is the starting health, 100, as the assertions show.
        router.setAttributes(100, 15, 2.4f, 5, 0);
        return router;
    }

    @After
    public void singleplayer() {
        // GameManager is a shared singleton, so each test ends back in singleplayer.
        GameManager.getInstance().setGameMode(E_GameMode.SINGLEPLAYER);
    }

    @Test
    public void defenceTakesItsShareOfEveryHitButAtLeastOneGoesThrough() {
        Hardware router = router();
        router.damageTower(15);
        assertEquals(90, router.getHealth(), 0);
        router.damageTower(5);
        assertEquals(90, router.getHealth(), 0);
        router.damageTower(3);
        assertEquals(89, router.getHealth(), 0);
        assertFalse(router.hasToBeCleared);
        // A hit too large for the remaining health stops at 0 and flags the tower for clearing.
        router.damageTower(500);
        assertEquals(0, router.getHealth(), 0);
        assertTrue(router.hasToBeCleared);

        // reInit moves the tower to another cell and clears hasToBeCleared, so the same object can
        // be placed again and destroyed again.
        router.reInit(40, 0, 1, 0, 40, 40, E_TowerType.ROUTER);
        router.setAttributes(100, 15, 2.4f, 5, 0);
        assertFalse(router.hasToBeCleared);
        router.damageTower(500);
        assertTrue(router.hasToBeCleared);
    }

    @Test
    public void towersAreEqualOnTheSameCellWithTheSameOwner() {
        Hardware router = router();
        assertEquals(router, router);
        // Equality looks only at grid cell and owner: a different pixel position and type still
        // compare equal, while another cell or owner does not.
        assertEquals(router, new Hardware(router.getOwner(), 40, 0, 0, 0, 40, 40, E_TowerType.SWITCH));
        assertNotEquals(router, new Hardware(router.getOwner(), 0, 0, 1, 0, 40, 40, E_TowerType.ROUTER));
        assertNotEquals(router, new Hardware(new Player(E_ColorType.RED, 1), 0, 0, 0, 0, 40, 40, E_TowerType.ROUTER));
    }

    @Test
    public void multiplayerHitsOnlyFlagAnUpdate() {
        GameManager.getInstance().setGameMode(E_GameMode.MULTIPLAYER);
        Hardware router = router();
        // In multiplayer the hit leaves health at 100 and only raises the update flag. The flag
        // was cleared first, so the assertion proves the hit set it.
        router.setUpdateRequired(false);
        router.damageTower(500);
        assertEquals(100, router.getHealth(), 0);
        assertTrue(router.getUpdateRequired());
    }
}
