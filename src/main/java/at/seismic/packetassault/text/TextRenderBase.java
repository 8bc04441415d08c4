/*
 * Base for text renderers. It keeps colour, font height and position, and its draw only prepares
 * the shared BitmapFont, leaving the actual text drawing to subclasses.
 */
package at.seismic.packetassault.text;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class TextRenderBase implements IRenderabelText {
	protected float drawX, drawY;
	private Color color;
	private float fontHeight;
	protected boolean isFinished;
	
	public TextRenderBase(){
		color = Color.WHITE;
		fontHeight = 0;
		drawX = 0;
		drawY = 0;
		isFinished = false;
	}
	
	/**
	 * The font scale is only changed if fontHeight is greater than 0.
	 */
	public TextRenderBase(Color color, float fontHeight, float drawX, float drawY){
		this.color = color;
		this.fontHeight = fontHeight;
		this.drawX = drawX;
		this.drawY = drawY;
	}

	private void setLineHeight(BitmapFont font, float size) {
		if (size > 0) {
			// Dividing by the already-scaled line height undoes the current scale. With base line
			// height 20 at scale 2, the line height is 40, so size 30 gives 30*2/40 = 1.5, i.e. a
			// 30-unit line.
			float scale = size * font.getScaleY() / font.getLineHeight();
			font.getData().setScale(scale);
		}
	}
	
	@Override
	public void draw(Batch batch, BitmapFont font) {
		// The font is shared by every renderer, so colour and scale are set again on each draw.
		font.setColor(color);
		setLineHeight(font, fontHeight);
	}

	@Override
	public boolean isFinished() {
		return isFinished;
	}
}
