// Stand-in for the push SDK (see com.igexin.sdk.PushManager): the result of a bind-alias request.
package com.igexin.sdk.message;

public class BindAliasCmdMessage extends GTResultCmdMessage {
    public BindAliasCmdMessage(String code) {
        super(10010, code);
    }
}
