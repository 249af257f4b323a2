// Stand-in for TUIKit (its IM service cannot run here): only what this app calls.
package com.tencent.qcloud.tim.uikit.config;

/**
 * General UI settings; the app keeps the defaults.
 */
public class GeneralConfig {
}
