// Stand-in for the uni-app runtime's handle on a JS function that JS hands to a module.
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    /** Passes value to the JS function and keeps the function for later calls. */
    void invokeAndKeepAlive(Object value);
}
