/*
 * Tower kinds, each carrying a numeric id, an image file name and a purchase cost, with a lookup
 * that maps an id back to its kind.
 */
package at.seismic.packetassault.objects.helpers;

public enum E_TowerType {

	SWITCH(3, "switch.png", 75),
	ROUTER(2, "router.png", 100),
	ADMIN_PC(1, "admin-pc.png", 0), // money base with high health and no attack
	FIREWALL(6, "firewall.png", 0),
	PUMPKIN(5, "pumpkin.png", 100),
	SERVER(4, "server.png", 100),
	BOARDPC(7, "board-pc.png", 25),
	HACKERPC(8, "hacker-pc.png", 0);

	private int id;
	private String towerImageName;	
	private int cost;//cost of the tower

	private E_TowerType(final int id, final String towerImageName, final int cost) {
		this.id = id;
		this.towerImageName = towerImageName;
		this.cost = cost;
	}
	
	public String getImageName() {
		return this.towerImageName;
	}

	public int getCost() {
		return this.cost;
	}
	
	/**
	 * Scans every value in order and returns null when no kind has the id, for example 0 or 9.
	 */
	public static E_TowerType getTowerTypeById(int id) {
		for (E_TowerType type : E_TowerType.values()) {
			if (id == type.id) {
				return type;
			}
		}
		return null;
	}
	
}
