package at.seismic.packetassault.text;

import com.badlogic.gdx.graphics.Color;

/**
 * This is a static Factory class for text classes. 
 * TODO: This is not implemented yet!
 */
public class TextFactory {

	public static ITextRender createText(Color color, String text, float drawX, float drawY){
		return null;
	}
}
