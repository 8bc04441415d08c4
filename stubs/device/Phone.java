/*
 * Stand-in for an Android phone (display, GPU surface, audio device and touch screen), for
 * running the game on Robolectric. It starts the real AndroidLauncher, hands libGDX an 800x480
 * surface and renders frames itself on the main thread in real time, gives every music track
 * a length, and replays taps as MotionEvents on libGDX's view. The app's log goes to stdout.
 *
 * Start: mvn -B test -Dtest=Phone -Dtaps="100,120;2;100,200" (a pair "x,y" is a tap in the
 * surface's pixels, a single number is that many seconds of frames; every tap is followed by
 * one second of frames and the name of the active screen).
 */
package device;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import at.seismic.packetassault.AndroidLauncher;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class Phone {
    public static final int WIDTH = 800;
    public static final int HEIGHT = 480;
    /** Length the audio device gives every track. */
    public static final int TRACK_MILLIS = 5000;
    private static final int FRAME_MILLIS = 16;

    private AndroidLauncher launcher;
    private AndroidGraphics graphics;
    private GL10 gl;

    /** Starts the app and renders its first frame. */
    public Phone start() {
        ShadowLog.stream = System.out;
        // Every data source gets a 5000 ms duration and no preparation delay, whereas a real
        // device takes its media information from the media file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(TRACK_MILLIS, 0));
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        graphics = (AndroidGraphics) launcher.getGraphics();
        // GL10 calls do nothing here: a method that returns a String answers "OpenGL ES 2.0" and
        // any other gets null, where a real driver renders and reports its own values.
        gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
                (proxy, method, args) -> method.getReturnType() == String.class ? "OpenGL ES 2.0" : null);
        graphics.onSurfaceCreated(gl, null);
        graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
        frames(1);
        return this;
    }

    /** Renders count frames, FRAME_MILLIS apart, letting the main looper's clock run along. */
    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            graphics.onDrawFrame(gl);
            ShadowLooper.idleMainLooper(FRAME_MILLIS, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(FRAME_MILLIS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public void seconds(float seconds) {
        frames(Math.round(seconds * 1000 / FRAME_MILLIS));
    }

    /** Renders frames until condition holds, for at most maxSeconds; returns whether it held. */
    public boolean until(BooleanSupplier condition, float maxSeconds) {
        long end = System.nanoTime() + (long) (maxSeconds * 1e9);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) return false;
            frames(1);
        }
        return true;
    }

    /** Touches the surface at (x, y) for one frame, then lifts the finger. */
    public void tap(float x, float y) {
        hold(x, y, 1);
    }

    /** Touches the surface at (x, y) for count frames, then lifts the finger. */
    public void hold(float x, float y, int count) {
        View view = graphics.getView();
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        frames(count);
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        frames(1);
    }

    public Game game() {
        return (Game) launcher.getApplicationListener();
    }

    public Screen screen() {
        return game().getScreen();
    }

    /** The start command: replays -Dtaps. */
    @Test
    public void run() {
        start();
        seconds(1);
        System.out.println("screen: " + screen().getClass().getSimpleName());
        String taps = System.getProperty("taps", "").trim();
        for (String step : taps.isEmpty() ? new String[0] : taps.split(";")) {
            String[] xy = step.trim().split(",");
            if (xy.length == 1) {
                seconds(Float.parseFloat(xy[0]));
                continue;
            }
            tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
            seconds(1);
            System.out.println("tap " + step.trim() + " -> screen: " + screen().getClass().getSimpleName());
        }
    }
}
