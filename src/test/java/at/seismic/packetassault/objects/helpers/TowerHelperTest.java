/*
 * Checks target selection: getClosestTower picks the nearest tower whose owner has a different
 * colour from the shooter's, and returns null when there is none.
 */
package at.seismic.packetassault.objects.helpers;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import at.seismic.packetassault.E_ColorType;
import at.seismic.packetassault.Player;
import at.seismic.packetassault.objects.tower.Hardware;

import com.badlogic.gdx.utils.Array;

import org.junit.Test;

public class TowerHelperTest {
    private final Player blue = new Player(E_ColorType.BLUE, 0);
    private final Player red = new Player(E_ColorType.RED, 1);

    private Hardware tower(Player owner, float x, float y) {
        return new Hardware(owner, x, y, 0, 0, 40, 40, E_TowerType.ROUTER);
    }

    @Test
    public void theClosestTowerOfAnotherColourIsTheTarget() {
        Hardware shooter = tower(blue, 0, 0);
        Hardware near = tower(red, 50, 40);
        // Distances from the shooter: the blue tower at 10 is skipped as the same colour. Red at
        // (50, 40) is about 64 away, red at (0, 90) is 90 and red at (200, 0) is 200.
        Array<Hardware> towers = Array.with(shooter, tower(blue, 10, 0), tower(red, 200, 0), near, tower(red, 0, 90));
        assertSame(near, TowerHelper.getClosestTower(towers, shooter, null));
    }

    @Test
    public void withoutAnotherColourThereIsNoTarget() {
        Hardware shooter = tower(blue, 0, 0);
        Hardware old = tower(red, 5, 5);
        // Even with an earlier target passed in, the result is null.
        assertNull(TowerHelper.getClosestTower(Array.with(shooter, tower(blue, 40, 0)), shooter, old));
    }
}
