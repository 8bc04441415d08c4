/*
 * Pays the owning player the tower's attack power once per attack-rate interval, using the same
 * timer scheme as the shooting behavior.
 */
package at.seismic.packetassault.objects.behavior;

import at.seismic.packetassault.objects.tower.Hardware;

public class GenerateMoneyBehavior extends ABehavior<Hardware> {

	private float passedTime = 0.0f;
	
	public GenerateMoneyBehavior(Hardware obj) {
		super(obj);		
	}

	@Override
	public void update(float delta) {
		// A rate of zero or less turns payment off; time does not build up meanwhile.
		if (obj.getAttackRate() > 0.0f) {
			passedTime += delta;
			
			if (passedTime >=  obj.getAttackRate()) {
				//add money to player				
				obj.getOwner().addMoney(obj.getAttackPower());				
				// Keeps the leftover time: with a rate of 2 and steps of 0.9, the third update
				// reaches 2.7, pays once and keeps 0.7. At most one payment happens per update,
				// even if delta spans several intervals.
				passedTime -= obj.getAttackRate();
			}
		}		
	}

}
