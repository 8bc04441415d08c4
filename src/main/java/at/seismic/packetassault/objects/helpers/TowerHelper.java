package at.seismic.packetassault.objects.helpers;

import at.seismic.packetassault.objects.tower.Hardware;

import com.badlogic.gdx.utils.Array;

public class TowerHelper {
	/**
	 * Returns the closest tower of another color than the given tower, or null
	 * if there is no such tower in the array.
	 */
	public static Hardware getClosestTower(Array<Hardware> towers, Hardware tower, Hardware closest) {
		// -1 means no candidate yet; squared lengths are never negative.
		double minDiff = -1;
		for (int j = 0; j < towers.size; j++) {
			Hardware compTower = towers.get(j);
			if (tower.getOwner().getEColor() != compTower.getOwner().getEColor()) {
				// Squared length is enough to compare distances and needs no square root.
				float len = compTower.getPosition().sub(tower.getPosition()).len2();
				if (minDiff == -1 || len < minDiff) {
					minDiff = len;
					closest = compTower;
				}
			}
		}
		if (minDiff == -1)
			return null;
		else
			return closest;
	}
}
