/*
 * Checks how a packet aims at its target tower: its per-step speed vector and the number of steps
 * to get there. Also checks that moving it step by step lands it on the target and damages it.
 */
package at.seismic.packetassault.objects.packet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import at.seismic.packetassault.E_ColorType;
import at.seismic.packetassault.Player;
import at.seismic.packetassault.objects.behavior.MovePacketBehavior;
import at.seismic.packetassault.objects.helpers.E_TowerType;
import at.seismic.packetassault.objects.tower.Hardware;

import com.badlogic.gdx.math.Vector2;

import org.junit.Test;

public class PAPacketTest {

    private Hardware target(float x, float y) {
        Hardware target = new Hardware(new Player(E_ColorType.RED, 1), x, y, 0, 0, 40, 40, E_TowerType.PUMPKIN);
        target.setAttributes(250, 25, 3.2f, 5, 0);
        return target;
    }

    @Test
    public void stepsPointAtTheTargetAndCountItsDistance() {
        // Speed 9 straight up toward a target 90 away gives (0, 9) and 90 / 9 = 10 moves.
        PAPacket up = new PAPacket(0, 0, target(0, 90), 15, 9);
        assertEquals(new Vector2(0, 9), up.getSpeedVec());
        assertEquals(10, up.getMoves(), 1e-4);

        PAPacket left = new PAPacket(100, 0, target(10, 0), 15, 9);
        assertEquals(new Vector2(-9, 0), left.getSpeedVec());

        // A target 50 away along (-30, -40) at speed 10 gives (-6, -8) and 5 moves.
        PAPacket slanted = new PAPacket(0, 0, target(-30, -40), 15, 10);
        assertTrue(slanted.getSpeedVec().epsilonEquals(-6, -8, 1e-4f));
        assertEquals(5, slanted.getMoves(), 1e-4);
    }

    @Test
    public void aFlyingPacketHitsItsTargetOnArrival() {
        Hardware target = target(0, 90);
        PAPacket packet = new PAPacket(0, 0, target, 15);
        packet.setSpeed(9);
        MovePacketBehavior move = new MovePacketBehavior(packet);
        // Nine steps of 9 cover 81 of the 90 units, so nothing has hit yet. The tenth step
        // arrives, snaps the packet onto the target, flags it for clearing and lowers health from
        // 250 to 240.
        for (int i = 0; i < 9; i++) move.update(0.016f);
        assertFalse(packet.hasToBeCleared);
        assertEquals(250, target.getHealth(), 0);
        move.update(0.016f);
        assertTrue(packet.hasToBeCleared);
        assertEquals(target.getPosition(), packet.getPosition());
        assertEquals(240, target.getHealth(), 0);
    }
}
