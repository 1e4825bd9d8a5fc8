package stubserver;

import java.util.Map;

/**
 * Test code only: what the account and payment servers learn from outside (an SMS sent, a payment confirmed by the
 * billing provider), read from and done to the running server stand-in. Nothing outside the tests makes a user paid.
 */
public final class TestAccounts {
  private TestAccounts() {}

  /** The code the account server sent to a phone (it has no SMS gateway), or null before one is sent. */
  public static String smsCode(StubServer s, String phone) {
    synchronized (s) {
      String[] c = s.accounts.smsCodes.get(phone);
      return c == null ? null : c[0];
    }
  }

  /** The user of a token (signed-in or device) has paid for the given days, as a confirmed payment would record. */
  public static void pay(StubServer s, String token, int days) {
    synchronized (s) {
      StubServer.User u = s.user(s.accounts.userKey(token));
      u.paidUntil = Math.max(u.paidUntil, System.currentTimeMillis()) + days * 86_400_000L;
    }
  }

  /** The last order of a token's user (orderId, goodsId, payType, status, ...), or null. */
  public static Map<String, Object> lastOrder(StubServer s, String token) {
    synchronized (s) {
      String user = s.accounts.userKey(token);
      Map<String, Object> last = null;
      for (Map<String, Object> o : s.accounts.orders.values()) {
        last = user.equals(o.get("user")) ? o : last;
      }
      return last;
    }
  }
}
