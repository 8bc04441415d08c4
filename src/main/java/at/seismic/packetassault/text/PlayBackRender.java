package at.seismic.packetassault.text;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Timer;

/**
 * Use this if you want to play some text for a specific time.
 */
public class PlayBackRender extends TextRenderBase implements Disposable  {
	private String currentText;
	private Timer tim;
	private PlayBackRender current;
	private final Array<String> texts;
	private int index;
	
	/**
	 * @param afterDelay sets the time when the text should be displayed
	 * @param forPeriod sets the time the text should be played
	 */
	public PlayBackRender(Color color, Array<String> texts, float fontHeight, float drawX, float drawY, float afterDelay, float forPeriod){
		super(color, fontHeight, drawX, drawY);
		currentText = "";
		//Fix at the end for good playback
		//Adds a empty string to the array to get a empty string at the end
		texts.add("");
		this.texts = texts;
		index = 0;
		System.out.println(texts.size);
		// Lets the timer task reach this instance.
		this.current = this;
		tim = new Timer();
		tim.scheduleTask(new Timer.Task(){
			@Override
			public void run() {
				currentText = current.texts.get(index);
				System.out.println("Current Text:" + currentText);
				index++;
				// After the blank entry, dispose stops the timer and marks the text finished so
				// TextEngine removes it.
				if(index == current.texts.size) current.dispose();
			}
		}, afterDelay, forPeriod, texts.size-1);
		tim.start();
	}

	@Override
	public void draw(Batch batch, BitmapFont font) {
		// Sets colour and scale on the shared font before drawing.
		super.draw(batch, font);
		if (!batch.isDrawing()) {
			Gdx.app.error("TextRender", "Batcher is not drawing (between begin() and end()).");
			return;
		}
		font.draw(batch, currentText, drawX, drawY);
	}

	@Override
	public void dispose() {
		tim.stop();
		tim = null;
		isFinished = true;
	}
}
