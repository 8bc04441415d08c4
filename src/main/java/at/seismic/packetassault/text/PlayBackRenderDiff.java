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
public class PlayBackRenderDiff extends TextRenderBase implements Disposable  {
	private IRenderabelText currentText;
	private Timer tim;
	private PlayBackRenderDiff current;
	private final Array<IRenderabelText> texts;
	private int index;
	
	/**
	 * Remember to fix the Array at the end to set the
	 * font-color and font-data back.
	 * @param afterDelay sets the time when the text should be displayed
	 * @param forPeriod sets the time the text should be played
	 */
	public PlayBackRenderDiff(Array<IRenderabelText> texts, float afterDelay, float forPeriod){
		// Base defaults are used because each entry sets its own colour, scale and position when
		// drawn.
		super();
		// Placeholder that shows nothing until the first tick.
		currentText = new TextRenderSimple(Color.BLACK, "", 0, 0, 0);
		//Fix at the end for good playback
		texts.add(new TextRenderSimple(Color.BLACK, "", 0, 0, 0));
		this.texts = texts;
		index = 0;
		System.out.println(texts.size);
		current = this;
		tim = new Timer();
		tim.scheduleTask(new Timer.Task(){
			@Override
			public void run() {
				currentText = current.texts.get(index);
				System.out.println("Current Text:" + currentText);
				index++;
				if(index == current.texts.size) current.dispose();
			}
		}, afterDelay, forPeriod, texts.size-1);
		tim.start();
	}

	@Override
	public void draw(Batch batch, BitmapFont font) {
		if (!batch.isDrawing()) {
			Gdx.app.error("PlayBackRenderDiff", "Batcher is not drawing (between begin() and end()).");
			return;
		}
		if(currentText!= null)
			currentText.draw(batch, font);
	}

	@Override
	public void dispose() {
		tim.stop();
		tim = null;
		isFinished = true;
	}
}
