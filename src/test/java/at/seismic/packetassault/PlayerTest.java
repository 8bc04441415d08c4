/*
 * Checks Player's money rules: spending only what the balance covers and capping earnings. Also
 * checks which seat counts as the server in each game mode.
 */
package at.seismic.packetassault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import at.seismic.packetassault.objects.GameManager;

import org.junit.Test;

public class PlayerTest {

    @Test
    public void moneyIsOnlyTakenWhenTheBalanceCoversIt() {
        Player player = new Player(E_ColorType.BLUE, 0);
        // A new player starts with 300, so 350 is refused and leaves the balance untouched, while
        // exactly 300 is taken.
        assertFalse(player.reduceMoney(350));
        assertEquals(300, player.getMoney(), 0);
        assertTrue(player.reduceMoney(300));
        assertEquals(0, player.getMoney(), 0);
        // Spending zero from an empty balance also reports false.
        assertFalse(player.reduceMoney(0));
    }

    @Test
    public void addedMoneyStopsAtTheLimit() {
        Player player = new Player(E_ColorType.RED, 1);
        // 300 + 2600 = 2900; another 200 would reach 3100 but stops at 3000, and any further money
        // is dropped.
        player.addMoney(2600);
        assertEquals(2900, player.getMoney(), 0);
        player.addMoney(200);
        assertEquals(3000, player.getMoney(), 0);
        player.addMoney(7);
        assertEquals(3000, player.getMoney(), 0);
    }

    @Test
    public void onlySeatOneIsTheServerInMultiplayerButEveryoneInSingleplayer() {
        GameManager gm = GameManager.getInstance();
        // GameManager is a shared singleton, so the finally block puts singleplayer back for other
        // tests.
        try {
            gm.setGameMode(E_GameMode.MULTIPLAYER);
            assertFalse(new Player(E_ColorType.BLUE, 0).isPlayerServer());
            assertTrue(new Player(E_ColorType.RED, 1).isPlayerServer());
            gm.setGameMode(E_GameMode.SINGLEPLAYER);
            assertTrue(new Player(E_ColorType.BLUE, 0).isPlayerServer());
        } finally {
            gm.setGameMode(E_GameMode.SINGLEPLAYER);
        }
    }
}
