// Stand-in for the app's servers, which can't be had here: api.hairsalon.example and api2.hairsalon.example
// (api/api.php, api/api.mft.php, api/api.wk_android_list.php), www.partner-site.example (update check),
// docs.partner-site.example and face.hairsalon.example (face detection), content.example and share.example
// (article and record pages) and the image hosts (uploads and the files under stubs/server-data/files).
// stubs/hosts points those names at this machine; the server routes by Host header and path.
package com.lormetia.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    /** One file part of a multipart upload. */
    static final class Upload {
        final String field, name;
        final byte[] bytes;

        Upload(String field, String name, byte[] bytes) {
            this.field = field;
            this.name = name;
            this.bytes = bytes;
        }
    }

    static final String FILE_HOST = "http://images.hairsalon.example/";
    private static StubServer running;

    private final HttpServer http;
    private final File dataDir, stateFile;
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    final Actions actions;

    /**
     * @param port      port on the loopback address (0 picks a free one)
     * @param dataDir   folder with data.json and files/ (operator content)
     * @param stateFile where the state is kept between runs, or null to keep it in memory only
     */
    public StubServer(int port, File dataDir, File stateFile) throws Exception {
        this.dataDir = dataDir;
        this.stateFile = stateFile;
        JSONObject data = new JSONObject(read(new File(dataDir, "data.json")));
        JSONObject state = stateFile != null && stateFile.exists() ? new JSONObject(read(stateFile)) : new JSONObject();
        actions = new Actions(this, state, data);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void close() {
        http.stop(0);
    }

    /** The SMS code last sent to this phone (the stand-in for the text message), or null. */
    public String lastCode(String phone) {
        return actions.lastCode(phone);
    }

    /** Starts the shared server on the given port (80 is what the app's URLs use), once. */
    public static synchronized StubServer start(int port) throws Exception {
        if (running == null) {
            String state = System.getProperty("stubserver.state");
            // relative paths are in the project folder (the tests and the start run in /, as a device)
            java.nio.file.Path base = new File(System.getProperty("basedir", ".")).toPath();
            running = new StubServer(port, base.resolve(System.getProperty("stubserver.data", "stubs/server-data")).toFile(),
                    state == null || state.isEmpty() ? null : base.resolve(state).toFile());
        }
        return running;
    }

    public static StubServer start() throws Exception {
        return start(Integer.getInteger("stubserver.port", 80));
    }

    public static synchronized void stop() {
        if (running != null) running.close();
        running = null;
    }

    /** Runs as a process: StubServer [port [stateFile]] (data folder: -Dstubserver.data, default stubs/server-data). */
    public static void main(String[] args) throws Exception {
        if (args.length > 1) System.setProperty("stubserver.state", args[1]);
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 80);
        System.out.println("stub server on port " + s.port());
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = new LinkedHashMap<>();
            List<Upload> files = new ArrayList<>();
            form(ex.getRequestURI().getRawQuery(), params);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (type.startsWith("multipart/") && b.find()) multipart(body, b.group(1), params, files);
            else if (body.length > 0) form(new String(body, StandardCharsets.UTF_8), params);

            if (host.matches("api2?\\.hairsalon\\.example") && path.matches("/api/api(\\.mft)?\\.php")) {
                JSONObject q = params.containsKey("vars") ? new JSONObject(params.get("vars")) : new JSONObject();
                reply(ex, 200, "application/json", actions.call(q, files).toString());
            } else if (host.equals("api.hairsalon.example") && path.equals("/api/api.wk_android_list.php")) {
                reply(ex, 200, "application/json", actions.wiki(params).toString());
            } else if (host.equals("www.partner-site.example") && path.equals("/api/soft/UpdateFxszs")) {
                reply(ex, 200, "application/json", actions.update().toString());
            } else if ((host.equals("docs.partner-site.example") && path.equals("/face_detect/face.class.php"))
                    || (host.equals("face.hairsalon.example") && path.equals("/face.class.php"))) {
                double[] box = files.isEmpty() ? null : skin(files.get(0).bytes);
                reply(ex, 200, "application/json", box == null ? "[]" : face(box).toString());
            } else if (host.equals("content.example") || host.equals("share.example")) {
                String page = actions.page(path, params);
                if (page == null) reply(ex, 404, "text/plain", "not found");
                else reply(ex, 200, "text/html; charset=utf-8", page);
            } else {
                byte[] f = file(path.replaceFirst("^/+", ""));
                if (f == null) reply(ex, 404, "text/plain", "not found");
                else reply(ex, 200, mime(path), f);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private static void reply(HttpExchange ex, int code, String type, Object body) throws IOException {
        byte[] b = body instanceof byte[] ? (byte[]) body : body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type.startsWith("application/json") ? "application/json; charset=utf-8" : type);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String boundary, Map<String, String> params, List<Upload> files) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2, next = indexOf(body, delim, start);
            int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || head < 0 || head > next) break;
            String h = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, head + 4, next - 2);
            Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(h), f = Pattern.compile("filename=\"([^\"]*)\"").matcher(h);
            String name = n.find() ? n.group(1) : "";
            if (f.find()) files.add(new Upload(name, f.group(1), content));
            else params.put(name, new String(content, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Width and height read from a PNG or JPEG header, or null for anything else. */
    static int[] size(byte[] b) {
        if (b.length > 24 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G')
            return new int[]{be(b, 16, 4), be(b, 20, 4)};
        if (b.length > 4 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8) {
            for (int i = 2; i + 9 < b.length; ) {
                if ((b[i] & 0xff) != 0xFF) { i++; continue; }
                int m = b[i + 1] & 0xff;
                if (m >= 0xC0 && m <= 0xCF && m != 0xC4 && m != 0xC8 && m != 0xCC) return new int[]{be(b, i + 7, 2), be(b, i + 5, 2)};
                i += m == 0xD8 || m == 0x01 || (m >= 0xD0 && m <= 0xD7) ? 2 : 2 + be(b, i + 2, 2);
            }
        }
        return null;
    }

    private static int be(byte[] b, int at, int n) {
        int v = 0;
        for (int i = 0; i < n; i++) v = (v << 8) | (b[at + i] & 0xff);
        return v;
    }

    /**
     * The face's box {x, y, w, h}, laid by its eyes (as face lays them): the head is the top of the picture's
     * skin-coloured region (rows with less skin than an eighth of its widest, stray pixels, do not start it), as wide
     * as that widest row; the eyes are the dark spots in its upper part, the lower half of them (below the brows),
     * left and right of its middle. Null when it is no picture or shows no skin or no eyes.
     */
    static double[] skin(byte[] b) throws IOException {
        java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(b));
        if (img == null) return null;
        int[] n = new int[img.getHeight()];
        long[] sum = new long[img.getHeight()];
        int w = 0;
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                int c = img.getRGB(x, y), r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, bl = c & 0xff;
                if (r > 95 && g > 40 && bl > 20 && r - Math.min(g, bl) > 15 && r - g > 15 && r > bl) {
                    n[y]++;
                    sum[y] += x;
                }
            }
            w = Math.max(w, n[y]);
        }
        if (w == 0) return null;
        int top = 0;
        while (n[top] * 8 < w) top++;
        long count = 0, at = 0;
        for (int y = top; y < Math.min(top + w, img.getHeight()); y++) {
            count += n[y];
            at += sum[y];
        }
        int mid = (int) (at / count);
        List<int[]> dark = new ArrayList<>();
        for (int y = top; y < Math.min(top + 0.7 * w, img.getHeight()); y++)
            for (int x = Math.max(0, mid - w / 2); x < Math.min(mid + w / 2, img.getWidth()); x++) {
                int c = img.getRGB(x, y);
                if (Math.max((c >> 16) & 0xff, Math.max((c >> 8) & 0xff, c & 0xff)) < 100) dark.add(new int[]{x, y});
            }
        if (dark.isEmpty()) return null;
        double low = (dark.get(0)[1] + dark.get(dark.size() - 1)[1]) / 2.0;
        double[] e = new double[6];   // the left eye's sums of x and y and its count, then the right one's
        for (int[] p : dark)
            if (p[1] >= low) {
                int i = p[0] < mid ? 0 : 3;
                e[i] += p[0];
                e[i + 1] += p[1];
                e[i + 2]++;
            }
        if (e[2] == 0 || e[5] == 0) return null;
        double width = (e[3] / e[5] - e[0] / e[2]) / 0.48, height = 1.2 * width;
        return new double[]{(e[0] / e[2] + e[3] / e[5] - width) / 2, (e[1] + e[4]) / (e[2] + e[5]) - 0.45 * height, width, height};
    }

    /**
     * 68 face landmarks laid on the face in the box {x, y, w, h}, whose eyes are on the line 0.45 of it down: the jaw
     * (0-16) from ear to ear, the brows (17-26), the nose's bridge (27-30), the left and the right eye's centre (31 and
     * 36, the two that the app places the photo by), the nose's lower edge between them (32-35), the eyes (37-42,
     * 43-48), the mouth (49-60 outer, 61-67 inner).
     */
    static JSONArray face(double[] box) throws Exception {
        // cy the eye line, fh from it to the chin
        double cx = box[0] + box[2] / 2.0, cy = box[1] + box[3] * 0.45, fw = box[2] * 0.5, fh = box[3] * 0.55;
        List<double[]> p = new ArrayList<>();
        for (int i = 0; i < 17; i++) {
            double t = Math.PI * (1 - i / 16.0);
            p.add(new double[]{cx + fw * Math.cos(t), cy + fh * Math.sin(t)});
        }
        line(p, cx - 0.8 * fw, cy - 0.25 * fh, cx - 0.2 * fw, cy - 0.25 * fh, 5);
        line(p, cx + 0.2 * fw, cy - 0.25 * fh, cx + 0.8 * fw, cy - 0.25 * fh, 5);
        line(p, cx, cy, cx, cy + 0.3 * fh, 4);
        p.add(new double[]{cx - 0.48 * fw, cy});
        line(p, cx - 0.15 * fw, cy + 0.38 * fh, cx + 0.15 * fw, cy + 0.38 * fh, 4);
        p.add(new double[]{cx + 0.48 * fw, cy});
        ring(p, cx - 0.48 * fw, cy, 0.18 * fw, 0.06 * fh, 6);
        ring(p, cx + 0.48 * fw, cy, 0.18 * fw, 0.06 * fh, 6);
        ring(p, cx, cy + 0.65 * fh, 0.35 * fw, 0.12 * fh, 12);
        ring(p, cx, cy + 0.65 * fh, 0.25 * fw, 0.05 * fh, 7);
        JSONArray a = new JSONArray();
        for (double[] xy : p) a.put(new JSONObject().put("x", (int) Math.round(xy[0])).put("y", (int) Math.round(xy[1])));
        return a;
    }

    private static void line(List<double[]> p, double x0, double y0, double x1, double y1, int n) {
        for (int i = 0; i < n; i++) p.add(new double[]{x0 + (x1 - x0) * i / (n - 1), y0 + (y1 - y0) * i / (n - 1)});
    }

    private static void ring(List<double[]> p, double cx, double cy, double rx, double ry, int n) {
        for (int i = 0; i < n; i++) p.add(new double[]{cx - rx * Math.cos(2 * Math.PI * i / n), cy - ry * Math.sin(2 * Math.PI * i / n)});
    }

    /** Keeps an uploaded file and returns the URL it is served under. */
    String store(String key, byte[] bytes) throws IOException {
        uploads.put(key, bytes);
        if (stateFile != null) {
            File f = new File(stateFile.getPath() + ".files", key);
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), bytes);
        }
        return FILE_HOST + key;
    }

    private byte[] file(String key) throws IOException {
        if (key.contains("..")) return null;
        byte[] b = uploads.get(key);
        if (b != null) return b;
        for (File f : new File[]{stateFile == null ? null : new File(stateFile.getPath() + ".files", key), new File(dataDir, "files/" + key)})
            if (f != null && f.isFile()) return Files.readAllBytes(f.toPath());
        return null;
    }

    void save(JSONObject state) throws IOException {
        if (stateFile != null) Files.write(stateFile.toPath(), state.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    private static String mime(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".png") ? "image/png" : p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg"
                : p.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
    }
}
