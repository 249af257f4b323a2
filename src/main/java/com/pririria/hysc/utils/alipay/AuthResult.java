package com.pririria.hysc.utils.alipay;

import java.util.Map;

/**
 * 支付宝 SDK 授权结果（AuthTask.authV2 返回的 Map）；result 形如 key="value"&key="value"
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    /**
     * @param removeBrackets 是否去掉 result 中各值两端的引号
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // Only these three values are kept. Any other key in result is ignored.
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        // Without result, resultCode and authCode stay null.
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            // Splits at the first '=', so a value may itself contain '='. Pairs without '=' are
            // skipped.
            int index = pair.indexOf('=');
            if (index < 0) {
                continue;
            }
            String key = pair.substring(0, index);
            String value = pair.substring(index + 1);
            // Strips only a matching pair of outer quotes, so a lone quote character stays as it
            // is.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    /**
     * "9000" 为调用成功
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * "200" 为授权成功
     */
    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
