package at.seismic.packetassault.objects.helpers;

/**
 * Packet kinds, each holding the image file name for its texture.
 */
public enum E_PacketType {
	WHITEPACKET("packet.png");

	private String towerImageName;

	private E_PacketType(final String towerImageName) {
		this.towerImageName = towerImageName;
	}
	
	public String getImageName() {
		return this.towerImageName;
	}
}
