package at.seismic.packetassault.text;

/**
 * This interface should be implemented if functions
 * in classes should be rendered or a class simple wants
 * to display a text on screen.
 */
public interface ITextRender {
	/**
	 * Called on every draw, so the returned text may change from frame to frame.
	 */
	public String getText();
}
