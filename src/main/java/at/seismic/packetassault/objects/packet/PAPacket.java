package at.seismic.packetassault.objects.packet;

import at.seismic.packetassault.objects.PAObject;
import at.seismic.packetassault.objects.tower.Hardware;

import com.badlogic.gdx.math.Vector2;

/**
 * A projectile flying in a straight line toward a Hardware target and damaging it on explode.
 */
public class PAPacket extends PAObject {
	private static final long serialVersionUID = 8016328468012835576L;
	private Vector2 speedVec;
	private float speed, moves;
	private float damage;
	private Hardware target;

	/**
	 * Constructor of packet. Packets go from the origin to the target.
	 * 
	 * @param x x-position of the tower (to spawn from).
	 * @param y y-position of the tower (to spawn from).
	 * @param target Hardware which is to be targeted by the packet.
	 * @param damage damage the packet deals when impacting with the target.
	 */
	public PAPacket(float x, float y, Hardware target, float damage) {
		super(x, y);
		this.speed = 1;
		// This constructor computes no movement vector: speedVec stays null and moves stays -1
		// until setSpeed is called.
		this.moves = -1;
		this.damage = damage;
		this.target = target;
	}

	/**
	 * Constructor of packet. Packets go from the origin to the target.
	 * 
	 * @param x x-position of the tower (to spawn from).
	 * @param y y-position of the tower (to spawn from).
	 * @param target Hardware which is to be targeted by the packet.
	 * @param damage damage the packet deals when impacting with the target.
	 * @param speed the speed of the packet.
	 */
	public PAPacket(float x, float y, Hardware target, float damage, float speed) {
		super(x, y);
		this.moves = -1;
		this.damage = damage;
		this.target = target;
		this.speed = speed;
		initMovementVector();
	}

	/**
	 * Calculates movement vector for the packet, so that it is easier to apply
	 * the unit movement later and to be able to pass the movement vector to the
	 * draw behavior later as well.
	 */
	private void initMovementVector() {
		Vector2 m = new Vector2();
		Vector2 dif = target.getPosition().sub(super.getPosition());
		// Number of steps of length speed needed to cover the distance. For example, a distance of
		// 90 at speed 9 gives 10 moves. Speed must be nonzero.
		this.moves = dif.len() / this.speed; // compute total amount of moves
		// Axis-aligned cases skip trigonometry, so the step is exactly plus or minus speed on one
		// axis. A zero difference gives a zero vector and 0 moves.
		if (dif.x == 0) {
			// get sign of difference since directions matter
			m.y = Math.signum(dif.y) * this.speed;
		} else if (dif.y == 0) {
			m.x = Math.signum(dif.x) * this.speed;
		} else {
			// Vector2.angle() gives degrees from the x-axis. For example, dif (3,4) at speed 9
			// gives a step of about (5.4, 7.2).
			double angle = dif.angle(); // get angle in degrees
			// dont forget to convert to Radians.
			m.x = (float) (Math.cos(Math.toRadians(angle)) * this.speed);
			m.y = (float) (Math.sin(Math.toRadians(angle)) * this.speed);
		}
		this.speedVec = m;
	}

	/**
	 * The target's defense decides how much of damage is actually lost.
	 */
	public void explode() {
		this.target.damageTower(this.damage);
		super.hasToBeCleared = true;
	}

	public float getSpeed() {
		return speed;
	}

	public float getMoves() {
		return moves;
	}

	public void decrementMoves() {
		this.moves--;
	}

	public Vector2 getSpeedVec() {
		return speedVec;
	}

	public Hardware getTarget() {
		return target;
	}

	/**
	 * Recomputes the step and the remaining moves from the current position to the target.
	 */
	public void setSpeed(float speed) {
		this.speed = speed;
		initMovementVector();
	}

	/**
	 * Leaves speedVec and moves from the previous flight; setSpeed recomputes them for the new
	 * position and target.
	 */
	public void reInit(float x, float y, Hardware target, int newDamage) {
		super.hasToBeCleared = false;
		super.setPosition(x, y);
		this.target = target;
		this.damage = newDamage;
	}

}
