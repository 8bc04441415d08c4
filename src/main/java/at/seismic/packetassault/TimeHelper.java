package at.seismic.packetassault;

import com.badlogic.gdx.utils.Timer;

public class TimeHelper {
    /** delays a call of any function by <code>delayTime</code> Seconds
     * Use a instance of inner class(anonymous class):
     * <br> DelayFunctionCall(new <code>IFunctionCall(){
     *  @Overwrite
     *  public void run(){
     *      call.crerate(...);
     *  }
     *  }, (float) delayTime);
     * </code>
     * @param call function to call
     * @param delayTime time to delay
     */
    public static void DelayFunctionCall(final IFunctionCall call, float delayTime){
        // The shared Timer; the task runs once after delayTime seconds.
        Timer t1 = Timer.instance();
        Timer.Task tt = new Timer.Task() {
            @Override
            public void run() {
                call.run();
            }
        };
        t1.scheduleTask(tt,delayTime);
        // Starts the timer if it was stopped, so the scheduled task fires.
        t1.start();
    }
}
