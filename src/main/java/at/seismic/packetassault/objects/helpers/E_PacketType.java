/*
 * Packet kinds, each tied to the image file name its constructor stores.
 */
package at.seismic.packetassault.objects.helpers;

public enum E_PacketType {
	WHITEPACKET("packet.png");

	private String imageName;

	private E_PacketType(final String imageName) {
		this.imageName = imageName;
	}
	
	public String getImageName() {
		return this.imageName;
	}
}
