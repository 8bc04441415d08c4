package at.seismic.packetassault;

/**Interface usable by TimeHelper.DelayFunctionCall(., .)*/
public interface IFunctionCall {
    /**
     * Called once by TimeHelper.DelayFunctionCall when the delay has elapsed.
     */
    public void run();
}
