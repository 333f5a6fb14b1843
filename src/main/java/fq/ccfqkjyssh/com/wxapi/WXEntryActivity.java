/*
 * Declares an empty subclass, so all behaviour comes from AbsWXCallbackActivity.
 */
package fq.ccfqkjyssh.com.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {
	
}
