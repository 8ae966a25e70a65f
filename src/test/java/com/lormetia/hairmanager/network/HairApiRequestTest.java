/*
 * Runs a JDK HttpServer on the loopback address and points an HttpRequest at it. The server's
 * handler records the method and raw body it gets and answers with a fixed JSON reply. The
 * listener records whether it ran on the main looper, together with the reply. The test pumps that
 * looper until a result arrives, then URL-decodes the recorded body and compares it with the JSON
 * that was sent.
 */
package com.lormetia.hairmanager.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.http.HttpRequest;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.json.JsonMap;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A request built the way HairApi builds one goes over HTTP to a server on this machine with the
 * body HairApi made, and the reply reaches the listener on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HairApiRequestTest {

    @Test
    public void postReachesServerAndReplyReachesListenerOnMainThread() throws Exception {
        // A null third argument is passed here, unlike the tests that give the app's reflect class
        // name.
        JKDebug.Init(0, RuntimeEnvironment.getApplication(), null);
        final AtomicReference<String> received = new AtomicReference<>();
        // Port 0 lets the system pick a free port, read back later through getAddress; a backlog
        // of 0 asks for the default queue.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler runs on a server thread, so what it records goes through an AtomicReference
        // that the test thread can read safely.
        server.createContext("/api/api.php", exchange -> {
            received.set(exchange.getRequestMethod() + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] reply = "{\"status\":\"1\",\"message\":\"好\"}".getBytes(StandardCharsets.UTF_8);
            // The length is counted in bytes, not characters: the one character 好 takes 3 bytes in
            // UTF-8, so the byte count is 2 more than the String length.
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        try {
            JsonMap json = new JsonMap();
            json.putString("action", "user_login_get");
            json.putString("username", "13800000000");
            json.putInt("page", 2);
            HttpRequest request = new HttpRequest();
            // The URL ends in "?" and the method is given as the lower-case word "post"; the
            // server still sees POST, as the assertion below checks.
            request.setUrl("post", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/api.php?");
            // The JSON is URL-encoded into a vars field next to version=v2, forming a form-style
            // body.
            request.setBody("version=v2&vars=" + JKConvert.toURL(json.toJsonString()));

            final AtomicReference<String> result = new AtomicReference<>();
            request.setListener(new HttpResultCallback() {
                @Override
                public void onSuccess(Map<String, String> headers, String response, byte[] data) {
                    // Records "true" only when the callback ran on the main looper, followed by
                    // the raw response text.
                    result.set((Looper.myLooper() == Looper.getMainLooper()) + " " + response);
                }

                @Override
                public void onFailure(int errorCode) {
                    result.set("failure " + errorCode);
                }
            });
            // Robolectric holds the main looper, so callbacks posted to it run only when idle() is
            // called. The short sleep lets the network thread make progress. After 10 seconds
            // without a result, result stays null and the assertions fail.
            long end = System.currentTimeMillis() + 10000;
            while (result.get() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }

            assertTrue(received.get().startsWith("POST version=v2&vars="));
            // The decoded body keeps the keys in insertion order and writes page as a bare number,
            // 2, not a string.
            assertEquals("{\"action\":\"user_login_get\",\"username\":\"13800000000\",\"page\":2}",
                    URLDecoder.decode(received.get().substring("POST version=v2&vars=".length()), "UTF-8"));
            assertEquals("true {\"status\":\"1\",\"message\":\"好\"}", result.get());
        } finally {
            // Stopped in finally so that the port is released even when an assertion fails.
            server.stop(0);
        }
    }
}
