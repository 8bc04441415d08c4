package at.seismic.packetassault;

import java.util.UUID;

/** Some global variables, used by most Classes
 */
public final class GlobalVars {

    /**
     * Private constructor: this class only holds constants and one static helper.
     */
    private GlobalVars()
    {}

    /**Screen-width
     */
    public static final int CAMERA_WIDTH = 800;

    /**Screen-height
     */
    public static final int CAMERA_HEIGHT = 480;

    /** Level-width */
    public static final int LEVEL_WIDTH = CAMERA_WIDTH;

    /** Level-height */
    public static final int LEVEL_HEIGHT = CAMERA_HEIGHT;

    /**FPS cap*/
    public static final int FPS_LIMIT = 60;

    /** server URL */
    public static final String SERVERURL = "http://127.0.0.1:3000";

    /**basedir for Data files*/
    public static final String DATA_BASEDIR = "data/";

    /**
     * generate an ID
     * @return a unique ID
     */
    public static String getID()
    {
        // Random UUID string, unique with overwhelming probability rather than by checking earlier
        // IDs.
        return  UUID.randomUUID().toString();
    }
}
