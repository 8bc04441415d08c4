package at.seismic.packetassault;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import at.seismic.packetassault.screens.SinglePlayerMenuScreen;

import device.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherReachesLevelMenuWithMusicPlaying() {
        Phone phone = new Phone().start();
        assertTrue(phone.until(() -> phone.screen() instanceof SinglePlayerMenuScreen, 20));
        assertFalse(((Packetassault) phone.game()).audioManager.isMuted());
    }
}
