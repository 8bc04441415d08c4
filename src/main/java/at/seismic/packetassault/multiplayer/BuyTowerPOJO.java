/*
 * Carries one tower purchase as plain public fields: the tower type, the buying player's index and
 * the position to place it.
 */
package at.seismic.packetassault.multiplayer;

import at.seismic.packetassault.objects.helpers.E_TowerType;

public class BuyTowerPOJO {
	public E_TowerType selectedTowerType;
	public float x;
	public float y;
	public int playerIndex;

	/**
	 * The index comes before the coordinates here, unlike the field order.
	 */
	public BuyTowerPOJO(E_TowerType type, int index, float x, float y) {
		this.selectedTowerType = type;
		this.x = x;
		this.y = y;
		this.playerIndex = index;
	}

}
