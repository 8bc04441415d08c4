/*
 * Draws a texture for any object using a sprite placed once at the object's position at
 * construction. If a speed is given the sprite is shifted by it on every draw call, so movement is
 * per frame and not scaled by elapsed time. Nothing is drawn once the object is flagged for
 * clearing.
 */
package at.seismic.packetassault.objects.behavior;

import at.seismic.packetassault.objects.PAObject;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;

public class DrawTextureBehavior<T extends PAObject> extends DBehavior<T> {

	private Vector2 m_speed;
	private Sprite m_sprite;

	public DrawTextureBehavior(T obj, Texture texture, Vector2 speed,
			float width, float height) {
		super(obj, texture, width, height);

		m_speed = speed;

		Vector2 pos = obj.getPosition();

		m_sprite = new Sprite(texture);
		// Bounds are taken from the position at construction; moving the object later does not
		// move this sprite.
		m_sprite.setBounds(pos.x, pos.y, width, height);
	}

	@Override
	public void draw(Batch spriter) {
		if(m_sprite != null && ! obj.hasToBeCleared) {
		
			if (m_speed != null) {
				// Shifts by the same amount each frame, so a speed of (2, 0) moves the sprite 120
				// pixels right over 60 drawn frames.
				m_sprite.translate(m_speed.x, m_speed.y);
				
			}
			
			m_sprite.draw(spriter);
		}
	}
}
