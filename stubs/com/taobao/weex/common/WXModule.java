// Stand-in for the uni-app runtime's module base class, which no registry serves: the runtime
// creates each module and sets mUniSDKInstance to the page that it runs in.
package com.taobao.weex.common;

import io.dcloud.feature.uniapp.UniSDKInstance;

public class WXModule {
    public UniSDKInstance mUniSDKInstance;
}
