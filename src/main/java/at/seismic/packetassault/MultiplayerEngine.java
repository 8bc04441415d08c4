package at.seismic.packetassault;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Engine, which connects the game with the server
 */
public class MultiplayerEngine {

    private static MultiplayerEngine _instance;
    private Socket clientSocket;

    /**
     * returns a singleton of multiplayerengine
     *
     * @return multiplayerengine
     */
    public static MultiplayerEngine getInstance() {
        if (_instance == null)
            _instance = new MultiplayerEngine();
        return _instance;
    }

    /**
     * creates an instance of the multiplayerengine
     */
    private MultiplayerEngine() {
        // If the socket cannot be created the error is only printed and clientSocket stays null.
        try {
            clientSocket = IO.socket(GlobalVars.SERVERURL);
        } catch (Exception e) {
            System.out.println("Fehler: " + e.getMessage());
        }
    }

    /**
     * registers a listener for an Event
     * @param event - Event to listen to
     * @param l - listener to call
     */
    public void CreateListenerEvent(String event, Emitter.Listener l) {
        clientSocket.on(event, l);
    }

    /**
     * deregisters an Event
     * @param event - Event to deregister
     */
    public void RemoveListenerEvent(String event) {
        // Removes every listener registered for this event, not just one.
        clientSocket.off(event);
    }

    /**
     * connects to the server
     */
    public void ConnectToServer() {
        // Connects asynchronously; Send drops data until connected() turns true.
        clientSocket.connect();
    }

    /**
     * sends data to server, supports one var (only) per call.
     *
     * @param event event to send
     * @param args  obj
     */
    public void Send(String event, Object... args) {

        // Nothing is emitted or buffered while disconnected.
        if (clientSocket.connected()) {

            // Exactly one argument is serialised; none or several send the bare event with no
            // payload.
            if (args.length == 1) {
                clientSocket.emit(event, ObjToGson(args[0]));
            } else
                clientSocket.emit(event);
        }
    }

    /**
     * Serializes a object into a JSON structure for serialization
     * @param o object to serialize
     * @return JSONOBject
     */
    private JSONObject ObjToGson(Object o) {
        // Goes through a Gson string to build an org.json object for socket.io; returns null if
        // the text is not a JSON object, e.g. a number.
        Gson gson = new GsonBuilder().create();
        String jsonlol = gson.toJson(o);
        System.out.println(jsonlol);
        try {
            return new JSONObject(jsonlol);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Deserializes a JSON structure into an object
     * @param o JSON to deserialize
     * @param t class of the object
     * @param <T> type of the object
     */
    public <T> T GsonToObj(JSONObject o, Class<T> t) {
        Gson gson = new GsonBuilder().create();
        // Converts via the JSON text, so field names must match those Gson wrote.
        return gson.fromJson(o.toString(), t);
    }
}
