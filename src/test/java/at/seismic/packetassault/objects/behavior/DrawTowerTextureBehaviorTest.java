/*
 * Measures the size at which DrawTowerTextureBehavior draws a tower texture. It hands the behavior
 * a proxy Batch that records the vertex array of the draw call instead of rendering.
 */
package at.seismic.packetassault.objects.behavior;

import static org.junit.Assert.assertArrayEquals;

import at.seismic.packetassault.E_ColorType;
import at.seismic.packetassault.Player;
import at.seismic.packetassault.objects.helpers.E_TowerType;
import at.seismic.packetassault.objects.tower.Hardware;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;

import device.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class DrawTowerTextureBehaviorTest {

    /** Width and height at which a texture of the given size is drawn into bounds of the given size. */
    private static float[] drawnSize(int textureWidth, int textureHeight, float width, float height) {
        Hardware tower = new Hardware(new Player(E_ColorType.BLUE, 0), 0, 0, 0, 0, width, height, E_TowerType.ROUTER);
        Texture texture = new Texture(new Pixmap(textureWidth, textureHeight, Pixmap.Format.RGBA8888));
        float[][] drawn = new float[1][];
        Batch batch = (Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class<?>[]{Batch.class},
                (proxy, method, args) -> {
                    // The vertex overload of Batch.draw passes the float array second; every other
                    // Batch method does nothing and returns null.
                    if (method.getName().equals("draw")) drawn[0] = (float[]) args[1];
                    return null;
                });
        new DrawTowerTextureBehavior<>(tower, texture, null, width, height, width, height).draw(batch);
        // X1 and X3 are opposite corners of the quad, so their differences give the drawn width
        // and height.
        return new float[]{drawn[0][Batch.X3] - drawn[0][Batch.X1], drawn[0][Batch.Y3] - drawn[0][Batch.Y1]};
    }

    @Test
    public void wideTexturesKeepTheirRatioInsideTheirBounds() {
        // Starting the phone sets up the libGDX backend the Texture needs.
        new Phone().start();
        // 128x64 into 32x64: width limits, scale 32/128 = 0.25, giving 32x16. 64x48 into 64x32:
        // height limits, scale 32/48, giving 42.67x32.
        assertArrayEquals(new float[]{32, 16}, drawnSize(128, 64, 32, 64), 0.01f);
        assertArrayEquals(new float[]{128 / 3f, 32}, drawnSize(64, 48, 64, 32), 0.01f);
    }
}
