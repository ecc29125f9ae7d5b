/*
 * Reduces an HTML string to trimmed plain text using regex removals and a few entity replacements,
 * and returns "" for null.
 */
package wksc.com.train.teachers.utils;

/**
 * html 文本处理
 */
public class HTMLUtil {

    // 去掉 html 的脚本、样式和标签，只留文字
    public static String delHTMLTag(String html) {
        if (html == null) {
            return "";
        }
        // Script and style blocks are removed together with their contents before the general tag
        // strip, which would otherwise leave their code as text. (?is) makes the match
        // case-insensitive and lets . span newlines.
        String text = html.replaceAll("(?is)<script[^>]*?>.*?</script>", "");
        text = text.replaceAll("(?is)<style[^>]*?>.*?</style>", "");
        text = text.replaceAll("<[^>]+>", "");
        // &amp; is decoded last, so "&amp;lt;" becomes "&lt;" and not "<".
        text = text.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
        return text.trim();
    }
}
