/*
 * Subclasses the Getui PushService unchanged, adding no behavior of its own.
 */
package com.example.zhimigetui;

import com.igexin.sdk.PushService;

public class DemoPushService extends PushService {
}
