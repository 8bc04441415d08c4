/*
 * Draws one fixed string at its position, after the base class has set colour and scale. Nothing
 * here sets isFinished.
 */
package at.seismic.packetassault.text;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class TextRenderSimple extends TextRenderBase {
	private String text;
	
	public TextRenderSimple(Color color, String text, float fontHeight, float drawX, float drawY) {
		super(color, fontHeight, drawX, drawY);
		this.text = text;
	}

	@Override
	public void draw(Batch batch, BitmapFont font) {
		super.draw(batch, font);

		// Just another check to debug problems.
		if (!batch.isDrawing()) {
			Gdx.app.error("TextRender", "Batcher is not drawing (between begin() and end()).");
			return;
		}
		// The string is drawn only while the batch is between begin() and end().
		font.draw(batch, text, drawX, drawY);
	}
}
