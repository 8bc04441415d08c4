/*
 * Base for logic behavior tied to one typed game object, run by its owner's update each frame.
 */
package at.seismic.packetassault.objects.behavior;

import at.seismic.packetassault.objects.PAObject;

public abstract class ABehavior<T extends PAObject> {

	protected T obj;

	public ABehavior(T obj) {
		this.obj = obj;
	}

	public abstract void update(float delta);

}
