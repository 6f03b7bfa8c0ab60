/*
 * Sends HTTP requests to the game API through libGDX networking and reports results through
 * ServerCallback on the render thread. sendRequest maps each known path string to a prebuilt
 * request: mostly form-encoded POSTs with basic authentication, sent to baseApiUrl plus the path,
 * often followed by an id. The shorter send methods fill in defaults and pass on to sendRequest.
 * fetchSaveData and saveUserData sit on top of it. The fetch compares the server's save with the
 * local one, then either uploads the local save or queues a popup that offers the server's data.
 * The static URL fields are shared by all callers and read each time a request is built.
 */
package app.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpParametersUtils;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import app.challenge.StringConstants;
import app.screens.ClanScreen;
import app.screens.MainMenuScreen;
import app.screens.PlayerProfileScreen;
import app.ui3.MessageBanner;
import app.ui3.ScreenManager;
import app.util.GameUtils;
import popups.OverrideDataPopup;

public class NetworkClient {
    /**
     * Each sent request ends in a call on its callback, made from a runnable posted to the render
     * thread; a path that sendRequest does not know sends nothing and calls neither method.
     */
    public interface ServerCallback {
        /**
         * FAILED_TO_REACH_SERVER comes from the listener's failed and CANCELLED_SERVER_REQUEST
         * from cancelled. STATUS_CODE_NOT_GOOD comes from a status other than 200, 301 or 302, or
         * from a null body. ERROR_IN_RESPONSE_DATA comes from an exception thrown while parsing or
         * handling the JSON.
         */
        enum RequestError {
            FAILED_TO_REACH_SERVER,
            CANCELLED_SERVER_REQUEST,
            STATUS_CODE_NOT_GOOD,
            ERROR_IN_RESPONSE_DATA
        }

        /**
         * Receives the parsed JSON body, or null for the probe request, whose body is never
         * parsed.
         */
        void onResponse(JsonValue response);
        void onError(RequestError error);
    }

    private static NetworkClient instance = new NetworkClient();

    public static NetworkClient getInstance() {
        if (instance == null) {
            instance = new NetworkClient();
        }
        return instance;
    }

    private NetworkClient() {

    }

    /**
     * The screen registered as PLANET_SELECTOR must be a MainMenuScreen for the cast to work. Its
     * OverrideDataPopup gets the data and seed and is then queued, so it shows at once only when
     * no other popup is current or waiting.
     */
    public void applyPlanetSelection(ObjectMap<String, Object> overrideData, int seed) {
        OverrideDataPopup p = ((MainMenuScreen) ScreenManager.getInstance()
                .getScreen(ScreenManager.ScreenType.PLANET_SELECTOR)).getMenuData();
        p.setOverrideData(overrideData, seed);
        PopupController.getInstance().enqueuePopup(p);
    }

    /**
     * Without a server id this returns before any request is made. onError is empty, so a failed
     * fetch leaves the local data and seed as they were.
     */
    public void fetchSaveData() {
        if (UserIdentity.getInstance().getServerId() == null || UserIdentity.getInstance().getServerId().equals(""))
            return;
        sendRequestWithParams("/getSaveData/", null, false, new ServerCallback() {
            @Override
            public void onResponse(JsonValue response) {
                // All three fields must be present; otherwise the server is treated as having no
                // save, and the local one is uploaded.
                if (response.get("saveData") != null && response.get("saveDataSeed") != null
                        && response.get("deviceId") != null) {
                    // A saveData equal to "---" takes the same path as a missing save: the local
                    // save is uploaded.
                    if (!"---".equals(response.get("saveData").asString())) {
                        // A null result means the string did not parse under the seed now set in
                        // GameUtils, so the server's saveDataSeed is swapped in for a second try.
                        if (SaveManager.getInstance().parseSaveData(response.get("saveData").asString()) == null) {
                            int oldSeed = GameUtils.getInstance().getSeed();
                            GameUtils.getInstance().setSeed(response.get("saveDataSeed").asInt());
                            // Still unreadable: the old seed is put back before uploading, so the
                            // upload carries the local seed together with the local save.
                            if (SaveManager.getInstance().parseSaveData(response.get("saveData").asString()) == null) {
                                GameUtils.getInstance().setSeed(oldSeed);
                                saveUserData();
                            } else {
                                // Readable only with the server seed, so the popup receives that
                                // seed and the old one is restored right after queuing. Example:
                                // local seed 11, server seed 42; the first parse fails, the seed
                                // becomes 42, the second parse succeeds, the popup gets 42, and
                                // GameUtils returns to 11.
                                applyPlanetSelection(SaveManager.getInstance()
                                        .parseSaveData(response.get("saveData").asString()),
                                        GameUtils.getInstance().getSeed());
                                GameUtils.getInstance().setSeed(oldSeed);
                            }
                        } else {
                            // save data was formatted correctly.
                            if (SaveManager.getInstance().parseSaveData(response.get("saveData").asString()) != null) {
                                // The string parsed with the local seed. A deviceId equal to this
                                // device's id means the server copy came from here, so the local
                                // save is uploaded over it; a save from another device is offered
                                // in the popup with the local seed.
                                if (response.get("deviceId") == null
                                        || response.get("deviceId").asString().equals(
                                        GameUtils.getInstance().getDeviceId())) {
                                    // same device: upload the local save data
                                    saveUserData();
                                } else {
                                    if (!response.get("deviceId").asString().equals(
                                            GameUtils.getInstance().getDeviceId())) {
                                        applyPlanetSelection(SaveManager
                                                        .getInstance().parseSaveData(response.get("saveData").asString()),
                                                GameUtils.getInstance().getSeed());
                                    }
                                }
                            }
                        }
                    } else {
                        saveUserData();
                    }
                } else {
                    // no save data on the server: upload the local save data
                    saveUserData();
                }
            }

            @Override
            public void onError(RequestError error) {

            }
        });
    }

    /**
     * Without a server id nothing is sent.
     */
    public void saveUserData() {
        if (UserIdentity.getInstance().getServerId() == null
                || UserIdentity.getInstance().getServerId().equals("")) {
            return;
        }

                // Form fields are the serialized save, the GameUtils seed as decimal text, the
                // libGDX application type name and the device id; the next fetchSaveData compares
                // that device id with the local one.
                Map<String, String> m = new HashMap<>();
                m.put("newSaveData", SaveManager.getInstance().toSaveString());
                m.put("saveDataSeed", String.valueOf(GameUtils.getInstance().getSeed()));
                m.put("device", Gdx.app.getType().name());
                m.put("deviceId", GameUtils.getInstance().getDeviceId());
                // No connecting popup is shown, and neither the reply nor an error changes any
                // state.
                sendRequestWithParams("/saveUserData/userdata/", m, false,
                        new ServerCallback() {
                            @Override
                            public void onResponse(JsonValue response) {
                            }

                            @Override
                            public void onError(RequestError error) {

                            }
                        });
    }

    /**
     * Puts the static URLs back to their initial values, or to the servers that the system
     * properties upee.api.url, upee.site.url and upee.probe.url name (runs and tests point them at
     * the stand-in servers on this machine).
     */
    public void resetUrls() {
        // Each property is read at call time, so the new values apply to requests built after this
        // call, not to requests already sent.
        NetworkClient.baseApiUrl = System.getProperty("upee.api.url", "https://game-server.example/api");
        NetworkClient.siteUrl = System.getProperty("upee.site.url", "https://game-server.example");
        NetworkClient.probeUrl = System.getProperty("upee.probe.url", "http://www.google.com");
    }

    /**
     * Prefix for every path that sendRequest handles except the probe request, including the
     * unauthenticated /news GET.
     */
    public static String baseApiUrl = "https://game-server.example/api";
    public static String siteUrl = "https://game-server.example";
    /**
     * What the "http://www.google.com" request (the reachability check before prices are asked
     * for) is sent to.
     */
    public static String probeUrl = "http://www.google.com";

    /**
     * Sends no form fields and shows no connecting popup. The caller chooses the timeout, in the
     * milliseconds that libGDX expects.
     */
    public void sendRequestWithTimeout(String url, final ServerCallback cb, int timeout) {
        sendRequest(url, null, false, cb, timeout);
    }

    /**
     * Always uses a 5000 ms timeout; the rest is passed to sendRequest unchanged.
     */
    public void sendRequestWithParams(final String url, Map<String, String> params, boolean flag,
                                      final ServerCallback cb) {
        sendRequest(url, params, flag, cb, 5000);

    }

    /**
     * Sends no form fields; flag decides whether the connecting popup is shown.
     */
    public void sendRequestWithFlag(final String url, boolean flag, final ServerCallback cb) {
        sendRequestWithParams(url, null, flag, cb);
    }

    /**
     * url must equal one of the literal paths below or the probe literal, or httpPost stays null
     * and nothing is sent. Matching uses equals, so a path without its trailing slash, such as
     * "/getSaveData", counts as unknown.
     */
    public void sendRequest(final String url, Map<String, String> params,
                            final boolean showConnecting, final ServerCallback cb, int timeout) {
        // Copying params means null params give an empty form body, and the caller's map is only
        // read.
        Map<String, String> sendData = new HashMap<>();
        Net.HttpRequest httpPost = null;
        String access_token = new BigInteger(130, new SecureRandom()).toString(32);
        access_token = Base64Coder.encodeString(access_token);
        if (params != null) {
            sendData.putAll(params);
        }
        // The probe literal is tested outside the else-if chain below. It equals none of the API
        // paths, so the GET built here survives and goes to probeUrl, not to the literal itself.
        if (url.equals("http://www.google.com")) {
            httpPost = new HttpRequestBuilder().newRequest().method("GET")
                    .header("Content-Type", "text/html;charset=utf-8")
                    .timeout(timeout)
                    .content("").url(probeUrl).followRedirects(true).build();
        }
        // Each branch from here on is a form-encoded POST with basic authentication to baseApiUrl
        // plus the path; the branches differ only in what is appended to the URL.
        if (url.equals("/response/")) {
            httpPost = new HttpRequestBuilder().newRequest().method("POST")
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .basicAuthentication("YOUR_API_USER", "YOUR_API_PASSWORD")
                    .content(HttpParametersUtils.convertHttpParameters(sendData))
                    .timeout(timeout).url(baseApiUrl + url).build();
        } else if (url.equals("/createorgetusername/")) {
            // Paths like this one append the local server id; a server id of abc gives baseApiUrl
            // + "/createorgetusername/abc".
            httpPost = new HttpRequestBuilder().newRequest().method("POST")
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .basicAuthentication("YOUR_API_USER", "YOUR_API_PASSWORD")
                    .content(HttpParametersUtils.convertHttpParameters(sendData))
                    .timeout(timeout).url(baseApiUrl + url +
                            UserIdentity.getInstance()
                                    .getServerId())
                    .build();
        } else if (url.equals("/clan/checkUserPartOfClan/")) {
            httpPost = new HttpRequestBuilder().newRequest().method("POST")
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .basicAuthentication("YOUR_API_USER", "YOUR_API_PASSWORD")
                    .content(HttpParametersUtils.convertHttpParameters(sendData))
                    .timeout(timeout).url(baseApiUrl + url +
                            UserIdentity.getInstance()
                                    .getServerId())
                    .build();
        } else if (url.equals("/clan/userInvitationResponse/")) {
            httpPost = new HttpRequestBuilder().newRequest().method("POST")
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .basicAuthentication("YOUR_API_USER", "YOUR_API_PASSWORD")
                    .content(HttpParametersUtils.convertHttpParameters(sendData))
                    .timeout(timeout).url(baseApiUrl + url +
                            UserIdentity.getInstance()
                                    .getServerId())
                    .build();
        } else if (url.equals("/mp/getRankInformation/")) {
            httpPost = new HttpRequestBuilder().newRequest().method("POST")
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .basicAuthentication("YOUR_API_USER", "YOUR_API_PASSWORD")
                    .content(HttpParametersUtils.convertHttpParameters(sendData))
                    .timeout(timeout).url(baseApiUrl + url).build();
        } else if (url.equals("/clan/removeUserFromClan/")) {
            // The URL takes three form fields. clanid 7, username bob and userid 42 give
            // baseApiUrl + "/clan/removeUserFromClan/7/bob/42", and a missing key shows up as the
            // text "null".
            httpPost = new HttpRequestBuilder().newRequest().method("POST")
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .basicAuthentication("YOUR_API_USER", "YOUR_API_PASSWORD")
                    .content(HttpParametersUtils.convertHttpParameters(sendData))
                    .timeout(timeout).url(baseApiUrl + url +
                            sendData.get("clanid") + "/"
                            + sendData.get("username") + "/"
                            + sendData.get("userid")).build();
        } else if (url.equals("/clan/inviteUserToClan/")) {
            // The clan id and server id come from UserIdentity; only the username comes from the
            // form fields.
            httpPost = new HttpRequestBuilder().newRequest().method("POST")
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .basicAuthentication("YOUR_API_USER", "YOUR_API_PASSWORD")
                    .content(HttpParametersUtils.convertHttpParameters(sendData))
                    .timeout(timeout).url(baseApiUrl + url +
                            UserIdentity.getInstance().getClanId() + "/"
                            + sendData.get("username") + "/"
                            + UserIdentity.getInstance().getServerId())
                    .build();
        } else if (url.equals("/clan/checkInvitation/")) {
            httpPost = new HttpRequestBuilder().newRequest().method("POST")
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .basicAuthentication("YOUR_API_USER", "YOUR_API_PASSWORD")
                    .content(HttpParametersUtils.convertHttpParameters(sendData))
                    .timeout(timeout).url(baseApiUrl + url +
                            UserIdentity.getInstance()
                                    .getServerId())
                    .build();
        } else if (url.equals("/getUserProfile/")) {
            // The profile name is read from PlayerProfileScreen's static state, so it must be set
            // before this request is sent.
            httpPost = new HttpRequestBuilder().newRequest().method("POST")
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .basicAuthentication("YOUR_API_USER", "YOUR_API_PASSWORD")
                    .content(HttpParametersUtils.convertHttpParameters(sendData))
                    .timeout(timeout).url(baseApiUrl + url +
                            PlayerProfileScreen.getViewedUsername()).build();
        } else if (url.equals("/clan/newClan/")) {
            httpPost = new HttpRequestBuilder().newRequest().method("POST")
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .basicAuthentication("YOUR_API_USER", "YOUR_API_PASSWORD")
                    .content(HttpParametersUtils.convertHttpParameters(sendData))
                    .timeout(timeout).url(baseApiUrl + url +
                            UserIdentity.getInstance()
                                    .getServerId())
                    .build();
        } else if (url.equals("/clan/checkUserInClan/")) {
            httpPost = new HttpRequestBuilder().newRequest().method("POST")
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .basicAuthentication("YOUR_API_USER", "YOUR_API_PASSWORD")
                    .content(HttpParametersUtils.convertHttpParameters(sendData))
                    .timeout(timeout).url(baseApiUrl + url +
                            UserIdentity.getInstance()
                                    .getServerId())
                    .build();
        }
        // A second if chain starts here. Each url equals at most one literal, so across both
        // chains at most one branch assigns httpPost.
        if (url.equals("/mp/searchAll/")) {
            httpPost = new HttpRequestBuilder().newRequest().method("POST")
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .basicAuthentication("YOUR_API_USER", "YOUR_API_PASSWORD")
                    .content(HttpParametersUtils.convertHttpParameters(sendData))
                    .timeout(timeout).url(baseApiUrl + url).build();
        } else if (url.equals("/clan/getClanProfile/")) {
            // Appends ClanScreen's current clan name, read at the moment the request is built.
            httpPost = new HttpRequestBuilder().newRequest().method("POST")
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .basicAuthentication("YOUR_API_USER", "YOUR_API_PASSWORD")
                    .content(HttpParametersUtils.convertHttpParameters(sendData))
                    .timeout(timeout).url(baseApiUrl + url +
                            ClanScreen.getClanName()).build();
        } else if (url.equals("/newuser")) {
            httpPost = new HttpRequestBuilder().newRequest().method("POST")
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .basicAuthentication("YOUR_API_USER", "YOUR_API_PASSWORD")
                    .content(HttpParametersUtils.convertHttpParameters(sendData))
                    .timeout(timeout).url(baseApiUrl + url).build();
        } else if (url.equals("/saveUserData/userdata/")) {
            // These two paths send nothing for an empty server id. getServerId must not be null
            // here, because isEmpty is called on it; the callers in this class check for null
            // before reaching this point.
            if (UserIdentity.getInstance().getServerId().isEmpty()
                    || UserIdentity.getInstance().getServerId().equals("")) {
                return;
            } else {
                httpPost = new HttpRequestBuilder().newRequest().method("POST")
                        .header("Content-Type", "application/x-www-form-urlencoded")
                        .basicAuthentication("YOUR_API_USER", "YOUR_API_PASSWORD")
                        .content(HttpParametersUtils.convertHttpParameters(sendData))
                        .timeout(timeout)
                        .url(baseApiUrl + url +
                                UserIdentity.getInstance()
                                        .getServerId())
                        .build();
            }
        } else if (url.equals("/getSaveData/")) {
            if (UserIdentity.getInstance().getServerId().isEmpty()
                    || UserIdentity.getInstance().getServerId().equals("")) {
                return;
            } else {
                httpPost = new HttpRequestBuilder().newRequest().method("POST")
                        .header("Content-Type", "application/x-www-form-urlencoded")
                        .basicAuthentication("YOUR_API_USER", "YOUR_API_PASSWORD")
                        .content(HttpParametersUtils.convertHttpParameters(sendData))
                        .timeout(timeout)
                        .url(baseApiUrl + "/getSaveData/" +
                                UserIdentity.getInstance()
                                        .getServerId())
                        .build();
            }
        } else if (url.equals("/news")) {
            // /news is a plain GET with no authentication, body or content type.
            httpPost = new HttpRequestBuilder().newRequest().method("GET")
                    .timeout(timeout).url(baseApiUrl + url).build();
        }
        final Net.HttpRequest httpPost2 = httpPost;
        if (httpPost2 != null) {
            // The connecting popup is queued before sending, so if another popup is on screen it
            // waits its turn.
            if (showConnecting) {
                PopupController.getInstance().enqueuePopup(PopupController.getInstance().getHud());
            }
            // libGDX calls this listener off the render thread, which is why every callback and UI
            // change below is posted with postRunnable.
            Gdx.net.sendHttpRequest(httpPost2, new Net.HttpResponseListener() {
                @Override
                public void handleHttpResponse(Net.HttpResponse httpResponse) {
                    // The body is read here on the network thread; the posted runnables only use
                    // the string captured from it.
                    String status = httpResponse.getResultAsString();
                    // The connecting popup is hidden for any response, even one with a bad status
                    // code; only failed and cancelled also show the banner.
                    if (showConnecting) {
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                PopupController.getInstance().hidePopup(PopupController.PopupDirection.FROM_GO_LEFT);
                            }
                        });
                    }
                    // Only 200, 301 and 302 count as success. A 404 or 500, or a null body, goes
                    // to onError with STATUS_CODE_NOT_GOOD and is never parsed.
                    if (((httpResponse.getStatus().getStatusCode() != 200)
                            && (httpResponse.getStatus().getStatusCode() != 302)
                            && (httpResponse.getStatus().getStatusCode() != 301)) || status == null) {
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                cb.onError(ServerCallback.RequestError.STATUS_CODE_NOT_GOOD);
                            }
                        });
                        return;
                    }
                    final String status2 = status;
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            // The probe reply is not parsed; reaching this point is reported as
                            // onResponse(null).
                            if (!url.equals("http://www.google.com")) {
                                // The try also wraps cb.onResponse, so an exception thrown inside
                                // the callback is reported as ERROR_IN_RESPONSE_DATA after
                                // onResponse has already started.
                                try {
                                    JsonReader reader = new JsonReader();
                                    JsonValue defaultValue = reader.parse(status2);
                                    cb.onResponse(defaultValue);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    cb.onError(ServerCallback.RequestError.ERROR_IN_RESPONSE_DATA);
                                }
                            } else {
                                cb.onResponse(null);
                            }
                        }
                    });
                }

                @Override
                public void failed(final Throwable t) {
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            cb.onError(ServerCallback.RequestError.FAILED_TO_REACH_SERVER);
                            if (showConnecting) {
                                PopupController.getInstance().hidePopup(PopupController.PopupDirection.FROM_GO_LEFT);
                                MessageBanner.getInstance()
                                        .show(StringConstants.textp7, MessageBanner.bottomPosition);
                            }
                        }
                    });
                }

                @Override
                public void cancelled() {
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            cb.onError(ServerCallback.RequestError.CANCELLED_SERVER_REQUEST);
                            if (showConnecting) {
                                PopupController.getInstance().hidePopup(PopupController.PopupDirection.FROM_GO_LEFT);
                                MessageBanner.getInstance()
                                        .show(StringConstants.textp7, MessageBanner.bottomPosition);
                            }
                        }
                    });
                }
            });
        }
    }
}
