// Stand-in for ShareSDK's cn.sharesdk.wechat.utils.WechatClientNotExistException (not on Maven Central):
// the error a WeChat action reports when the WeChat app is not installed.
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Throwable {
}
