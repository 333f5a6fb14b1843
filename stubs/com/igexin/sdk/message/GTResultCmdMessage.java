// Stand-in for the push SDK (see com.igexin.sdk.PushManager): a command result with the serial
// number of the request and a result code.
package com.igexin.sdk.message;

public class GTResultCmdMessage extends GTCmdMessage {
    private final String sn;
    private final String code;

    public GTResultCmdMessage(int action, String sn, String code) {
        super(action);
        this.sn = sn;
        this.code = code;
    }

    public String getSn() {
        return sn;
    }

    public String getCode() {
        return code;
    }
}
