// Stand-in for ShareSDK's cn.sharesdk.framework.Platform (not on Maven Central): only the members the app
// calls. No platform app or web page can be reached here, so authorize completes with the account that
// this platform keeps for the device (made on its first authorization, the same one every time after),
// fills the PlatformDb with it and reports it to the listener on another thread, as the SDK does.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class Platform {
    public static final int ACTION_AUTHORIZING = 1;

    /** A plain 1x1 picture, so the account has an icon that loads without a network. */
    private static final String ICON = "data:image/png;base64,"
            + "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    private final PlatformDb db = new PlatformDb();
    private final Map<String, String> account = new HashMap<>();
    private PlatformActionListener listener;

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        authorize(null);
    }

    public void authorize(String[] permissions) {
        Map<String, String> account = keptAccount();
        db.putAll(account);
        PlatformActionListener listener = this.listener;
        if (listener == null) return;
        new Thread(() -> listener.onComplete(this, ACTION_AUTHORIZING, new HashMap<String, Object>(account)),
                "ShareSDK-" + getName()).start();
    }

    /** The fields of this platform's account beyond the common ones (WeChat adds its union id). */
    protected void addFields(Map<String, String> account, String id) {
    }

    private synchronized Map<String, String> keptAccount() {
        if (account.isEmpty()) {
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            account.put("userID", id);
            account.put("nickname", getName() + " " + id.substring(0, 4));
            account.put("icon", ICON);
            addFields(account, id);
        }
        return account;
    }
}
