// Stand-in for the push SDK (see com.igexin.sdk.PushManager): the result of a set-tag request.
package com.igexin.sdk.message;

public class SetTagCmdMessage extends GTResultCmdMessage {
    public SetTagCmdMessage(String code) {
        super(10009, code);
    }
}
