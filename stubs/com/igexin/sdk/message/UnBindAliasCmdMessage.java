// Stand-in for the push SDK (see com.igexin.sdk.PushManager): the result of a unbind-alias request.
package com.igexin.sdk.message;

public class UnBindAliasCmdMessage extends GTResultCmdMessage {
    public UnBindAliasCmdMessage(String code) {
        super(10011, code);
    }
}
