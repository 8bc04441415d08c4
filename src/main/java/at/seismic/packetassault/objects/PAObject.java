/*
 * Base for every placed game object: it stores a pixel position, a grid cell position, a size, and
 * two behavior lists. Each frame, update passes the time step to every logic behavior in insertion
 * order, and draw hands the shared batch from ObjectManager to every draw behavior in insertion
 * order. Behavior is added by composition rather than subclassing, so what an object does is set
 * by which behaviors are attached. Two objects count as equal when they sit on the same grid cell.
 */
package at.seismic.packetassault.objects;

import at.seismic.packetassault.objects.behavior.ABehavior;
import at.seismic.packetassault.objects.behavior.DBehavior;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public abstract class PAObject {

	/**
	 * Pixel coordinates, used for drawing and as packet start and target points.
	 */
	protected float x = 0, y = 0;
	/**
	 * Grid cell indices; equals compares only these.
	 */
	protected int arrayX = 0, arrayY = 0;
	protected float width = 0, height = 0;

	/**
	 * Flag read by tiles and draw behaviors to stop showing the object and free its slot.
	 */
	public boolean hasToBeCleared = false;

	private ArrayList<ABehavior> m_behaviors = new ArrayList<ABehavior>();
	private ArrayList<DBehavior> m_drawBehavior = new ArrayList<DBehavior>();

	public PAObject() {

	}

	public PAObject(float x, float y) {
		this();
		this.x = x;
		this.y = y;
	}

	/**
	 * Constructors chain upward, so each one sets only the fields it adds.
	 */
	public PAObject(float x, float y, int arrayX, int arrayY) {
		this(x, y);
		this.arrayX = arrayX;
		this.arrayY = arrayY;
	}

	public PAObject(float x, float y, int arrayX, int arrayY, float width,
			float height) {
		this(x, y, arrayX, arrayY);		
		this.width = width;
		this.height = height;
	}

	/**
	 * Equality ignores the concrete type and pixel position: a tower and a tile on cell (2, 3) are
	 * equal. Lists that remove by equals will therefore match any object on the same cell.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof PAObject) {
			PAObject paObject = (PAObject) obj;
			if (paObject != null && paObject.getArrayPosition().equals(this.getArrayPosition()))
			return true;
		}
		return false;
	}

	/**
	 * Iterates the list directly, so a behavior that adds or removes behaviors on this object
	 * during update causes a ConcurrentModificationException.
	 */
	public void update(float delta) {
		for (ABehavior b : m_behaviors) {
			b.update(delta);
		}
	}

	/**
	 * The delta is not passed on; draw behaviors receive only the batch.
	 */
	public void draw(float delta) {
		Batch batch = ObjectManager.getInstance().getBatch();

		for (DBehavior d : m_drawBehavior) {
			d.draw(batch);
		}
	}
	
	/**
	 * Returns a new vector, so changing it does not move the object.
	 */
	public Vector2 getPosition() {
		return new Vector2(x, y);
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setPosition(Vector2 p) {
		this.x = p.x;
		this.y = p.y;
	}
	
	/**
	 * Grid indices are returned as floats in a new vector, which is what equals compares.
	 */
	public Vector2 getArrayPosition() {
		return new Vector2(arrayX, arrayY);
	}	

	public int getArrayX() {
		return arrayX;
	}
	
	public int getArrayY() {
		return arrayY;
	}

	public void setBounds(float w, float h) {
		width = w;
		height = h;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public Vector2 getBounds() {
		return new Vector2(width, height);
	}

	public void addBehavior(ABehavior behavior) {
		m_behaviors.add(behavior);
	}

	/**
	 * Removes by equals; ABehavior does not override it, so this removes that exact instance.
	 */
	public void removeBehavior(ABehavior behavior) {
		m_behaviors.remove(behavior);
	}

	public void addDrawBehavior(DBehavior behavior) {
		m_drawBehavior.add(behavior);
	}

	public void removeDrawBehavior(DBehavior behavior) {
		m_drawBehavior.remove(behavior);
	}

	/**
	 * Clears both logic and draw behaviors, leaving the object inert but still in any lists that
	 * hold it.
	 */
	public void clearBehaviors() {
		m_behaviors.clear();
		m_drawBehavior.clear();
	}

}
