/*
 * Counts a packet's remaining moves down by one each update and, once that count reaches the end,
 * snaps the packet onto its target and makes it explode.
 */
package at.seismic.packetassault.objects.behavior;

import at.seismic.packetassault.objects.packet.PAPacket;

public class MovePacketBehavior extends ABehavior<PAPacket> {

	public MovePacketBehavior(PAPacket obj) {
		super(obj);
	}

	@Override
	public void update(float delta) {
		if (obj.getMoves() > 1) {			
			obj.decrementMoves();
		} else if (obj.getMoves() <= 1 && obj.getMoves() >= 0) {
			obj.setPosition(obj.getTarget().getPosition());
						
			obj.decrementMoves();			
			obj.explode();
		} 
		
		
	}
}
