// Stand-in for the push SDK (see com.igexin.sdk.PushManager): a pass-through message, whose payload
// the app reads itself.
package com.igexin.sdk.message;

public class GTTransmitMessage extends GTPushMessage {
    private final byte[] payload;

    public GTTransmitMessage(String appid, String taskId, String messageId, byte[] payload, String pkgName,
            String clientId) {
        super(appid, taskId, messageId, pkgName, clientId);
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
