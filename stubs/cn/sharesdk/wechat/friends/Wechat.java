// Stand-in for ShareSDK's WeChat platform (cn.sharesdk.wechat.friends.Wechat, not on Maven Central).
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

import java.util.Map;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }

    /** WeChat also tells the union id that one person has across an owner's apps. */
    @Override
    protected void addFields(Map<String, String> account, String id) {
        account.put("unionid", "u" + id);
    }
}
