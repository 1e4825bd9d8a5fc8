/*
 * Exercises the file SDK against the test server. ready() launches the app and waits for initOss
 * to load the gateway config. The tests then upload files, build plain, resized, watermarked and
 * CDN-signed URLs, and fetch them over HttpURLConnection to compare bytes. Server state such as
 * request logs and per-object read counts is read by reflection from TestSupport.SERVER through
 * serverField. Some tests move Robolectric's clock or the default time zone; the CDN test restores
 * the zone in a finally block.
 */
package com.cyrarix.mandarin;

import static org.junit.Assert.*;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;

import com.common.file.FileManager;
import com.common.file.db.DBOperate;
import com.common.file.entity.ResizeType;
import com.common.file.entity.UploadData;
import com.common.file.listeners.MultiUploadCallBack;
import com.common.theone.interfaces.common.factory.BaseFactory;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.encrypt.Md5Utils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowSystemClock;

/** The maker file SDK's calls the app does not make itself (batch upload, styled, CDN and counted reads) and the maker client's common parameters. */
@RunWith(AppTestRunner.class)
public class SdkFileTest {
  /**
   * The SDK's shared FileManager; tests that upload or build URLs first pass through ready().
   */
  private final FileManager files = FileManager.getInstance();

  @Test
  public void batchUploadReportsProgressAndResults() throws Exception {
    Context ctx = ready();
    File a = SdkPrivacyTest.png(new File(ctx.getCacheDir(), "a.png"), 40, 30);
    File b = SdkPrivacyTest.png(new File(ctx.getCacheDir(), "b.png"), 20, 10);
    File n = Files.writeString(new File(ctx.getCacheDir(), "n.txt").toPath(), "no image").toFile();
    List<String> seen = new CopyOnWriteArrayList<>();
    AtomicReference<List<UploadData>> done = new AtomicReference<>();
    // Input indices: 0 is a.png, 1 is a missing file, 2 is b.png and 3 is a text file.
    files.uploadMultiFile(ctx, List.of(a.getPath(), new File(ctx.getCacheDir(), "gone.png").getPath(), b.getPath(), n.getPath()), 1, new MultiUploadCallBack() {
      @Override public void onResult(List<UploadData> list, List<Integer> failed) { seen.add("failed " + failed); done.set(list); }
      @Override public void onFail(String msg) { seen.add(msg); }
      @Override public void uploadProgress(int finished, int all) { seen.add(finished + "/" + all); }
    });
    TestSupport.waitFor("batch result", () -> done.get() != null);
    // Progress counts every path, failed or not, up to 4/4. onResult then lists index 1, the
    // missing file, as the only failure.
    assertEquals(List.of("1/4", "2/4", "3/4", "4/4", "failed [1]"), seen);
    // The result list holds the three uploads in input order, each keeping its input index: 0, 2
    // and 3.
    UploadData first = done.get().get(0), last = done.get().get(1), text = done.get().get(2);
    assertEquals(List.of(0, 40L, 30L, 2, 20L, 10L), List.of(first.getIndex(), first.getWidth(), first.getHeight(), last.getIndex(), last.getWidth(), last.getHeight()));
    // The text file uploads, but it has no readable image size, so width and height stay 0.
    assertEquals("no image: no size of the image before", List.of(3, 0L, 0L), List.of(text.getIndex(), text.getWidth(), text.getHeight()));
    assertFalse(first.getObjId().isEmpty());
    // An empty style gives the plain object URL, which must serve exactly the uploaded bytes.
    assertArrayEquals(Files.readAllBytes(a.toPath()), get(files.getFileFullUrl(ctx, first.getObjKey(), "")));
    assertArrayEquals(Files.readAllBytes(b.toPath()), get(files.getFileFullUrl(ctx, last.getObjKey(), "")));
    // An empty path list fails at once, with neither progress nor result. The message can
    // therefore be read without waiting.
    files.uploadMultiFile(ctx, List.of(), 1, new MultiUploadCallBack() {
      @Override public void onResult(List<UploadData> list, List<Integer> failed) { seen.add("result"); }
      @Override public void onFail(String msg) { seen.add(msg); }
      @Override public void uploadProgress(int finished, int all) { seen.add("progress"); }
    });
    assertEquals("上传资源路径不能为空", seen.get(seen.size() - 1));
  }

  @Test
  public void stylesFollowTheBucketFunctions() throws Exception {
    Context ctx = ready();
    byte[] image = Files.readAllBytes(SdkPrivacyTest.png(new File(ctx.getCacheDir(), "c.png"), 8, 8).toPath());
    String key = upload(ctx, "c.png", 1);
    // MIDDLE becomes a 300x300 fill resize in the x-oss-process query.
    String resized = files.getResizeUrl(ctx, key, ResizeType.MIDDLE);
    assertEquals("image/resize,m_fill,h_300,w_300", Uri.parse(resized).getQueryParameter("x-oss-process"));
    // The test server returns the original bytes for a styled URL, so this only shows the URL is
    // served.
    assertArrayEquals(image, get(resized));
    // rotate is not among the bucket's functions (resize, watermark): dropped; the bucket's watermark is added
    String water = files.getWaterUrl(ctx, key, 0, "resize,w_100/rotate,90");
    assertEquals("image/resize,w_100/watermark,image_d2F0ZXJtYXJrLnBuZw,g_se,x_10,y_10", Uri.parse(water).getQueryParameter("x-oss-process"));
    assertArrayEquals(image, get(water));
    // With an empty style no process parameter is added.
    assertNull(Uri.parse(files.getFileFullUrl(ctx, key, "")).getQueryParameter("x-oss-process"));
    // Uploaded with acl 0, the object's URL is the type-0 endpoint, the bucket path and the key,
    // with SMALL as a 100x100 fill.
    String open = upload(ctx, "c.png", 0);
    String url = files.getResizeUrl(ctx, open, ResizeType.SMALL);
    assertEquals(storeUrl() + "/mandarin-oss/" + open + "?x-oss-process=image/resize,m_fill,h_100,w_100", url);
    assertArrayEquals(image, get(url));
  }

  @Test
  public void cdnUrlIsSignedWithTheKeyOfTheHalfDay() throws Exception {
    Context ctx = ready();
    byte[] image = Files.readAllBytes(SdkPrivacyTest.png(new File(ctx.getCacheDir(), "d.png"), 8, 8).toPath());
    String key = upload(ctx, "d.png", 1);
    // the device clock is the wall clock (Robolectric's starts near 0): the CDN refuses links that have expired
    ShadowSystemClock.advanceBy(Duration.ofMillis(Instant.now().toEpochMilli() - SystemClock.uptimeMillis()));
    // Config type 1 holds amKey and pmKey, which the signatures are checked against.
    JsonObject cdn = gatewayConfig(1);
    String plain = TestSupport.SERVER.url() + "/" + key;
    // Unsigned, the object is refused with 403.
    assertEquals(403, status(plain));
    int utcHour = Instant.now().atZone(ZoneOffset.UTC).getHour();
    TimeZone saved = TimeZone.getDefault();
    try {
      for (String half : new String[]{"amKey", "pmKey"}) {
        // a zone where it is now 0:xx (AM), then 12:xx (PM)
        int offset = (half.equals("amKey") ? 0 : 12) - utcHour;
        // %+03d writes a signed hour at least three characters wide: -15 stays "-15" and -3
        // becomes "-03".
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
        String signed = files.getCdnUrl(plain);
        // auth_key splits on dashes. Its fourth part must be the MD5 of the path, the first two
        // parts, a 0 and the key for the local half-day. So the key is chosen by local AM or PM.
        String[] auth = Uri.parse(signed).getQueryParameter("auth_key").split("-");
        assertEquals(plain + "?auth_key=" + String.join("-", auth), signed);
        assertEquals(half, Md5Utils.string2MD5("/" + key + "-" + auth[0] + "-" + auth[1] + "-0-" + cdn.get(half).getAsString()), auth[3]);
        assertArrayEquals(image, get(signed));
      }
    } finally {
      TimeZone.setDefault(saved);
    }
    // A URL whose host the config does not know gives an empty string.
    assertEquals("", files.getCdnUrl("http://unknown.example/" + key));
  }

  @Test
  public void readsAreReportedInBatches() throws Exception {
    Context ctx = ready();
    SdkPrivacyTest.png(new File(ctx.getCacheDir(), "e.png"), 8, 8);
    String key = upload(ctx, "e.png", 1);
    DBOperate log = DBOperate.get(ctx);
    // Each getFileFullUrl call logs one read locally. Nineteen stay queued and none reach the
    // server.
    for (int i = 0; i < 19; i++) files.getFileFullUrl(ctx, key, "");
    assertEquals(19, log.queryBatchLogTotalCount());
    assertEquals(0, serverReads(key));
    // The 20th read sends the batch: the local log empties and the server counts 20.
    files.getFileFullUrl(ctx, key, "");
    TestSupport.waitFor("20 reads reported", () -> log.queryBatchLogTotalCount() == 0);
    assertEquals(20, serverReads(key));
    // fewer than 20 go out once the second newest read is over 10 s old
    files.getFileFullUrl(ctx, key, "");
    files.getFileFullUrl(ctx, key, "");
    ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
    files.getFileFullUrl(ctx, key, "");
    // Reads at t, t and t+10 s: the second newest is exactly 10 s old, not over it, so all 3 stay
    // queued.
    assertEquals(3, log.queryBatchLogTotalCount());
    ShadowSystemClock.advanceBy(Duration.ofSeconds(11));
    // At t+21 s the second newest read, from t+10 s, is 11 s old, so all 4 go out and the server
    // total becomes 20 + 4 = 24.
    files.getFileFullUrl(ctx, key, "");
    TestSupport.waitFor("late reads reported", () -> log.queryBatchLogTotalCount() == 0);
    assertEquals(24, serverReads(key));
  }

  @Test
  public void makerRequestsCarryTheCommonParameters() throws Exception {
    TestSupport.launch();
    // Blocking on checkPolicy means the request is logged before the server's logs are read.
    BaseFactory.getInstance().checkPolicy().toBlocking().first();
    // logs maps a call name to the parameter maps the server received; the newest is last.
    Map<String, List<Map<String, Object>>> logs = serverField(TestSupport.SERVER, "logs", Map.class);
    List<Map<String, Object>> log = logs.get("checkPolicy");
    Map<String, Object> sent = log.get(log.size() - 1);
    // For these four only presence is checked. tt is empty, and xuid, ext and productId match the
    // client's own values.
    for (String p : new String[]{"xo", "xoo", "xa", "xi"}) assertTrue(p, sent.containsKey(p));
    assertEquals("", sent.get("tt"));
    assertEquals(ConfigUtils.getEncodeUa(), sent.get("xuid"));
    assertEquals("{\"debugExt\":false}", sent.get("ext"));
    assertEquals(ConfigUtils.getProductId(), sent.get("productId"));
  }

  /** The launched app, with the file gateway's config loaded as a caller of initOss sees it. */
  private Context ready() {
    Context ctx = TestSupport.launch();
    // A one-element array lets the callback lambda store the answer; null means initOss has not
    // answered yet.
    Boolean[] ok = new Boolean[1];
    files.initOss(ctx, success -> ok[0] = success);
    TestSupport.waitFor("oss config", () -> ok[0] != null);
    assertTrue(ok[0]);
    return ctx;
  }

  private String upload(Context ctx, String name, int acl) {
    // Uploads the named cache file with that acl through TestSupport and returns the object key
    // used by the URL builders.
    return TestSupport.upload(ctx, new File(ctx.getCacheDir(), name).getPath(), acl);
  }

  private static int status(String url) throws Exception {
    // Reads only the status code, so a refused URL can be checked without getInputStream throwing.
    return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
  }

  private static byte[] get(String url) throws Exception {
    // Fails with the URL in the message unless the answer is 200, then returns the whole body.
    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
    assertEquals(url, 200, c.getResponseCode());
    try (InputStream in = c.getInputStream()) {
      return in.readAllBytes();
    }
  }

  /** The gateway's config of that type, as the server hands it out. */
  private static JsonObject gatewayConfig(int type) throws Exception {
    URL url = new URL(TestSupport.SERVER.url() + "/storage-gateway-api/oss/config/app.do?udid=test");
    try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
      // Returns the first entry of the data array with a matching type; if none matches, the test
      // fails.
      for (JsonElement e : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("data")) {
        if (e.getAsJsonObject().get("type").getAsInt() == type) return e.getAsJsonObject();
      }
    }
    throw new AssertionError("no config of type " + type);
  }

  private static String storeUrl() throws Exception {
    // Object URLs under acl 0 start with the endpoint of the type-0 config.
    return gatewayConfig(0).get("endpoint").getAsString();
  }

  /** How many reads of the object the server counted from stat.do. */
  private static int serverReads(String objKey) throws Exception {
    Object maker = serverField(TestSupport.SERVER, "maker", Object.class);
    // The server keys objects by bucket and object key, as "mandarin-oss/" plus the key.
    Object obj = serverField(maker, "objects", Map.class).get("mandarin-oss/" + objKey);
    return serverField(obj, "reads", Integer.class);
  }

  @SuppressWarnings("unchecked")
  private static <T> T serverField(Object owner, String name, Class<T> type) throws Exception {
    Field f = owner.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return (T) f.get(owner);
  }
}
