package at.seismic.packetassault.objects.tower;

import at.seismic.packetassault.E_GameMode;
import at.seismic.packetassault.Player;
import at.seismic.packetassault.multiplayer.BuyTowerPOJO;
import at.seismic.packetassault.objects.GameManager;
import at.seismic.packetassault.objects.PAObject;
import at.seismic.packetassault.objects.helpers.E_TowerType;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * This class represents a tower/switch/board..
 */
public class Hardware extends PAObject {

	private int attackPower;
	private float attackRate;
	private int defensePower; // takes so much damage less from a packet
	private int shieldPower;
	private float health;
	private Player owner;
	private E_TowerType tType;
	private boolean updateRequired;
	private float max_health;

	public Hardware(Player owner, float x, float y, int arrayX, int arrayY, float width, float height, E_TowerType type) {
		super(x, y, arrayX, arrayY, width, height);
		this.owner = owner;
		this.tType = type;
		this.updateRequired = true;
		// Until setAttributes runs, health is 0 and max_health is 1.
		this.max_health = 1;
	}

	/**
	 * Combines PAObject equality with same owner. The compared tower's owner must be non-null.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Hardware) {
			Hardware compare = (Hardware) obj;
			if (super.equals(compare)) {
				if (compare.getOwner().equals(getOwner())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The Pixmap can be disposed once the Texture is built from it. The new Texture belongs to
	 * whoever holds the returned drawable, and each call creates another one.
	 */
	public Drawable getColoredDrawable(int width, int height, Color color) {
		Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
		pixmap.setColor(color);
		pixmap.fill();

		TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(new Texture(pixmap)));
		pixmap.dispose();
		return drawable;
	}

	/**
	 * Is called when a packet impacts with the tower. The defensePower
	 * determines, how much damage goes through. For example when receiving 100
	 * damage at a Router, which has 5 defense power, only 95 of health is lost!
	 */
	public void damageTower(float damage) {
		float newDamage;
		// Damage equal to defense leaves newDamage at 0. With defense 5, a damage of 15 gives 10,
		// 5 gives 0 and 3 gives 1.
		if (this.defensePower > damage) {
			newDamage = 1; // minimum damage when the defense is higher than the damage
		} else {
			newDamage = damage - this.defensePower;
		}
		// In other modes health is left unchanged here; only updateRequired is set.
		if (GameManager.getInstance().getGameMode() == E_GameMode.SINGLEPLAYER) {
			// We only destroy towers right away in single player
			this.setHealth(this.health - newDamage);
			// Repeats the check done in setHealth; the guard in checkAlive makes the second call
			// do nothing.
			checkAlive();
		}
		this.updateRequired = true;
	}

	public float getHealth() {
		return health;
	}

	public void setHealth(float health) {
		// Clamps at 0 from below only; values above max_health are kept.
		if (health <= 0) {
			this.health = 0;
		} else {
			this.health = health;
		}
		checkAlive();
	}

	private void onDestroyed() {
	}


	private void checkAlive() {
		// The hasToBeCleared guard makes onDestroyed run at most once per tower.
		if (this.health <= 0 && !this.hasToBeCleared) {
			this.hasToBeCleared = true;
			this.onDestroyed();
		}
	}

	public float getMaxHealth() {
		return max_health;
	}

	public void setUpdateRequired(boolean updateRequired) {
		this.updateRequired = updateRequired;
	}

	public boolean getUpdateRequired() {
		return this.updateRequired;
	}

	public void setOwner(Player owner) {
		this.owner = owner;
	}

	public Player getOwner() {
		return this.owner;
	}

	public int getAttackPower() {
		return attackPower;
	}

	public float getAttackRate() {
		return attackRate;
	}

	/**
	 * Owner, health and combat values are kept as they were; setAttributes resets health and
	 * stats. The clear flag is reset, so a destroyed tower can stand again.
	 */
	public void reInit(float x, float y, int arrayX, int arrayY, float width, float height, E_TowerType tType) {
		super.hasToBeCleared = false;
		super.setPosition(x, y);
		this.arrayX = arrayX;
		this.arrayY = arrayY;
		this.width = width;
		this.height = height;
		this.tType = tType;
		this.updateRequired = true;
		this.max_health = 1;
	}

	public void setAttributes(float max_health, int attackPower, float attackRate, int defensePower, int shieldPower) {	
		this.max_health = max_health;
		// Every call restores full health.
		this.health = max_health;
		this.attackPower = attackPower;
		this.attackRate = attackRate;
		this.defensePower = defensePower;
		this.shieldPower = shieldPower;	
	}

	/**
	 * Get an information POJO Object with his owner and generation point
	 */
	public BuyTowerPOJO getTowerInfo(){
		// Owner must be non-null.
		return new BuyTowerPOJO(this.tType, this.owner.getPlayerIndex(), this.x, this.y);
	}

}
