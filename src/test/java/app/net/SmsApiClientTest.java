/*
 * Runs SmsApiClient against a local stub server that answers from files under stubs/server and is
 * started once for the class. It checks three outcomes: a 200 response with its body, a refused
 * request that keeps its status but has no body, and a connection failure that returns no response
 * at all.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.net.ServerSocket;
import java.nio.file.Paths;

import stubserver.StubServer;

public class SmsApiClientTest {
    /**
     * Fixed port, shared by every request URL in the class.
     */
    private static final int PORT = 8091;
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer(PORT, Paths.get("stubs/server"));
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Wraps the id in the JSON object the client sends as its request parameters.
     */
    private static JSONObject id(String id) {
        JSONObject params = new JSONObject();
        params.put("id", id);
        return params;
    }

    @Test
    public void postGivesTheBodyOnlyWithStatus200() throws Exception {
        ApiResponse ok = new SmsApiClient().sendRequest("http://localhost:" + PORT + "/status", 2, id("13"));
        assertEquals(200, ok.getStatusCode());
        JSONArray data = (JSONArray) ((JSONObject) new JSONParser().parse(ok.getBody())).get("data");
        assertEquals(2, data.size());
        // json-simple parses whole numbers as Long, hence 14L; with id 13 sent, the first entry
        // returned has id 14.
        assertEquals(14L, ((JSONObject) data.get(0)).get("id"));

        ApiResponse refused = new SmsApiClient().sendRequest("http://localhost:" + PORT + "/status", 2, id("x"));
        assertEquals(400, refused.getStatusCode());
        assertNull(refused.getBody());
    }

    @Test
    public void nothingListeningGivesNull() throws Exception {
        int closedPort;
        // Port 0 lets the system pick a free port. Closing the socket at once leaves nothing
        // listening there, so the request cannot connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertNull(new SmsApiClient().sendRequest("http://localhost:" + closedPort + "/msg", 2, id("0")));
    }
}
