package at.seismic.packetassault.objects.tower;

import at.seismic.packetassault.Player;
import at.seismic.packetassault.objects.ObjectManager;
import at.seismic.packetassault.objects.behavior.DrawHealthBarBehavior;
import at.seismic.packetassault.objects.behavior.DrawTowerTextureBehavior;
import at.seismic.packetassault.objects.behavior.GenerateMoneyBehavior;
import at.seismic.packetassault.objects.behavior.ShootingTowerBehavior;
import at.seismic.packetassault.objects.helpers.E_TowerType;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;

public class HardwareFactory {
	/**
	 * Create towers to offer them for gameplay.
	 */
	public static Hardware createHardware(Player owner, int arrayX, int arrayY, Vector2 origin, float drawWidth, float drawHeight,
			E_TowerType tType) {				
		Hardware tower = new Hardware(owner, origin.x, origin.y, arrayX, arrayY, drawWidth, drawHeight, tType);
		
		// Gives the path gfx/<owner color>/<image>. For example, a ROUTER gives "gfx/" + color +
		// "/router.png".
		String towerPath = "gfx/" + owner.getColor() + "/"; // add color to path
		
		// add texture and behaviors
		switch (tType) {
			case ROUTER:
				towerPath += "router.png"; // add tower image name to the path
				// Arguments in order: max health 100, attack 15, rate 2.4, defense 5, shield 0.
				tower.setAttributes(100, 15, 2.4f, 5, 0);
				// add behaviors
				tower.addBehavior(new ShootingTowerBehavior(tower)); // attack 				
				break;
			case SWITCH:
				towerPath += "switch.png";
				tower.setAttributes(50, 9, 1.5f, 2, 0);
				tower.addBehavior(new ShootingTowerBehavior(tower)); // attack 
				break;
			case ADMIN_PC:
				towerPath += "admin-pc.png";
				tower.setAttributes(600, 8, 1, 5, 0);
				tower.addBehavior(new GenerateMoneyBehavior(tower)); // money base
				break;
			case PUMPKIN:
				towerPath += "pumpkin.png";
				tower.setAttributes(250, 25, 3.2f, 5, 0);
				tower.addBehavior(new ShootingTowerBehavior(tower)); // attack				
				break;
			case SERVER:
				towerPath += "server.png";
				tower.setAttributes(40, 5, 1.5f, 5, 0);
				tower.addBehavior(new GenerateMoneyBehavior(tower)); // money base
				break;
			// The only type given both shooting and money behaviors.
			case BOARDPC:
				towerPath += "board-pc.png";
				tower.setAttributes(50, 7, 3.2f,1, 0);
				// add behaviors
				tower.addBehavior(new ShootingTowerBehavior(tower)); // attack 
				tower.addBehavior(new GenerateMoneyBehavior(tower)); // money base
				break;
			// FIREWALL and HACKERPC land here. The path has no file name, no attributes are set
			// (health 0, max 1), and no behaviors are added; no texture is found for it below.
			default:
				break;		
		}
		Texture texture = ObjectManager.getInstance().getAssetManager().get(towerPath, Texture.class, false);
		
		if (texture != null) {
			// For example, a 100x100 slot gives a 90x75 texture.
			float shortenedSlotWidth = drawWidth * 0.9f; // texture is drawn slightly smaller than the slot
			float shortenedSlotHeight = drawHeight * 0.75f;
			tower.addDrawBehavior(new DrawTowerTextureBehavior<Hardware>(tower, texture, null, shortenedSlotWidth, 
					(shortenedSlotHeight), drawWidth, drawHeight));
			// Draw health bar next to tower
			tower.addDrawBehavior(new DrawHealthBarBehavior(tower, shortenedSlotWidth, drawWidth));
		} else {
			// The tower is still returned, without texture or health bar.
			Gdx.app.error("HardwareFactory", "Texturepath not found or texture not loaded. (" + towerPath + ")");
		}
		return tower;
	}
}
