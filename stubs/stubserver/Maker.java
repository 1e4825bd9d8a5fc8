// Stand-in for the maker's servers: config centre (pre-config, per-user switches/values/recommends, dictionaries,
// feedback, logs), content moderation, the file gateway with its object store (Aliyun OSS protocol as the
// OSS Android SDK speaks it to an IP endpoint: path-style /bucket/key, multipart upload, presigned/public GET) and
// the operator server.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

import static stubserver.Backend.map;

class Maker {
    static class Obj {
        byte[] data;
        String type = "application/octet-stream", objId;
        int acl = 1, reads;
    }

    private final StubServer s;
    /** Object store: "bucket/key" -> object; multipart uploads in progress; issued STS keys (ak -> secret, token, expiry). */
    private final Map<String, Obj> objects = new HashMap<>();
    private final Map<String, TreeMap<Integer, byte[]>> uploads = new HashMap<>();
    private final Map<String, String> uploadPaths = new HashMap<>();
    private final Map<String, String[]> keys = new HashMap<>();
    /** The CDN's type-A auth keys (AM, PM), fixed for the life of the server. */
    private final String[] cdnKeys = {StubServer.randomHex(8), StubServer.randomHex(8)};

    Maker(StubServer s) {
        this.s = s;
        String c = "config-center/v3/app/";
        s.on(c + "preAdConfig.do", r -> {
            List<Object> l = new ArrayList<>();
            s.prefixed("pre.").forEach((k, v) -> l.add(map("key", k, "value", v.replace("{server}", r.base()))));
            s.log("preAdConfig", map("productId", r.s("productId"), "vestId", r.s("vestId"), "channel", r.s("channel"), "version", r.s("version")));
            return map("content", new String(s.read("oaid.pem"), StandardCharsets.UTF_8), "adConfigs", l);
        });
        s.on(c + "adConfig.do", this::config);
        s.on(c + "getOrRefreshConfigs.do", this::config);
        s.on(c + "recommend.do", r -> map("recommends", recommends(r)));
        s.on(c + "getDicValues.do", r -> {
            List<Object> l = new ArrayList<>();
            for (String item : s.set("dic." + r.need("dicKey"), "").split(";")) {
                String[] f = item.split("\\|", -1);
                if (f.length == 4) {
                    l.add(map("id", f[0], "name", f[1], "remark", f[2], "value", f[3]));
                }
            }
            return l;
        });
        s.on(c + "feedbackTypes.do", r -> {
            List<Object> l = new ArrayList<>();
            for (String t : s.set("feedback.types", "").split(";")) {
                String[] kv = t.split(":", 2);
                if (kv.length == 2) {
                    l.add(map("key", kv[0].trim(), "value", kv[1].trim()));
                }
            }
            return map("feedbackTypes", l);
        });
        s.on(c + "suggestion.do", r -> {
            String content = r.s("content");
            if (content.isEmpty()) {
                throw new StubServer.Fail(1, "反馈内容不能为空");
            }
            if (flagged(content)) {
                throw new StubServer.Fail(1, "反馈内容含有敏感词");
            }
            List<Object> pictures = new ArrayList<>();
            for (StubServer.Part p : r.parts) {
                if (p.filename != null) {
                    if (!isImage(p.data)) {
                        throw new StubServer.Fail(1, "附件不是图片: " + p.filename);
                    }
                    pictures.add(map("name", p.filename, "size", p.data.length, "md5", StubServer.hex(StubServer.md5(p.data)), "data", p.data));
                }
            }
            Map<String, Object> f = map("id", "F" + s.next(), "content", content, "feedbackType", r.s("feedbackType"),
                    "phone", r.s("phone"), "phoneType", r.s("phoneType"), "appVersion", r.s("appVersion"),
                    "deviceId", r.s("deviceId"), "pictures", pictures, "time", System.currentTimeMillis());
            s.user(r).feedback.add(f);
            return f.get("id");
        });
        s.on(c + "active.do", r -> null);
        s.on("privacy-policy/check/check-policy.do", r -> record(r, "checkPolicy"));
        s.on("tcenter-weather-api/check-res/txt.do", r -> flagged(r.s("txt")));
        s.on("torrivio/v1/placement.do", r -> {
            String id = r.need("placementId"), platform = s.set("ad.source." + id, s.set("ad.source", "placeholder"));
            return map("platform", platform, "posId", platform.isEmpty() ? "" : platform + "-" + id);
        });
        s.on("tcenter-weather-api/check-res/img.do", r -> {
            StubServer.Part p = r.part("imgFile");
            if (p == null && !r.parts.isEmpty()) {
                p = r.parts.get(0);
            }
            if (p == null || !isImage(p.data)) {
                throw new StubServer.Fail(1, "未收到图片");
            }
            return s.list("moderation.img_md5").contains(StubServer.hex(StubServer.md5(p.data)));
        });

        String g = "storage-gateway-api/oss/";
        s.on(g + "config/app.do", r -> {
            String bucket = bucket();
            if (bucket.isEmpty()) {
                throw new StubServer.Fail(1, "未配置存储空间");
            }
            String ak = "STS." + StubServer.randomHex(8), secret = StubServer.randomHex(16), token = StubServer.randomHex(24);
            long exp = System.currentTimeMillis() + Long.parseLong(s.set("oss.sts_seconds", "3600")) * 1000;
            keys.put(ak, new String[]{secret, token, String.valueOf(exp)});
            List<Integer> functions = new ArrayList<>();
            for (String f : s.list("oss.functions")) {
                functions.add(Integer.parseInt(f));
            }
            long urlSeconds = Long.parseLong(s.set("oss.url_seconds", "28800"));
            String watermark = s.set("oss.watermark", "");
            // the bucket's CDN (read config, listed first so that the write config stays the bucket's config): this host
            Map<String, Object> cdn = map("id", 2, "bucketName", bucket, "type", 1, "domain", "127.0.0.1:" + s.port(),
                    "amKey", cdnKeys[0], "pmKey", cdnKeys[1], "urlEffectiveSecond", urlSeconds,
                    "endpoint", s.storeUrl(), "acl", 0, "functions", functions, "watermark", watermark, "expiration", exp);
            return List.of(cdn, map("id", 1, "bucketName", bucket, "type", 0, "domain", s.storeUrl().substring(7) + "/" + bucket,
                    "amKey", StubServer.randomHex(8), "pmKey", StubServer.randomHex(8),
                    "urlEffectiveSecond", urlSeconds, "endpoint", s.storeUrl(),
                    "accessKeyId", ak, "accessKeySecret", secret, "securityToken", token, "acl", 1,
                    "functions", functions, "watermark", watermark, "expiration", exp));
        });
        s.on(g + "obj/app/put.do", this::put);
        s.on(g + "obj/app/v2/stat.do", r -> {
            int n = 0;
            for (String k : r.need("objKeys").split(",")) {
                Obj o = objects.get(bucket() + "/" + k.trim());
                if (o != null && o.objId != null) {
                    o.reads++;
                    n++;
                }
            }
            return n;
        });

        String o = "operator-api/v1/app/";
        s.on(o + "initInfo.do", r -> {
            JsonObject d = decrypt(r.s("data"));
            String phone = d.has("phone") ? d.get("phone").getAsString() : "";
            return map("status", s.list("operator.cancelled").contains(phone) ? 2 : 1, "vestInitInfoVo", map("operatorType", operatorOf(phone),
                    "redirectType", Integer.parseInt(s.set("operator.redirectType", "0")),
                    "loginSecret", s.set("operator.loginSecret", ""), "signeSecret", s.set("operator.signeSecret", "")));
        });
        s.on(o + "ringUrls.do", r -> {
            List<Object> l = new ArrayList<>();
            for (String op : new String[]{"CMCC", "CUCC", "CTCC"}) {
                l.add(map("operatorType", op, "onlineUrl", r.base() + "/operator-h5/ring/index.html?operator=" + op));
            }
            return l;
        });
        s.on(o + "orderConfig.do", this::orderConfig);
        s.on(o + "payLog.do", r -> record(r, "operatorPay"));
        s.on(o + "reportLog.do", r -> record(r, "operatorReport"));
        s.on(o + "startLog.do", r -> record(r, "operatorStart"));
    }

    // ---- config centre

    private Object config(StubServer.Req r) {
        List<Object> switches = new ArrayList<>(), values = new ArrayList<>();
        s.prefixed("switch.").forEach((k, v) -> {
            if (k.equals("vip")) {
                return;
            }
            String[] f = v.split(",");
            switches.add(map("key", k, "display", Boolean.parseBoolean(f[0].trim()), "type", f.length > 1 ? Integer.parseInt(f[1].trim()) : 0));
        });
        switches.add(map("key", "vip", "display", s.accounts.vip(s.user(r)), "type", 0));
        s.prefixed("value.").forEach((k, v) -> values.add(map("key", k, "value", v.replace("{server}", r.base()))));
        return map("adConfigs", switches, "adInfoVos", values, "adConfigRecommends", recommends(r));
    }

    private List<Object> recommends(StubServer.Req r) {
        List<Object> l = new ArrayList<>();
        s.prefixed("recommend.").forEach((k, v) -> {
            String[] f = v.replace("{server}", r.base()).split("\\|");
            l.add(map("key", k, "nameCn", f[0], "nameEn", f.length > 1 ? f[1] : ""));
        });
        return l;
    }

    private Object record(StubServer.Req r, String kind) {
        Map<String, Object> e = map("user", s.accounts.userKey(r.token()));
        e.putAll(r.p);
        if (r.p.isEmpty() && r.body.length > 0) {
            e.put("body", new String(r.body, StandardCharsets.UTF_8));
        }
        s.log(kind, e);
        return null;
    }

    private boolean flagged(String text) {
        for (String w : s.list("moderation.words")) {
            if (text.contains(w)) {
                return true;
            }
        }
        return false;
    }

    static boolean isImage(byte[] b) {
        String head = b.length < 12 ? "" : new String(b, 0, 12, StandardCharsets.ISO_8859_1);
        return head.startsWith("\u0089PNG") || head.startsWith("\u00ff\u00d8\u00ff") || head.startsWith("GIF8")
                || head.startsWith("BM") || head.startsWith("RIFF") && head.endsWith("WEBP");
    }

    // ---- file gateway and object store

    private String bucket() {
        return s.set("oss.bucket", "mandarin-oss");
    }

    /** Confirms an uploaded temporary object: moves bucket/temp/... to its key without "temp/" and returns that key. */
    private Object put(StubServer.Req r) {
        String bucket = bucket();
        String tempKey = r.need("objKey");
        Obj o = objects.get(bucket + "/" + tempKey);
        if (o == null || !tempKey.startsWith(bucket + "/temp/")) {
            throw new StubServer.Fail(1, "文件未上传: " + tempKey);
        }
        if (!r.s("md5").isEmpty() && !r.s("md5").equalsIgnoreCase(StubServer.hex(StubServer.md5(o.data)))) {
            throw new StubServer.Fail(1, "文件校验失败");
        }
        String key = bucket + "/" + tempKey.substring(bucket.length() + 6);
        objects.remove(bucket + "/" + tempKey);
        o.objId = String.valueOf(1_000_000 + s.next());
        o.acl = r.s("objAcl").equals("0") ? 0 : 1;
        objects.put(bucket + "/" + key, o);
        return map("objKey", key, "objId", o.objId);
    }

    Object oss(StubServer.Req r) {
        String bucket = bucket();
        if (!r.path.startsWith(bucket + "/")) {
            return null;
        }
        String path = r.path;
        r.headers.put("x-oss-request-id", StubServer.randomHex(12).toUpperCase());
        if (r.localPort == s.port()) {
            return cdn(r);
        }
        if (r.method.equals("GET") || r.method.equals("HEAD")) {
            Obj o = objects.get(path);
            if (o == null) {
                return error(r, 404, "NoSuchKey", "The specified key does not exist.");
            }
            if (o.acl != 0 && !signedUrl(r)) {
                return error(r, 403, "AccessDenied", "You have no right to access this object.");
            }
            r.headers.put("ETag", "\"" + StubServer.hex(StubServer.md5(o.data)).toUpperCase() + "\"");
            return r.raw(200, o.type, o.data);
        }
        if (!authorized(r)) {
            return error(r, 403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.");
        }
        String key = path.substring(bucket.length() + 1);
        String uploadId = r.s("uploadId");
        if (r.method.equals("POST") && r.p.containsKey("uploads")) {
            String id = StubServer.randomHex(16).toUpperCase();
            uploads.put(id, new TreeMap<>());
            uploadPaths.put(id, path);
            return xml(r, "InitiateMultipartUploadResult", "<Bucket>" + esc(bucket) + "</Bucket><Key>" + esc(key)
                    + "</Key><UploadId>" + id + "</UploadId>");
        }
        if (!uploadId.isEmpty() && !path.equals(uploadPaths.get(uploadId))) {
            return error(r, 404, "NoSuchUpload", "The specified upload does not exist.");
        }
        if (r.method.equals("PUT") && !uploadId.isEmpty()) {
            String md5 = r.header("Content-MD5");
            if (!md5.isEmpty() && !md5.equals(Base64.getEncoder().encodeToString(StubServer.md5(r.body)))) {
                return error(r, 400, "InvalidDigest", "The Content-MD5 you specified did not match what we received.");
            }
            uploads.get(uploadId).put(r.i("partNumber"), r.body);
            r.headers.put("ETag", "\"" + StubServer.hex(StubServer.md5(r.body)).toUpperCase() + "\"");
            return r.raw(200, null, new byte[0]);
        }
        if (r.method.equals("POST") && !uploadId.isEmpty()) {
            TreeMap<Integer, byte[]> parts = uploads.remove(uploadId);
            uploadPaths.remove(uploadId);
            List<Integer> wanted = new ArrayList<>();
            Matcher partNumber = Pattern.compile("<PartNumber>\\s*(\\d+)\\s*</PartNumber>").matcher(new String(r.body, StandardCharsets.UTF_8));
            while (partNumber.find()) {
                wanted.add(Integer.parseInt(partNumber.group(1)));
            }
            if (wanted.isEmpty()) {
                wanted.addAll(parts.keySet());
            }
            java.io.ByteArrayOutputStream all = new java.io.ByteArrayOutputStream();
            // Only the part numbers are taken from the completion body in this stub; OSS also
            // matches each listed part's ETag against the uploaded part and fails on a mismatch.
            for (int n : wanted) {
                if (!parts.containsKey(n)) {
                    return error(r, 400, "InvalidPart", "One or more of the specified parts could not be found.");
                }
                all.writeBytes(parts.get(n));
            }
            // The ETag returned for a completed multipart upload is the plain MD5 of the joined
            // bytes here, whereas OSS gives multipart objects an ETag that is not the MD5 of the
            // whole object.
            String etag = store(path, all.toByteArray(), r.header("Content-Type"));
            return xml(r, "CompleteMultipartUploadResult", "<Location>" + esc(r.base() + "/" + path) + "</Location><Bucket>"
                    + esc(bucket) + "</Bucket><Key>" + esc(key) + "</Key><ETag>\"" + etag + "\"</ETag>");
        }
        if (r.method.equals("DELETE") && !uploadId.isEmpty()) {
            uploads.remove(uploadId);
            uploadPaths.remove(uploadId);
            return r.raw(204, null, new byte[0]);
        }
        if (r.method.equals("PUT")) {
            r.headers.put("ETag", "\"" + store(path, r.body, r.header("Content-Type")) + "\"");
            return r.raw(200, null, new byte[0]);
        }
        if (r.method.equals("DELETE")) {
            objects.remove(path);
            return r.raw(204, null, new byte[0]);
        }
        return error(r, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
    }

    /** The CDN in front of the bucket (path = objKey): type-A auth_key = ts-rand-0-md5("/path-ts-rand-0-key"), ts not past. */
    private Object cdn(StubServer.Req r) {
        String[] a = r.s("auth_key").split("-");
        boolean ok = a.length == 4 && a[0].matches("\\d{1,12}") && Long.parseLong(a[0]) * 1000 >= System.currentTimeMillis();
        for (int i = 0; ok && i < 2; i++) {
            String sign = StubServer.hex(StubServer.md5(("/" + r.path + "-" + a[0] + "-" + a[1] + "-" + a[2] + "-" + cdnKeys[i])
                    .getBytes(StandardCharsets.UTF_8)));
            if (sign.equals(a[3])) {
                Obj o = objects.get(bucket() + "/" + r.path);
                return o == null || o.objId == null ? error(r, 404, "NoSuchKey", "The specified key does not exist.") : r.raw(200, o.type, o.data);
            }
        }
        return error(r, 403, "AccessDenied", "auth_key is invalid or expired.");
    }

    private String store(String path, byte[] data, String type) {
        Obj o = new Obj();
        o.data = data;
        String name = path.toLowerCase();
        // A name ending in .wav, .mp3, .png, .jpg or .jpeg takes its type from the extension even
        // when the request sent a Content-Type, while OSS stores the Content-Type the request
        // gives.
        o.type = name.endsWith(".wav") ? "audio/wav" : name.endsWith(".mp3") ? "audio/mpeg" : name.endsWith(".png") ? "image/png"
                : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg" : type.isEmpty() ? o.type : type;
        objects.put(path, o);
        return StubServer.hex(StubServer.md5(data)).toUpperCase();
    }

    /** A write carries "OSS ak:signature" (or a V4 Credential=ak/...) with a live key and its STS token. */
    private boolean authorized(StubServer.Req r) {
        Matcher m = Pattern.compile("(?:^OSS |Credential=)([^:/,\\s]+)").matcher(r.header("Authorization"));
        if (!m.find()) {
            return false;
        }
        String[] k = keys.get(m.group(1));
        // Only the access key id in Authorization, its expiry and the x-oss-security-token are
        // checked in this stub; the signature itself is never recomputed, unlike OSS, which
        // rejects a write whose signature does not match the request signed with the key's secret.
        return k != null && Long.parseLong(k[2]) > System.currentTimeMillis() && k[1].equals(r.header("x-oss-security-token"));
    }

    /** A presigned GET carries an issued key, a signature and an expiry still in the future. */
    private boolean signedUrl(StubServer.Req r) {
        String ak = r.s("OSSAccessKeyId").isEmpty() ? r.s("x-oss-credential").split("/")[0] : r.s("OSSAccessKeyId");
        String sig = r.s("Signature").isEmpty() ? r.s("x-oss-signature") : r.s("Signature");
        long expires;
        try {
            expires = !r.s("Expires").isEmpty() ? Long.parseLong(r.s("Expires"))
                    : java.time.LocalDateTime.parse(r.s("x-oss-date"), DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'"))
                    .toEpochSecond(java.time.ZoneOffset.UTC) + Long.parseLong(r.s("x-oss-expires"));
        } catch (RuntimeException e) {
            return false;
        }
        // A presigned GET passes here with any non-empty signature as long as the key id was
        // issued and the URL's expiry lies ahead; the key's own STS expiry is not consulted and
        // the signature is not verified, unlike OSS, which recomputes it with the secret and
        // refuses expired credentials.
        return keys.containsKey(ak) && !sig.isEmpty() && expires * 1000 > System.currentTimeMillis();
    }

    private static Object xml(StubServer.Req r, String root, String inner) {
        return r.raw(200, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<" + root + ">" + inner + "</" + root + ">")
                .getBytes(StandardCharsets.UTF_8));
    }

    private static Object error(StubServer.Req r, int status, String code, String msg) {
        xml(r, "Error", "<Code>" + code + "</Code><Message>" + esc(msg) + "</Message><RequestId>" + r.headers.get("x-oss-request-id") + "</RequestId>");
        r.status = status;
        return StubServer.RAW;
    }

    private static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- operator server

    static String operatorOf(String phone) {
        if (!phone.matches("1\\d{10}")) {
            return "";
        }
        String seg = phone.substring(0, 3);
        return "130,131,132,145,155,156,166,175,176,185,186".contains(seg) ? "CUCC"
                : "133,149,153,173,177,180,181,189,191,199".contains(seg) ? "CTCC" : "CMCC";
    }

    /** RSA/ECB/PKCS1Padding in 256-byte blocks with the operator key (Base64 in and out). */
    private JsonObject decrypt(String data) {
        if (data.isEmpty()) {
            return new JsonObject();
        }
        try {
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.getDecoder().decode(s.set("operator.rsa_private_key", ""))));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] in = Base64.getDecoder().decode(data);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            for (int i = 0; i < in.length; i += 256) {
                out.writeBytes(cipher.doFinal(in, i, Math.min(256, in.length - i)));
            }
            JsonElement e = JsonParser.parseString(out.toString(StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (Exception e) {
            throw new StubServer.Fail(400, "数据解密失败");
        }
    }

    private Object orderConfig(StubServer.Req r) {
        JsonObject d = "false".equals(r.s("encrypt")) ? JsonParser.parseString(r.s("data").isEmpty() ? "{}" : r.s("data")).getAsJsonObject()
                : decrypt(r.s("data"));
        String phone = d.has("phone") ? d.get("phone").getAsString() : "";
        String op = !phone.isEmpty() ? operatorOf(phone) : d.has("operator") ? d.get("operator").getAsString() : "";
        if (!op.matches("CMCC|CUCC|CTCC")) {
            return map("forwardFlag", false, "redirectFlag", false, "operatorType", "", "checkResultMessage", "暂不支持该号码订购");
        }
        String id = "OP" + System.currentTimeMillis() + s.next();
        String page = r.base() + "/operator-h5/order.html?orderId=" + id;
        String resName = "";
        try {
            JsonObject sp = JsonParser.parseString(r.s("sourcePage")).getAsJsonObject();
            resName = sp.has("resName") ? sp.get("resName").getAsString() : "";
        } catch (RuntimeException ignored) {
        }
        List<String> sourcePages = s.list("operator.sourcePages");
        if (!sourcePages.isEmpty() && !sourcePages.contains(resName)) {
            throw new StubServer.Fail(1, "页面来源未配置");
        }
        Map<String, Object> vest = map("phone", phone, "useReportingUrlFlag", Integer.parseInt(s.set("operator.useReportingUrlFlag", "0")),
                "reportingUrl", page + "&from=report", "onlineUrl", page,
                "businessPackageCode", s.set("operator.businessPackageCode", ""), "businessChannelCode", s.set("operator.businessChannelCode", ""),
                "agentCompanyId", s.set("operator.agentCompanyId", ""), "operatorType", op);
        Map<String, Object> order = map("forwardFlag", true, "redirectFlag", op.equals("CUCC") && Boolean.parseBoolean(s.set("operator.redirectFlag", "true")), "operatorType", op,
                "checkResultMessage", "", "popUp", s.set("operator.popUp", ""), "orderId", id, "redirectUrl", page,
                "vestConfigVo", Boolean.parseBoolean(s.set("operator.vestConfigVo", "true")) ? vest : null);
        s.log("operatorOrder", map("orderId", id, "udid", r.s("udid"), "resName", resName, "operator", op));
        return order;
    }
}
