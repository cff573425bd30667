/*
 * Subclasses the JPush receiver, overriding nothing, so the library's defaults handle every
 * callback.
 */
package com.dradeto.receiver;

import cn.jpush.android.service.JPushMessageReceiver;

public final class PushMessageReceiver extends JPushMessageReceiver {
}
