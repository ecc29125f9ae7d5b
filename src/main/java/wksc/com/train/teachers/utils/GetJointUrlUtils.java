/*
 * Appends each map entry to a URL as key=value, using ? before the first parameter and & after
 * that.
 */
package wksc.com.train.teachers.utils;

import java.util.Map;

/**
 * 把参数拼到地址后面
 */
public class GetJointUrlUtils {

    public static String getUrl(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(url);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Example: "a?x=1" with {y: 2} gives "a?x=1&y=2". Keys and values are appended exactly
            // as given.
            sb.append(sb.indexOf("?") < 0 ? "?" : "&").append(entry.getKey()).append("=").append(entry.getValue());
        }
        return sb.toString();
    }
}
