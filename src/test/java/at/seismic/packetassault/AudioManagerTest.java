/*
 * Checks the audio manager's music queue by letting tracks run out on the emulated main looper. A
 * queued track starts when the playing one ends. When the queue is spent, it either goes quiet or
 * starts over, depending on repeatQueue.
 */
package at.seismic.packetassault;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Music;

import device.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AudioManagerTest {
    private Phone phone;
    private AudioManager audio;

    private Music track(String path) {
        // Fetches the loaded Music from the game's asset manager, so the assertions inspect the
        // very objects the audio manager plays.
        return ((Packetassault) phone.game()).manager.get(path, Music.class);
    }

    /** Lets the playing track reach its end and the game hear of it. */
    private void finishTrack() {
        ShadowLooper.idleMainLooper(Phone.TRACK_MILLIS, TimeUnit.MILLISECONDS);
        // Two frames give the game's render loop a chance to act on the track that just ended on
        // the looper.
        phone.frames(2);
    }

    private void playCyclesThenQueueDryout(boolean repeat) {
        phone = new Phone().start();
        audio = ((Packetassault) phone.game()).audioManager;
        audio.playMusic("mfx/cycles.ogg", false);
        audio.queueMusic("mfx/dryout.ogg");
        // Set after queueing and before the first track ends, so it governs what happens when
        // dryout finishes.
        audio.repeatQueue = repeat;
        assertTrue(track("mfx/cycles.ogg").isPlaying());
        assertFalse(track("mfx/dryout.ogg").isPlaying());
        finishTrack();
        assertFalse(track("mfx/cycles.ogg").isPlaying());
        assertTrue(track("mfx/dryout.ogg").isPlaying());
        finishTrack();
    }

    @Test
    public void queuedTrackFollowsAndTheQueueEnds() {
        playCyclesThenQueueDryout(false);
        // Once the non-repeating queue runs dry, the manager reports itself muted, yet queueing a
        // track starts it at once.
        assertTrue(audio.isMuted());
        audio.queueMusic("mfx/cycles.ogg");
        assertTrue(track("mfx/cycles.ogg").isPlaying());
    }

    @Test
    public void repeatedQueuePlaysItsTracksAgain() {
        playCyclesThenQueueDryout(true);
        assertTrue(track("mfx/dryout.ogg").isPlaying());
    }
}
