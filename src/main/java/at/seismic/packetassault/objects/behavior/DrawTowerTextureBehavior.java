/*
 * Fits a tower texture into a width by height box while keeping the texture's aspect ratio, then
 * centers it within a distX by distY cell at the tower's position. The chosen size and offset are
 * fixed in a sprite at construction, and draw only shows that sprite until the tower is flagged
 * for clearing. Which sizing branch applies depends on whether the box is limited by its width or
 * its height and on which texture side is shorter.
 */
package at.seismic.packetassault.objects.behavior;

import at.seismic.packetassault.objects.tower.Hardware;
import at.seismic.packetassault.text.TextEngine;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;

public class DrawTowerTextureBehavior<T extends Hardware> extends DBehavior<T> {

	private Sprite m_sprite;
	/**
	 * Records the label of the sizing branch taken in the constructor.
	 */
	String whichCase ="";

    TextEngine texEngine = TextEngine.getInstance();
	public DrawTowerTextureBehavior(T obj, Texture texture, Vector2 speed,
			float width, float height, float distX, float distY) {
		super(obj, texture, width, height);


		float texWidth = 0.0f;
		float texHeight = 0.0f;

        /* get the min from the 2 maximum bounds that we got */
        float minMaxBound = Math.min(width, height);

        float textureWidth = texture.getWidth();
        float textureHeight = texture.getHeight();


        /* get the smaller side of the texture */
        float minSide = Math.min(textureWidth, textureHeight);
        /* get the ratio */
        float ratio = textureWidth / textureHeight;

        // When width and height are equal this branch is taken, since width is tested first.
        if (minMaxBound == width) {
            if (minSide == textureWidth) {
                // case 1
                whichCase = "1";
                // Width is capped at the box width and never scaled above the texture width;
                // height follows from the ratio. For a 64 by 64 box and a 32 by 64 texture: width
                // 32, ratio 0.5, height 64.
                texWidth = Math.min(width, textureWidth);
                texHeight = Math.min(width, textureWidth) / ratio;
            } else if (minSide == textureHeight) {
                // case 2
                whichCase = "2";
                // Same formula as case 1: a 64 by 64 box with a 128 by 64 texture gives width 64,
                // ratio 2, height 32.
                texWidth = Math.min(width, textureWidth);
                texHeight = Math.min(width, textureWidth) / ratio;
            } else {
                // Fallback size of 64 by 64, used only if minSide matches neither texture side.
                texWidth = 64.0f;
                texHeight = 64.0f;
                //sth is wrong
            }

        } else if (minMaxBound == height) {
            if (minSide == textureWidth) {
                // case 3
                whichCase = "3";
                // Height-limited box with a tall texture: height is capped, while width uses the
                // full box height times the ratio. A 100 by 50 box with a 32 by 64 texture gives
                // height 50, width 50 * 0.5 = 25.
                texHeight = Math.min(height, textureHeight);
                texWidth = height * ratio;
            } else if (minSide == textureHeight) {
                //case 4
                whichCase = "4";
                // Height-limited box with a wide texture: width is the smallest of the box width,
                // the texture width and the width the box height allows. A 100 by 50 box with a
                // 200 by 100 texture gives min(100, 200, 100) = 100 and height 100 / 2 = 50.
                texWidth = Math.min(Math.min(width, textureWidth), height * ratio);
                texHeight = texWidth / ratio;
            } else {
                texWidth = 64.0f;
                texHeight = 64.0f;
                //sth is wrong
            }

        } else {
            // Fallback size of 64 by 64, used only if minMaxBound matches neither box side.
            texWidth = 64.0f;
            texHeight = 64.0f;
            //sth is wrong
        }



		// offset

		float xDistWithOffset = (distX - texWidth) / 2.0f;
		// Half the spare space on each axis centers the texture: a 64 high cell with a 32 high
		// texture gives an offset of 16.
		float yDistWithOffset = (distY - texHeight) / 2.0f;

		Vector2 pos = obj.getPosition();

		m_sprite = new Sprite(texture);
		m_sprite.setBounds(pos.x + xDistWithOffset,
				pos.y + yDistWithOffset, texWidth, texHeight);
	}

	@Override
	public void draw(Batch spriter) {
		if (m_sprite != null && ! obj.hasToBeCleared) {
			m_sprite.draw(spriter);
	    }
	}
}
