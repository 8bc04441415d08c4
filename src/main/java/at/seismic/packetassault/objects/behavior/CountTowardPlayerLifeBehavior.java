/*
 * Links a tower's existence to its owner's life count: one life is added when the behavior is
 * created, and lives are removed once the tower's health is used up.
 */
package at.seismic.packetassault.objects.behavior;

import at.seismic.packetassault.objects.tower.Hardware;

public class CountTowardPlayerLifeBehavior extends ABehavior<Hardware> {

	/**
	 * The life is added at construction, so building this behavior counts the tower even before it
	 * is attached to the tower.
	 */
	public CountTowardPlayerLifeBehavior(Hardware obj) {
		super(obj);

		/* Set the Lifecount on the Player */
		obj.getOwner().addLife();
	}

	@Override
	public void update(float delta) {
		// This check runs on every update, so each update in which health is zero or below calls
		// removeLife.
		if (obj.getHealth() <= 0) {
			obj.getOwner().removeLife();
		}
	}

}
