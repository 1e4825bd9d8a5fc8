// Stand-in for the sign-in server (easy-login/; SMS codes are printed, there is no SMS gateway), the maker's device
// tokens, user-data transfer after sign-in and the VIP payment server: orders are created and every order stays
// unpaid (billing is not rebuilt); no request makes a user VIP, only test code does.
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import static stubserver.Backend.map;

class Accounts {
    static class Account {
        String id, phone = "";
    }

    private final StubServer s;
    private final Map<String, Account> byCredential = new HashMap<>();
    private final Map<String, Account> byToken = new HashMap<>();
    private final Map<String, Account> pendingTransfer = new HashMap<>();
    private final Map<String, String> deviceTokens = new HashMap<>();
    final Map<String, String[]> smsCodes = new HashMap<>();
    final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();

    Accounts(StubServer s) {
        this.s = s;
        String p = "easy-login/v1/";
        s.on(p + "sendCode.do", r -> {
            String phone = phone(r.s("phone"));
            String code = String.format("%06d", StubServer.RANDOM.nextInt(1_000_000));
            smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
            System.out.println("stubserver: sms code for " + phone + " is " + code);
            return null;
        });
        s.on(p + "login.do", this::login);
        s.on(p + "userInfo.do", r -> user(account(r.s("token")), r.s("token"), r.base()));
        s.on(p + "logout.do", r -> {
            Account a = account(r.s("token"));
            byToken.remove(r.s("token"));
            return map("userId", a.id);
        });
        s.on(p + "removeUser.do", r -> {
            Account a = account(r.s("token"));
            byToken.values().removeIf(x -> x == a);
            byCredential.values().removeIf(x -> x == a);
            pendingTransfer.values().removeIf(x -> x == a);
            s.users.remove("u:" + a.id);
            return map("userId", a.id);
        });
        s.on("config-center/v3/app/getToken.do", r -> {
            String device = !r.s("xo").isEmpty() ? r.s("xo") : !r.s("xi").isEmpty() ? r.s("xi") : r.s("xa");
            String token = device.isEmpty() ? StubServer.randomHex(16) : deviceTokens.computeIfAbsent(device, d -> StubServer.randomHex(16));
            return map("token", token);
        });
        s.on("v2/user/transferUserData.do", r -> {
            String from = r.need("token");
            Account a = pendingTransfer.remove(from);
            if (a == null) {
                throw new StubServer.Fail(1, "没有可转移的数据");
            }
            String key = userKey(from);
            StubServer.User old = s.users.remove(key);
            if (old != null && !key.equals("u:" + a.id)) {
                s.user("u:" + a.id).mergeFrom(old);
            }
            return map("userId", a.id, "saves", old == null ? 0 : old.saves.size());
        });
        s.on("app-user-api/appuserservice/user/getUP.do", r -> {
            Account a = byToken.get(r.token());
            if (a == null || a.phone.isEmpty()) {
                throw new StubServer.Fail(1, "未获取到手机号");
            }
            return map("phone", a.phone, "operatorType", Maker.operatorOf(a.phone));
        });
        s.on("v2/pay/createOrder.do", r -> {
            String goodsId = r.need("goodsId");
            if (r.s("needLogin").equals("1") && !byToken.containsKey(r.token())) {
                throw new StubServer.Fail(1, "请先登录");
            }
            String[] g = s.set("goods." + goodsId, "").split("\\|");
            if (g.length < 3) {
                throw new StubServer.Fail(1, "商品不存在");
            }
            String id = "VO" + System.currentTimeMillis() + s.next();
            Map<String, Object> o = map("orderId", id, "goodsId", goodsId, "goodsName", g[0], "price", g[1],
                    "payType", r.s("payType"), "status", "unpaid");
            o.put("user", userKey(r.token().isEmpty() ? r.s("token") : r.token()));
            orders.put(id, o);
            return public_(o);
        });
        s.on("v2/pay/goods.do", r -> {
            List<Object> l = new ArrayList<>();
            s.prefixed("goods.").forEach((id, v) -> {
                String[] g = v.split("\\|");
                l.add(map("goodsId", id, "goodsName", g[0], "price", g[1], "days", Integer.parseInt(g[2]), "goodsType", g.length > 3 ? g[3] : ""));
            });
            l.sort(java.util.Comparator.comparingInt(m -> (Integer) ((Map<?, ?>) m).get("days")));
            return l;
        });
        // The refund page (recommend dmTuiKuanUrl): a request for a paid order, kept for review.
        s.on("v2/pay/refund.do", r -> {
            Map<String, Object> o = orders.get(r.need("orderId"));
            if (o == null || !"paid".equals(o.get("status"))) {
                throw new StubServer.Fail(1, "未找到已支付的订单");
            }
            StubServer.Part pic = r.part("picture");
            if (pic != null && pic.data.length > 0 && !Maker.isImage(pic.data)) {
                throw new StubServer.Fail(1, "凭证不是图片");
            }
            String id = "RF" + System.currentTimeMillis() + s.next();
            o.put("status", "refunding");
            s.log("refund", map("refundId", id, "orderId", o.get("orderId"), "phone", r.s("phone"), "reason", r.s("reason"),
                    "picture", pic == null ? 0 : pic.data.length));
            return map("refundId", id, "status", "审核中");
        });
    }

    /** Whose data a request's token reaches: the signed-in account, else the (device) token itself. */
    String userKey(String token) {
        Account a = token == null ? null : byToken.get(token);
        return a != null ? "u:" + a.id : token == null || token.isEmpty() ? "anonymous" : "t:" + token;
    }

    boolean vip(StubServer.User u) {
        return u.paidUntil > System.currentTimeMillis();
    }

    private Object login(StubServer.Req r) {
        String type = r.need("type"), cred = r.s("credential");
        switch (type) {
            case "onekey":
                if (!cred.matches("umv_[0-9a-f]{40}")) {
                    throw new StubServer.Fail(1003, "一键登录凭证无效");
                }
                break;
            case "wx":
                if (!cred.matches("wx_[0-9a-f]+")) {
                    throw new StubServer.Fail(1004, "微信授权码无效");
                }
                break;
            case "phone":
                phone(cred);
                String[] c = smsCodes.get(cred);
                if (c == null || !c[0].equals(r.s("smsCode")) || System.currentTimeMillis() - Long.parseLong(c[1]) > 300_000) {
                    throw new StubServer.Fail(1001, "验证码错误");
                }
                smsCodes.remove(cred);
                break;
            default:
                throw new StubServer.Fail(1000, "不支持的登录方式");
        }
        Account a = byCredential.computeIfAbsent(type + ":" + cred, k -> {
            Account n = new Account();
            n.id = "u" + (100000 + s.next());
            return n;
        });
        if (type.equals("phone")) {
            a.phone = cred;
        }
        String token = StubServer.randomHex(16);
        byToken.put(token, a);
        String before = r.s("defaultToken");
        if (!before.isEmpty() && !userKey(before).equals("u:" + a.id)) {
            pendingTransfer.put(before, a);
        }
        return user(a, token, r.base());
    }

    private Account account(String token) {
        Account a = byToken.get(token);
        if (a == null) {
            throw new StubServer.Fail(401, "未登录");
        }
        return a;
    }

    private Map<String, Object> user(Account a, String token, String base) {
        StubServer.User u = s.user("u:" + a.id);
        String masked = a.phone.length() == 11 ? a.phone.substring(0, 3) + "****" + a.phone.substring(7) : "";
        String nick = "用户" + (masked.isEmpty() ? a.id.substring(a.id.length() - 4) : a.phone.substring(7));
        return map("userId", a.id, "token", token, "nickName", nick, "avatar", base + "/easy-login/avatar.png",
                "phone", masked, "memberExpireDay", vip(u) ? day(u.paidUntil) : "");
    }

    static String day(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return f.format(new Date(ms));
    }

    private static String phone(String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw new StubServer.Fail(1002, "手机号格式错误");
        }
        return phone;
    }

    private static Map<String, Object> public_(Map<String, Object> o) {
        Map<String, Object> m = new LinkedHashMap<>(o);
        m.remove("user");
        return m;
    }
}
