/*
 * Checks the HTTP client end to end against a local API server that the network driver starts and
 * signs in as "saver". Every client call is made on the render thread through onRenderThread, and
 * the client's callbacks are turned into a latch-backed Result that the test thread waits on. One
 * test uploads the save and polls until it can be fetched back; the other points the client at a
 * closed port and expects the failure to reach onError. After each test the client's URLs are
 * reset, so a changed base URL never leaks into the next test.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.JsonValue;
import com.telvorio.universepandemicee.models.networkobjects.NetworkDriver;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.util.GameUtils;

/**
 * The HTTP API calls, against the API stand-in: an answer reaches the callback, and an API that
 * can't be reached is reported as such.
 */
public class NetworkClientTest {

    /**
     * The servers start and the account is signed in once for the whole class, so both tests share
     * that session.
     */
    @BeforeClass
    public static void startGame() throws Exception {
        NetworkDriver.start();
        NetworkDriver.signIn("saver");
    }

    @AfterClass
    public static void stopGame() throws Exception {
        NetworkDriver.stop();
    }

    @After
    public void pointBackAtTheStandIns() throws Exception {
        // Undoes the change to baseApiUrl made by the unreachable-API test, whatever order the
        // tests run in.
        NetworkDriver.onRenderThread(new Callable<Void>() {
            @Override
            public Void call() {
                NetworkClient.getInstance().resetUrls();
                return null;
            }
        });
    }

    @Test
    public void uploadedSaveComesBackWithThisDevice() throws Exception {
        NetworkDriver.onRenderThread(new Callable<Void>() {
            @Override
            public Void call() {
                // The upload is only started here; it finishes later, which is why the fetch below
                // is retried.
                NetworkClient.getInstance().saveUserData();
                return null;
            }
        });
        // The fetch is repeated until the upload has landed.
        JsonValue answer = null;
        // At most 50 tries 100 ms apart, about five seconds in all; an error answer comes back as
        // null and simply counts as another try.
        for (int attempt = 0; attempt < 50; attempt++) {
            answer = request("/getSaveData/", null).get();
            // A missing saveData or the text "---" is taken as no upload yet.
            if (answer != null && answer.get("saveData") != null && !"---".equals(answer.getString("saveData"))) {
                break;
            }
            Thread.sleep(100);
        }
        assertNotNull(answer);
        String localSave = NetworkDriver.onRenderThread(new Callable<String>() {
            @Override
            public String call() {
                return SaveManager.getInstance().toSaveString();
            }
        });
        // The fetched save must match the string SaveManager builds now, and be tagged with this
        // device's id.
        assertEquals(localSave, answer.getString("saveData"));
        assertEquals(GameUtils.getInstance().getDeviceId(), answer.getString("deviceId"));
    }

    @Test
    public void unreachableApiIsReportedToTheCaller() throws Exception {
        final int closedPort;
        // Port 0 makes the system pick a free port, and closing the socket at once leaves nothing
        // listening there, so connecting to it is refused.
        try (ServerSocket probe = new ServerSocket(0)) {
            closedPort = probe.getLocalPort();
        }
        NetworkDriver.onRenderThread(new Callable<Void>() {
            @Override
            public Void call() {
                // Assigned on the render thread, where the client reads it, and undone by
                // resetUrls after the test.
                NetworkClient.baseApiUrl = "http://127.0.0.1:" + closedPort + "/api";
                return null;
            }
        });
        Map<String, String> params = new HashMap<>();
        params.put("searchtext", "sav");
        params.put("searchUsers", "yes");
        Result result = request("/mp/searchAll/", params);
        // Only the error is read, and error() returns the value left by onError, null if
        // onResponse fired instead.
        assertEquals(NetworkClient.ServerCallback.RequestError.FAILED_TO_REACH_SERVER, result.error());
    }

    /** One request sent from the render thread, as the screens send them. */
    private static Result request(final String path, final Map<String, String> params) throws Exception {
        // The Result is returned before any answer comes, and callers block in get() or error()
        // until one callback fires.
        final Result result = new Result();
        NetworkDriver.onRenderThread(new Callable<Void>() {
            @Override
            public Void call() {
                NetworkClient.getInstance().sendRequestWithParams(path, params, false, new NetworkClient.ServerCallback() {
                    @Override
                    public void onResponse(JsonValue response) {
                        // Each callback stores its value before counting down, so a thread that
                        // sees the latch open also sees the value.
                        result.response.set(response);
                        result.done.countDown();
                    }

                    @Override
                    public void onError(RequestError error) {
                        result.error.set(error);
                        result.done.countDown();
                    }
                });
                return null;
            }
        });
        return result;
    }

    /**
     * Holds one request's outcome: either response or error is set, and done opens once either
     * callback has run.
     */
    private static class Result {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<JsonValue> response = new AtomicReference<>();
        final AtomicReference<NetworkClient.ServerCallback.RequestError> error = new AtomicReference<>();

        JsonValue get() throws InterruptedException {
            // Fails the test if neither callback fires within ten seconds; after an error the
            // response is null.
            assertTrue(done.await(10, TimeUnit.SECONDS));
            return response.get();
        }

        NetworkClient.ServerCallback.RequestError error() throws InterruptedException {
            assertTrue(done.await(10, TimeUnit.SECONDS));
            return error.get();
        }
    }
}
