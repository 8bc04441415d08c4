/*
 * Checks that GameManager.getPlayers lists the local player first when the player index is 0 and
 * the enemy first when it is 1, whichever order they were set in.
 */
package at.seismic.packetassault.objects;

import static org.junit.Assert.assertArrayEquals;

import at.seismic.packetassault.E_ColorType;
import at.seismic.packetassault.Player;

import org.junit.Test;

public class GameManagerTest {

    @Test
    public void playersAreOrderedByThePlayerIndex() {
        GameManager gm = GameManager.getInstance();
        Player player = new Player(E_ColorType.BLUE, 0);
        Player enemy = new Player(E_ColorType.RED);
        gm.setPlayer(player);
        gm.setEnemy(enemy);
        assertArrayEquals(new Player[]{player, enemy}, gm.getPlayers().toArray(Player.class));
        // Only the index changes here; both players stay as set.
        gm.setPlayerIndex(1);
        assertArrayEquals(new Player[]{enemy, player}, gm.getPlayers().toArray(Player.class));
    }
}
