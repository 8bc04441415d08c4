/*
 * Draws whatever an ITextRender returns, asked afresh on every draw. Text such as TextEngine's
 * money line therefore follows its source each frame.
 */
package at.seismic.packetassault.text;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class TextRenderVarying extends TextRenderBase {
	private ITextRender textRender;
	
	public TextRenderVarying(Color color, ITextRender textRender, float fontHeight, float drawX, float drawY) {
		super(color, fontHeight, drawX, drawY);
		this.textRender = textRender;
		// A null textRender is only logged; the object is still built.
		if(textRender==null) Gdx.app.error("TextRenderVarying", "ITextRender is null.");
	}

	@Override
	public void draw(Batch batch, BitmapFont font) {
		super.draw(batch, font);

		// Just another check to debug problems.
		if (!batch.isDrawing()) {
			Gdx.app.error("TextRenderVarying", "Batcher is not drawing (between begin() and end()).");
			return;
		}
		// getText is called only after the batch check passes, so it is not called while the batch
		// is not drawing.
		font.draw(batch, textRender.getText(), drawX, drawY);
	}
}
