/*
 * Draws a health bar at the tower's position: an opaque red bar at full width, overlaid by a green
 * bar whose width is the health fraction. The bar is centered horizontally within a wider slot
 * given at construction.
 */
package at.seismic.packetassault.objects.behavior;

import at.seismic.packetassault.objects.ObjectManager;
import at.seismic.packetassault.objects.tower.Hardware;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;

public class DrawHealthBarBehavior extends DBehavior<Hardware> {

	private Texture healthbar_static, healthbar_dynamic;
	private float widthDiff;

	/**
	 * Height is passed as 0 because the bar height is fixed at 5 in draw. widthDiff centers the
	 * bar: a slot of 64 with a bar of 48 gives (64 - 48) / 2 = 8 on each side.
	 */
	public DrawHealthBarBehavior(Hardware obj, float width, float oneWidth) {
		super(obj, width, 0.0f);
		widthDiff = (oneWidth - width) / 2;

		// Both textures must already be loaded in the shared asset manager, or get fails.
		healthbar_static = ObjectManager.getInstance().getAssetManager()
				.get("gfx/interface/red.png", Texture.class);
		healthbar_dynamic = ObjectManager.getInstance().getAssetManager()
				.get("gfx/interface/green.png", Texture.class);
	}

	@Override
	public void draw(Batch spriter) {
		Vector2 pos = obj.getPosition();

		// Remembers the batch's blending state so it can be restored after drawing.
		boolean used = spriter.isBlendingEnabled();

		// The red base is drawn with blending off so it fully covers what lies under it.
		spriter.disableBlending();
		spriter.draw(healthbar_static, pos.x + widthDiff, pos.y + 5, width, 5f);

		spriter.enableBlending();

		// Green width scales with health over max health, so a tower at half health gets a bar
		// half of width across.
		spriter.draw(healthbar_dynamic, pos.x + widthDiff, pos.y + 5,
				(obj.getHealth() / obj.getMaxHealth()) * width, 5f);

		// Only turns blending off again if it was off before; if it was on, it stays on after
		// enableBlending above.
		if (!used)
			spriter.disableBlending();
	}

}
