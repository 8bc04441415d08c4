/*
 * Base for drawing behavior tied to one typed object, holding the size to draw and an optional
 * texture.
 */
package at.seismic.packetassault.objects.behavior;

import at.seismic.packetassault.objects.PAObject;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;

public abstract class DBehavior<T extends PAObject> {

	protected T obj;
	protected float width;
	protected float height;
	protected Texture texture;

	/**
	 * Leaves texture null, for subclasses that load their own textures.
	 */
	public DBehavior(T obj, float width, float height) {
		this.obj = obj;
		this.width = width;
		this.height = height;
	}

	public DBehavior(T obj, Texture texture, float width, float height) {
		this(obj, width, height);

		this.texture = texture;
	}

	public abstract void draw(Batch spriter);

}
