package at.seismic.packetassault.text;

import at.seismic.packetassault.GlobalVars;
import at.seismic.packetassault.Player;
import at.seismic.packetassault.objects.ObjectManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

/**
 * Singleton holding every text renderer. It draws them each frame through its own y-up camera.
 */
public class TextEngine{
	private Batch batcher;
	private BitmapFont font;
	private static TextEngine _instance;
	private float defaultFontSize;
	private Array<IRenderabelText> textRenders;
	private OrthographicCamera camera;

	/**
	 * Created lazily, and again once ObjectManager hands out another batch (a game created again).
	 * The first call needs ObjectManager's batch to exist, because the constructor reads it.
	 */
	public static TextEngine getInstance(){
		if(_instance == null || _instance.batcher != ObjectManager.getInstance().getBatch()) {
			_instance = new TextEngine();
		}
		return _instance;
	}
	
	private TextEngine(){
		batcher = ObjectManager.getInstance().getBatch();
		font = new BitmapFont();
		camera = new OrthographicCamera();

		// y-up, unlike the menu screens, so the origin is the bottom-left of 800x480.
		camera.setToOrtho(false, GlobalVars.CAMERA_WIDTH, GlobalVars.CAMERA_HEIGHT);
		
		textRenders = new Array<IRenderabelText>();
		font.setColor(Color.WHITE);
		// Line height used by the overloads that take no fontHeight.
		defaultFontSize = 30;
	}
	
	/**
	 * Call between batcher.begin() and end(). It replaces the batch's projection for everything
	 * drawn after it.
	 */
	public void draw(){
		camera.update();
		batcher.setProjectionMatrix(camera.combined);
		Iterator<IRenderabelText> it = textRenders.iterator();
		while(it.hasNext()){
			IRenderabelText text = it.next();
			if (text.isFinished()){
				// A finished entry is only removed on the next draw after it finishes.
				it.remove();
				System.out.println("Text removed");
			}
			else
				text.draw(batcher, font);
		}
	}
	
	public void addPermanentText(Color color, String text, float drawX, float drawY){
		TextRenderSimple render = new TextRenderSimple(color, text, defaultFontSize, drawX, drawY);
		textRenders.add(render);
	}
	
	public void addPermanentText(Color color, String text, float fontHeight, float drawX, float drawY){
		TextRenderSimple render = new TextRenderSimple(color, text, fontHeight, drawX, drawY);
		textRenders.add(render);
	}

	/**
	 * One string, shown after afterDelay for forPeriod, then cleared.
	 */
	public void addTextForTime(Color color, String text, float drawX, float drawY, float afterDelay, float forPeriod){
		Array<String> textList = new Array<String>();
		textList.add(text);
		startPlayback(color, textList, drawX, drawY, afterDelay, forPeriod);
	}
	
	/**
	 * Variant of addTextForTime that plays an IRenderabelText instead of a plain string.
	 */
	public void addTextForTime(IRenderabelText text, float afterDelay, float forPeriod){
		Array<IRenderabelText> textList = new Array<IRenderabelText>();
		textList.add(text);
		startPlayback(textList, afterDelay, forPeriod);
	}
	
	public void addTextForTime(Color color, String text, float fontHeight, float drawX, float drawY, float afterDelay, float forPeriod){
		Array<String> textList = new Array<String>();
		textList.add(text);
		startPlayback(color, textList, fontHeight, drawX, drawY, afterDelay, forPeriod);
	}

	public void addVaryingText(Color color, ITextRender renderFunction ,float drawX, float drawY){
		TextRenderVarying render = new TextRenderVarying(color, renderFunction, defaultFontSize, drawX, drawY);
		textRenders.add(render);
	}
	
	/**
	 * Reads the money on every draw, truncated, so 12.7 shows as "Money: 12$".
	 */
	public void addPlayerInfo(Color color, final Player player ,float drawX, float drawY){
		TextRenderVarying render = new TextRenderVarying(color, new ITextRender() {
			@Override
			public String getText() {
				return "Money: "+(int)(player.getMoney())+"$";
			}
		}, defaultFontSize, drawX, drawY);
		textRenders.add(render);
	}
	
	/**
	 * Starts rendering the given strings one after another at the given point.
	 * @param color The font-Color of the strings.
	 * @param strings These are the strings which should be rendered one after another.
	 * @param drawX The X Coordinate of the String.
	 * @param drawY The Y Coordinate of the String.
	 * @param afterDelay The time the first String has to wait until it gets rendered.
	 * @param forPeriod The time to render each String for.
	 */
	public void startPlayback(Color color, Array<String> strings, float drawX, float drawY, float afterDelay, float forPeriod){
		PlayBackRender render = new PlayBackRender(color,strings, defaultFontSize, drawX, drawY, afterDelay, forPeriod);
		textRenders.add(render);
	}
	
	
	public void startPlayback(Color color, Array<String> strings, float fontHeight, float drawX, float drawY, float afterDelay, float forPeriod){
		PlayBackRender render = new PlayBackRender(color,strings, fontHeight, drawX, drawY, afterDelay, forPeriod);
		textRenders.add(render);
	}
	
	/**
	 * Each renderer is shown for forPeriod and draws with its own colour and position.
	 */
	public void startPlayback(Array<IRenderabelText> strings, float afterDelay, float forPeriod){
		PlayBackRenderDiff render = new PlayBackRenderDiff(strings, afterDelay, forPeriod);
		textRenders.add(render);
	}
}
