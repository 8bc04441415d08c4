package at.seismic.packetassault.text;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * All classes that have to be rendered need to implement this.
 * isFinished should return true if the text should be removed.
 * draw(Batch, BitmapFont) has to draw the text on screen.
 */
public interface IRenderabelText {
	/**
	 * TextEngine drops an entry once this returns true and never draws it again.
	 */
	public boolean isFinished();
	/**
	 * Only valid between batch.begin() and end(). The shown implementations log and skip
	 * otherwise.
	 */
	public void draw(Batch batch, BitmapFont font);
}
