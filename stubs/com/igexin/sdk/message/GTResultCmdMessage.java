// Stand-in for the push SDK (see com.igexin.sdk.PushManager): a command result with a result code.
package com.igexin.sdk.message;

public class GTResultCmdMessage extends GTCmdMessage {
    private final String code;

    public GTResultCmdMessage(int action, String code) {
        super(action);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
