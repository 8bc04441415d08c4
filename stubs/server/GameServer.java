/*
 * Stand-in for the game's socket.io server (GlobalVars.SERVERURL, port 3000), on netty-socketio.
 * It keeps one room of two seats: a connecting client gets ROOM_CONNECTED with its seat (0, then
 * 1) or ROOM_FULL; once both seats sent PLAYER_SET both get LOAD_MAP with the level, once both
 * sent MAP_LOADED both get START_GAME; BUY_TOWER and TOWER_BOUGHT go on to the other seat as
 * they came. A seat whose client disconnects is free again.
 *
 * Run: mvn -B test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=server.GameServer
 * (-Dexec.args=halloween2 for another level).
 */
package server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketConfig;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class GameServer {
    public static final int PORT = 3000;
    /**
     * netty-socketio calls its connect listener on the client's first request, before the client
     * has connected its namespace; socket.io-client 2.1.x garbles events that come before that,
     * so the seat is sent this much later.
     */
    private static final long SEAT_DELAY_MILLIS = 500;

    private final SocketIOServer server;
    private final ScheduledExecutorService delayed = Executors.newSingleThreadScheduledExecutor();
    private final SocketIOClient[] seats = new SocketIOClient[2];
    private final boolean[] playerSet = new boolean[2];
    private final boolean[] mapLoaded = new boolean[2];
    private final String level;

    public GameServer(String level) {
        this.level = level;
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(PORT);
        SocketConfig socketConfig = new SocketConfig();
        socketConfig.setReuseAddress(true);
        config.setSocketConfig(socketConfig);
        server = new SocketIOServer(config);
        server.addConnectListener(this::seat);
        server.addDisconnectListener(this::leave);
        server.addEventListener("PLAYER_SET", Object.class, (client, data, ack) -> ready(client, playerSet, "LOAD_MAP", level));
        server.addEventListener("MAP_LOADED", Object.class, (client, data, ack) -> ready(client, mapLoaded, "START_GAME"));
        server.addEventListener("BUY_TOWER", Object.class, (client, data, ack) -> passOn(client, "BUY_TOWER", data));
        server.addEventListener("TOWER_BOUGHT", Object.class, (client, data, ack) -> passOn(client, "TOWER_BOUGHT", data));
    }

    public static void main(String[] args) {
        new GameServer(args.length > 0 ? args[0] : "halloween1").start();
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop();
        delayed.shutdownNow();
    }

    private synchronized int seatOf(SocketIOClient client) {
        for (int i = 0; i < seats.length; i++)
            if (seats[i] != null && seats[i].getSessionId().equals(client.getSessionId())) return i;
        return -1;
    }

    private synchronized void seat(SocketIOClient client) {
        for (int i = 0; i < seats.length; i++) {
            if (seats[i] == null) {
                seats[i] = client;
                final Integer seat = i;
                delayed.schedule(() -> client.sendEvent("ROOM_CONNECTED", seat), SEAT_DELAY_MILLIS, TimeUnit.MILLISECONDS);
                return;
            }
        }
        delayed.schedule(() -> client.sendEvent("ROOM_FULL"), SEAT_DELAY_MILLIS, TimeUnit.MILLISECONDS);
    }

    private synchronized void leave(SocketIOClient client) {
        int seat = seatOf(client);
        if (seat < 0) return;
        seats[seat] = null;
        playerSet[seat] = false;
        mapLoaded[seat] = false;
    }

    /** Marks the client's seat in flags; once both seats are marked, sends the event to both. */
    private synchronized void ready(SocketIOClient client, boolean[] flags, String event, Object... data) {
        int seat = seatOf(client);
        if (seat < 0) return;
        flags[seat] = true;
        if (flags[0] && flags[1]) {
            for (SocketIOClient each : seats) each.sendEvent(event, data);
        }
    }

    private synchronized void passOn(SocketIOClient client, String event, Object data) {
        int seat = seatOf(client);
        if (seat < 0 || seats[1 - seat] == null) return;
        seats[1 - seat].sendEvent(event, data);
    }
}
