// Stand-in for TUIKit (its IM service cannot run here): only what this app calls.
package com.tencent.qcloud.tim.uikit.config;

/**
 * Custom emoji settings; the app keeps the defaults.
 */
public class CustomFaceConfig {
}
