package at.seismic.packetassault;

import at.seismic.packetassault.objects.ObjectManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.utils.Array;

/**This is a music-audio-manager.
 * It handles the loading, playing, pausing and resuming of background-music (music-files).
 */
public class AudioManager
{
	private AssetManager manager;
	private Array<String> musicQueue;
	private Music currentMusic;
	private float generalVolume;
	/** set when the current track ended with nothing queued after it */
	private boolean trackEnded;
	public boolean repeatQueue;

	public AudioManager(float generalVolume)
	{
		this.manager = ObjectManager.getInstance().getAssetManager();
		this.generalVolume = generalVolume;
		musicQueue = new Array<String>();
	}

	public void loadMusicFiles(String[] paths)
	{
		for (int i = 0; i < paths.length; i++)
		{
			manager.load(paths[i], Music.class);
		}
		// Blocks until every file is loaded, so play() can fetch any of them at once.
		manager.finishLoading();
	}

	/**Plays one music-file and clears queue and cancels repetition of it.*/
	public void playMusic(String path, boolean repeat)
	{
		// Queue and repetition are only reset when a track was already playing; on the first call
		// the queue is kept.
		if (currentMusic != null)
		{
			currentMusic.stop();
			repeatQueue = false;
			musicQueue.clear();
		}
		play(path, repeat);
	}
	/**Queues one music-file to the end of queue.*/
	public void queueMusic(String path)
	{
		// A track that ended with an empty queue fires no completion again, so the file plays at once.
		if (currentMusic != null && (currentMusic.isPlaying() || !trackEnded))
		{
			// Looping is switched off so the current track reaches its end and the completion
			// listener moves on to the queue.
			currentMusic.setLooping(false);
			musicQueue.add(path);
		}
		else play(path, false);
	}

	/**checks if background-music is paused*/
	public boolean isMuted()
	{
		// Needs a track to have been played; pause and resume check for null before calling this.
		return !currentMusic.isPlaying();
	}
	/**stops current background-music*/
	public void pause()
	{

		if (currentMusic != null && !isMuted()) currentMusic.pause();
	}
	/**resumes current background-music*/
	public void resume()
	{

		if (currentMusic != null && isMuted()) currentMusic.play();
	}

	/** disposes current music file */
	public void dispose()
	{
		if (currentMusic != null)
		{
			currentMusic.dispose();
		}
	}

	private void play(String path, boolean repeat)
	{
		if (!manager.isLoaded(path))
		{
			Gdx.app.error("Audio", "Music not loaded: " + path);
		}
		// The path must have been passed to loadMusicFiles beforehand; the check above only logs.
		currentMusic = manager.get(path, Music.class);
		trackEnded = false;
		currentMusic.setVolume(generalVolume);
		currentMusic.setLooping(repeat);
		currentMusic.play();
		currentMusic.setOnCompletionListener(new Music.OnCompletionListener()
		{
			@Override
			public void onCompletion(Music music)
			{
				playNextQueued(music);
			}
		});
	}

	/**plays the next queued music-file, if there is one*/
	private void playNextQueued(Music music)
	{
		trackEnded = musicQueue.size == 0;
		if (trackEnded) return;
		String file = musicQueue.removeIndex(0);
		// With repeatQueue set the played file goes back to the end, so [a, b] plays a and becomes
		// [b, a].
		if(repeatQueue) musicQueue.add(file);
		play(file, false);
	}
}
