/*
 * Builds a packet at the origin aimed at a target, sets its speed and movement behavior by packet
 * type, then attaches a texture draw behavior if the packet image is loaded.
 */
package at.seismic.packetassault.objects.packet;

import at.seismic.packetassault.objects.ObjectManager;
import at.seismic.packetassault.objects.behavior.DrawTextureBehavior;
import at.seismic.packetassault.objects.behavior.MovePacketBehavior;
import at.seismic.packetassault.objects.helpers.E_PacketType;
import at.seismic.packetassault.objects.tower.Hardware;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;

public class PacketFactory {
	/**
	 * Creates a packet object with a PAPacket entity and the corresponding
	 * behavior in specific situations.
	 */
	public static PAPacket create(Vector2 origin, float originWidth, float originHeight, Hardware target,
			int damage, E_PacketType pt) {
		PAPacket packet = new PAPacket(origin.x, origin.y, target, damage);

		// add texture and behaviors
		switch (pt) {
			case WHITEPACKET:
				// setSpeed also computes the movement vector, which the four-argument constructor
				// leaves unset, so it must run before getSpeedVec is handed to the draw behavior
				// below.
				packet.setSpeed(9);
				packet.addBehavior(new MovePacketBehavior(packet));
				break;
			default:
				break;		
		}
		// The image path is fixed, so every packet type draws the same texture.
		Texture texture = ObjectManager.getInstance().getAssetManager().get("gfx/packet/packet.png", Texture.class);
		if (texture != null) {
			packet.addDrawBehavior(new DrawTextureBehavior<>(packet, texture, packet.getSpeedVec(), originWidth, originHeight));
		}
		return packet;
	}
}
