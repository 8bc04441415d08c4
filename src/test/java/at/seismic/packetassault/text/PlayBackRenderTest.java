/*
 * Checks, with frames rendered in real time by the Phone harness, that a two-line PlayBackRender
 * is not finished after 0.6 seconds but finishes within the next three seconds.
 */
package at.seismic.packetassault.text;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;

import device.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayBackRenderTest {

    @Test
    public void playbackFinishesAfterItsLastLine() {
        Phone phone = new Phone().start();
        PlayBackRender playback = new PlayBackRender(Color.WHITE, Array.with("one", "two"), 30, 0, 25, 0, 0.5f);
        // Phone.seconds(0.6f) renders Math.round(0.6 * 1000 / 16) = Math.round(37.5) = 38 frames,
        // and each frame is followed by a 16 ms sleep.
        phone.seconds(0.6f);
        assertFalse(playback.isFinished());
        assertTrue(phone.until(playback::isFinished, 3));
    }
}
