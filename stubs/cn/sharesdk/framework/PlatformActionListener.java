// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformActionListener (not on Maven Central): the
// callbacks of a platform action such as authorize.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> data);

    void onCancel(Platform platform, int action);

    void onError(Platform platform, int action, Throwable throwable);
}
