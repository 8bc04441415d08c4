/*
 * Keeps one shared record of the local player, the enemy, the game mode and the game state,
 * starting as singleplayer and paused. Callers must set the player before using the index methods
 * or getPlayers, since those read the stored player directly.
 */
package at.seismic.packetassault.objects;

import at.seismic.packetassault.E_GameMode;
import at.seismic.packetassault.E_GameState;
import at.seismic.packetassault.Player;

import com.badlogic.gdx.utils.Array;

public class GameManager {

	protected Player m_player;
	protected Player m_enemy;
	private static GameManager m_instance = null;
	private E_GameMode m_gameMode = E_GameMode.SINGLEPLAYER;
	private E_GameState m_gameState = E_GameState.PAUSED;

	private GameManager() {

	}

	/**
	 * Builds the single instance on first call and returns that same instance afterwards.
	 */
	public static GameManager getInstance() {
		if (m_instance == null) {
			m_instance = new GameManager();
		}
		return m_instance;
	}

	public Player getPlayer() {
		return m_player;
	}

	public void setPlayer(Player player) {
		m_player = player;
	}

	public Player getEnemy() {
		return m_enemy;
	}

	public void setEnemy(Player enemy) {
		m_enemy = enemy;
	}

	public E_GameMode getGameMode() {
		return m_gameMode;
	}

	public void setGameMode(E_GameMode gM) {
		m_gameMode = gM;
	}

	public E_GameState getGameState() {
		return m_gameState;
	}

	public void setGameState(E_GameState gS) {
		m_gameState = gS;
	}

	/**
	 * Forwards to the stored player, so it throws a NullPointerException if no player has been set
	 * yet.
	 */
	public void setPlayerIndex(int i) {
		m_player.setPlayerIndex(i);
	}

	public int getPlayerIndex() {
		return m_player.getPlayerIndex();
	}

	/**
	 * Orders both players by the local player's index: the enemy is added first, then the player
	 * is inserted at its index, so index 0 gives [player, enemy] and index 1 gives [enemy,
	 * player]. Any index above 1 is past the end of the one-element array, which Array.insert
	 * rejects with an exception. A null enemy is kept in the array as null.
	 */
	public Array<Player> getPlayers() {
		Array<Player> ret = new Array<Player>();
		ret.add(GameManager.getInstance().getEnemy());
		ret.insert(GameManager.getInstance().getPlayerIndex(), GameManager
				.getInstance().getPlayer());
		return ret;
	}

}
