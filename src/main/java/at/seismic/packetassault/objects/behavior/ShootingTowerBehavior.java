/*
 * Fires a packet at the nearest tower each time the tower's attack-rate interval passes. Elapsed
 * time builds up across updates, and the target is looked up again only when the shared tower
 * list's hash code changes. Each shot is built by the packet factory and registered with
 * ObjectManager, which holds all packets.
 */
package at.seismic.packetassault.objects.behavior;

import at.seismic.packetassault.objects.ObjectManager;
import at.seismic.packetassault.objects.helpers.E_PacketType;
import at.seismic.packetassault.objects.helpers.TowerHelper;
import at.seismic.packetassault.objects.packet.PAPacket;
import at.seismic.packetassault.objects.packet.PacketFactory;
import at.seismic.packetassault.objects.tower.Hardware;

import com.badlogic.gdx.utils.Array;

public class ShootingTowerBehavior extends ABehavior<Hardware> {

    private float passedTime = 0.0f;
    private Hardware closestTower;
    /**
     * Hash code of the tower list when the target was last chosen; it starts at 0, so the first
     * shot recomputes unless the list hashes to 0.
     */
    private int towerHash;

    public ShootingTowerBehavior(Hardware obj) {
	super(obj);
    }

    @Override
    public void update(float delta) {
	// A rate of zero or less stops both the timer and firing.
	if (obj.getAttackRate() > 0.0f) {
	    passedTime += delta;

	    /*
	     * Check if the attackrate has passed to be able to fire
	     */
	    if (passedTime >= obj.getAttackRate()) {
		Array<Hardware> list = ObjectManager.getInstance()
			.getTowerList();

		/* only recalculate the target if something changed in towerlist */
		if (towerHash != list.hashCode()) {
		    towerHash = list.hashCode();

		    // calculate min distance
		    closestTower = TowerHelper.getClosestTower(list, obj, closestTower);
		}

		/* Fire target */
		if (closestTower != null) {
		    // The packet starts at the tower's position with a size of 80% of its width and 50% of
		    // its height, and carries the tower's attack power as damage.
		    PAPacket packet = PacketFactory.create(obj.getPosition(),
			    0.8f * obj.getWidth(), 0.5f * obj.getHeight(),
			    closestTower, obj.getAttackPower(), E_PacketType.WHITEPACKET);
		    ObjectManager.getInstance().addPacket(packet);
		}

		// Runs whether or not a shot was fired, so an interval with no target is used up rather
		// than held for later.
		passedTime -= obj.getAttackRate();
	    }
	}
    }

}
