/*
 * Holds the shared game state that objects reach without being passed it: the live lists of towers
 * and packets, plus the asset manager, audio manager, sprite batch and font. Towers and packets
 * register themselves through the add methods and are read by behaviors such as target search,
 * while the asset manager is read by draw behaviors when they load textures. The batch and font
 * are built when the instance is first created, so getInstance must first run once the graphics
 * context exists. Dispose frees the batch and font and drops the instance so the next getInstance
 * starts over.
 */
package at.seismic.packetassault.objects;

import at.seismic.packetassault.AudioManager;
import at.seismic.packetassault.objects.packet.PAPacket;
import at.seismic.packetassault.objects.tower.Hardware;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

public class ObjectManager implements Disposable {

	private static ObjectManager m_instance = null;

	/**
	 * Live list shared with every caller of getTowerList; changes made through it are seen by all.
	 */
	private Array<Hardware> m_towers = new Array<Hardware>();
	private Array<PAPacket> m_packets = new Array<PAPacket>();

	private AssetManager m_assetManager;
	private AudioManager m_audioManager;

	/**
	 * Creating a SpriteBatch and a BitmapFont needs an OpenGL context, which is why first use must
	 * follow application start-up.
	 */
	private Batch m_batch = new SpriteBatch();
	private BitmapFont m_font = new BitmapFont();

	private ObjectManager() {

	}

	public static ObjectManager getInstance() {
		if (m_instance == null) {
			m_instance = new ObjectManager();
		}

		return m_instance;
	}

	public void addTower(Hardware tower) {
		m_towers.add(tower);
	}

	/**
	 * Matches by identity (the true flag), not by equals, so a different object on the same grid
	 * cell is not removed; returns whether anything was removed.
	 */
	public boolean removeTower(Hardware tower) {
		return m_towers.removeValue(tower, true);
	}

	/**
	 * Returns the live array itself, not a copy, so adding or removing towers through it changes
	 * the manager's state.
	 */
	public Array<Hardware> getTowerList() {
		return m_towers;
	}

	public void addPacket(PAPacket packet) {
		m_packets.add(packet);
	}

	public boolean removePacket(PAPacket packet) {
		return m_packets.removeValue(packet, true);
	}

	public Array<PAPacket> getPacketList() {
		return m_packets;
	}

	/**
	 * When unset, an error is logged but null is still returned, so callers must still handle
	 * null.
	 */
	public AssetManager getAssetManager() {
		if (m_assetManager == null)
			Gdx.app.error("ObjectManager", "Assetmanager hasn't been set!!");
		return m_assetManager;
	}

	public void setAssetManager(AssetManager assetManager) {
		m_assetManager = assetManager;
	}

	public AudioManager getAudioManager() {
		if (m_audioManager == null)
			Gdx.app.error("ObjectManager", "Audiomanager hasn't been set!!");
		return m_audioManager;
	}

	public void setAudioManager(AudioManager audioManager) {
		m_audioManager = audioManager;
	}

	/**
	 * The batch is only null if setBatch was given null, since a batch is built with the instance.
	 */
	public Batch getBatch() {
		if (m_batch == null)
			Gdx.app.error("ObjectManager", "Batch hasn't been set!!");
		return m_batch;
	}

	public void setBatch(Batch batch) {
		m_batch = batch;
	}

	public BitmapFont getFont() {
		if (m_font == null)
			Gdx.app.error("ObjectManager", "Fontwriter hasn't been set!!");
		return m_font;
	}

	public void setFont(BitmapFont font) {
		m_font = font;
	}

	/**
	 * Disposes whichever batch and font are current, including ones passed in through the setters.
	 * The next getInstance call builds a new manager, so a game created again gets a live batch and
	 * font.
	 */
	@Override
	public void dispose() {
		m_batch.dispose();
		m_font.dispose();
		m_instance = null;
	}

}
