/*
 * Checks the main menu reached from the level menu's return button: its play button leads back in
 * singleplayer mode and its mute button toggles the music. startAtMainMenu and the button points
 * are shared with MultiplayerTest.
 */
package at.seismic.packetassault.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import at.seismic.packetassault.AudioManager;
import at.seismic.packetassault.E_GameMode;
import at.seismic.packetassault.Packetassault;
import at.seismic.packetassault.objects.GameManager;

import device.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * Screen points of the buttons. RETURN on the level menu and MUTE on the main menu share one
     * position, and PLAY and MULTIPLAYER share theirs with the level 1 and level 2 buttons.
     */
    static final float[] RETURN = {300, 420}, PLAY = {160, 120}, MULTIPLAYER = {200, 220}, MUTE = {300, 420};

    /** Starts the phone and goes from the level menu to the main menu. */
    static Phone startAtMainMenu() {
        Phone phone = new Phone().start();
        assertTrue(phone.until(() -> phone.screen() instanceof SinglePlayerMenuScreen, 20));
        phone.tap(RETURN[0], RETURN[1]);
        assertTrue(phone.screen() instanceof MainMenuScreen);
        return phone;
    }

    @Test
    public void returnButtonOpensMainMenuWhosePlayButtonLeadsBack() {
        Phone phone = startAtMainMenu();
        phone.tap(PLAY[0], PLAY[1]);
        assertTrue(phone.until(() -> phone.screen() instanceof SinglePlayerMenuScreen, 5));
        assertEquals(E_GameMode.SINGLEPLAYER, GameManager.getInstance().getGameMode());
    }

    @Test
    public void muteButtonPausesThePlayingMusicAndResumesIt() {
        Phone phone = startAtMainMenu();
        AudioManager audio = ((Packetassault) phone.game()).audioManager;
        assertFalse(audio.isMuted());
        // One tap mutes and a second tap on the same spot resumes.
        phone.tap(MUTE[0], MUTE[1]);
        assertTrue(audio.isMuted());
        phone.tap(MUTE[0], MUTE[1]);
        assertFalse(audio.isMuted());
    }
}
