// Stand-in for ShareSDK's entry point (cn.sharesdk.framework.ShareSDK), which Maven Central does not serve:
// only the member the app calls. getPlatform hands out one Platform per name, as the SDK caches them.
package cn.sharesdk.framework;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();

    /** The platform of that name (Wechat.NAME, SinaWeibo.NAME, QQ.NAME); null for any other name. */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            if (Wechat.NAME.equals(name)) platform = new Wechat();
            else if (SinaWeibo.NAME.equals(name)) platform = new SinaWeibo();
            else if (QQ.NAME.equals(name)) platform = new QQ();
            else return null;
            platforms.put(name, platform);
        }
        return platform;
    }
}
