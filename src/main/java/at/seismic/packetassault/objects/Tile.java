/*
 * Models one grid cell that can hold at most one tower. A cell may be closed to placement and may
 * be reserved for one player, and setTower enforces the reservation while setTowerConditionless
 * skips it. Update frees the cell once its tower is flagged for clearing. A collision rectangle is
 * built once from the constructor arguments and is not moved by later position changes.
 */
package at.seismic.packetassault.objects;

import at.seismic.packetassault.Player;
import at.seismic.packetassault.objects.tower.Hardware;

import com.badlogic.gdx.math.Rectangle;

public class Tile extends PAObject {

	@SuppressWarnings("unused")
	private enum E_TileType {
		CHESS, CYBER, MATRIX
	}

	private Hardware tower;
	private boolean mayPlaceDevice;
	private Player allowedPlayer;
	private Rectangle collisionRectangle;

	public Tile(float x, float y, int arrayX, int arrayY, float width,
			float height) {
		super(x, y, arrayX, arrayY, width, height);
		/* collision area is slightly larger than the tile itself */
		this.collisionRectangle = new Rectangle(x, y, width + 0.1f, height + 0.1f);
		this.allowedPlayer = null;
		this.mayPlaceDevice = true;
		this.tower = null;
	}

	/**
	 * Only drops the reference; removing the tower from ObjectManager's list is left to other
	 * code.
	 */
	public void update() {
		if (this.hasTower() && tower.hasToBeCleared)
			this.setTower(null);
	}

	public void restrictTowerTo(Player player) {
		allowedPlayer = player;
	}

	public void setAllowPlaceDevice(boolean allowPlaceDevice) {
		mayPlaceDevice = allowPlaceDevice;
	}

	/**
	 * A null tower, or a tower whose owner differs from the reserved player (compared by
	 * reference), empties the cell, so a rejected tower also removes any tower already there. With
	 * no reservation any owner is accepted.
	 */
	public void setTower(Hardware tower) {
		if (tower == null || (allowedPlayer != null && allowedPlayer != tower.getOwner())) {
			this.tower = null;
			return;
		}
		this.tower = tower;
		this.tower.setPosition(super.getPosition()
				.sub(this.tower.getPosition()).scl(0).add(this.tower.getPosition()));
	}
	
	/**
	 * Skips the owner check, so it places towers on reserved cells; a null argument throws because
	 * setPosition is called on it.
	 */
	public void setTowerConditionless(Hardware tower) {
		this.tower = tower;
		this.tower.setPosition(super.getPosition()
				.sub(this.tower.getPosition()).scl(0).add(this.tower.getPosition()));
	}

	/**
	 * Both conditions must hold when the tile is reserved: placement must be allowed and the
	 * player must be the same object as the reserved one. For example, a reserved tile with
	 * placement allowed returns false for the other player.
	 */
	public boolean mayPlayerPlaceDevice(Player player) {
		if (allowedPlayer != null) {
			return mayPlaceDevice && allowedPlayer == player;
		} else {
			return mayPlaceDevice;
		}
	}

	public boolean hasTower() {
		if (tower != null)
			return true;
		return false;
	}

	public Hardware getTower() {		
		return tower;
	}

	public int getArrayX() {
		return arrayX;
	}

	public int getArrayY() {
		return arrayY;
	}

	public Rectangle getCollisionRectangle() {
		return this.collisionRectangle;
	}
}
