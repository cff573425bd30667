// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb (not on Maven Central): what a platform keeps
// of the account it last authorized (user id, name, icon, gender and the platform's other fields).
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {
    private final Map<String, String> values = new HashMap<>();

    synchronized void putAll(Map<String, String> account) {
        values.putAll(account);
    }

    public synchronized String get(String key) {
        return values.get(key);
    }

    public String getUserId() {
        return get("userID");
    }

    public String getUserName() {
        return get("nickname");
    }

    public String getUserIcon() {
        return get("icon");
    }

    /** "m", "f", or null when the platform doesn't tell. */
    public String getUserGender() {
        return get("gender");
    }

    /** Forgets the authorized account, so the next authorize asks the platform again. */
    public synchronized void removeAccount() {
        values.clear();
    }
}
