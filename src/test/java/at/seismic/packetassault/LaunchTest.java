/*
 * Boots the game on an emulated phone and checks two things. The game must reach the level menu
 * with music on. A second game, created after the first was disposed, must still be able to open a
 * level.
 */
package at.seismic.packetassault;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import at.seismic.packetassault.objects.ObjectManager;
import at.seismic.packetassault.screens.SinglePlayerMenuScreen;
import at.seismic.packetassault.screens.SinglePlayerScreen;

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

    /** Waits for the level menu, then opens level 1 as the admins. */
    private static void openLevel(Phone phone) {
        assertTrue(phone.until(() -> phone.screen() instanceof SinglePlayerMenuScreen, 20));
        // The level 1 button, then the admins button on the faction screen.
        phone.tap(160, 120);
        phone.tap(130, 200);
        assertTrue(phone.screen() instanceof SinglePlayerScreen);
    }

    /** The process outlives a disposed game, as it can on Android. */
    @Test
    public void aGameCreatedAgainAfterDisposeLoadsItsLevelOnLiveResources() {
        Phone first = new Phone().start();
        openLevel(first);
        first.game().dispose();
        openLevel(new Phone().start());
        // The ObjectManager singleton outlives the disposed game. OpenGL never names a live
        // texture 0, so a non-zero handle shows the font's texture belongs to the new game's
        // context.
        assertNotEquals(0, ObjectManager.getInstance().getFont().getRegion().getTexture().getTextureObjectHandle());
    }
}
