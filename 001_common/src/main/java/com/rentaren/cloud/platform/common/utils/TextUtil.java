/*
 * Converts plain text to a simple HTML form and back, and strips disallowed characters. encodeHtml
 * splits text on the platform line separator and escapes each line through toHtml. A
 * whitespace-only line becomes <br/> and any other line becomes <p>…</p>. decodeHtml, through
 * parseHtml, turns those tags back into line separators and then decodes the entities.
 * StringFilter escapes text with xmlparse, unescapes it with xmlpakege, and then deletes
 * characters by regular expression.
 */
package com.rentaren.cloud.platform.common.utils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <pre>
 * 【功能或业务描述】    文本处理工具类
 * </pre>
 */
public class TextUtil {
    /**
     * <pre>
     * 【功能或业务描述】    替换特殊字符为HTML格式的字符
     * </pre>
     *
     * @param text
     * @return
     */
    public static String encodeHtml(String text) {
        if (text == null || "".equals(text)) {
            return text;
        }

        String lineSeparator = System.getProperty("line.separator");
        // split takes a regex and drops trailing empty strings, so trailing blank lines produce no
        // <br/>. For example, "a\n\nb" becomes <p>a</p><br/><p>b</p>.
        String[] items = text.split(lineSeparator);

        StringBuffer result = new StringBuffer(text.length() + items.length * 50);
        for (String item : items) {
            result.append(toHtml(item));
        }

        return result.toString();
    }

    /**
     * <pre>
     * 【功能或业务描述】 HTML转换为普通字符
     * </pre>
     *
     * @param text
     * @return
     */
    public static String decodeHtml(String text) {
        if (text == null || "".equals(text)) {
            return text;
        }

        return parseHtml(text);
    }

    /**
     * <pre>
     * 【功能或业务描述】    普通文字换HTML格式化
     * </pre>
     *
     * @param str
     * @return
     */
    private static String toHtml(String str) {
        if (str != null && str.trim().equals("")) {
            return "<br/>";
        }
        Map<String, String> specialCharacters = new LinkedHashMap<String, String>();
        // "&" comes first so that entities added by later entries keep their single ampersand.
        // Each key is used as a regex by replaceAll; the current keys have no special meaning
        // there, but a key such as "." would.
        specialCharacters.put("&", "&amp;");
        specialCharacters.put("<", "&lt;");
        specialCharacters.put(">", "&gt;");
        specialCharacters.put("\"", "&quot;");
        specialCharacters.put("'", "&#39;");

        // 半角空格转为一个 &nbsp;，全角空格转为两个 &nbsp;
        specialCharacters.put(" ", "&nbsp;");
        // The full-width space (U+3000) becomes two &nbsp; to keep its double width.
        specialCharacters.put("　", "&nbsp;&nbsp;");

        StringBuffer result = new StringBuffer(str.length() + 50);
        result.append("<p>");
        for (String character : specialCharacters.keySet()) {
            str = str.replaceAll(character, specialCharacters.get(character));
        }
        result.append(str);

        result.append("</p>");
        return result.toString();
    }

    /**
     * <pre>
     * 【功能或业务描述】    格式化HTML文本
     * </pre>
     *
     * @param str
     * @return
     */
    private static String parseHtml(String str) {
        if (str == null || "".equals(str.trim())) {
            return str;
        }

        // Line structure is restored before entities are decoded, so a decoded "&lt;p&gt;" is not
        // taken for a tag.
        str = str.replaceAll("<[bB][rR]/>", System.getProperty("line.separator"));
        str = str.replaceAll("</[pP]>", System.getProperty("line.separator"));
        str = str.replaceAll("<[pP]>", "");

        Map<String, String> specialCharacters = new LinkedHashMap<String, String>();

        specialCharacters.put("&nbsp;", " ");
        specialCharacters.put("&#39;", "'");
        specialCharacters.put("&quot;", "\"");
        specialCharacters.put("&gt;", ">");
        specialCharacters.put("&lt;", "<");
        // "&amp;" is decoded last so that text like "&amp;lt;" yields "&lt;" and not "<".
        specialCharacters.put("&amp;", "&");

        for (String character : specialCharacters.keySet()) {
            str = str.replaceAll(character, specialCharacters.get(character));
        }

        return str;
    }


    /**
     * 非法字符过滤：先转义再还原特殊字符，然后删除不在允许范围内的字符以及 #$%&@^
     *
     * @param str 待过滤的字符串
     * @return
     */
    public static String StringFilter(String str) {
        // The first alternative removes any character outside the allowed set: ASCII word
        // characters, CJK ideographs U+4E00 to U+9FA5, U+FF00 to U+FFFF, whitespace, and the
        // listed punctuation. The second also removes #$%&@^. ASCII ";" is not in the set and is
        // removed too.
        String regEx = "[^\\w\u4E00-\u9FA5\uFF00-\uFFFF</=_\\s,>\\[\\]\"'/+=!?？。，,.、；（）()*￥！：:-]|[#$%&@\\^]";

        // Escaping then unescaping leaves "&" as "&amp;", so its ampersand and the others are
        // stripped by the pattern, leaving only "amp;".
        str = xmlparse(str);
        str = xmlpakege(str);
        // For example, "x & y" becomes "x&nbsp;&amp;&nbsp;y", then "x &amp; y". The regex then
        // deletes "&" and ";", which leaves "x amp y".
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * Undoes xmlparse's entities. &lts; is turned back into "</" and &2f; is dropped, while &amp;
     * stays as it is.
     */
    private static String xmlpakege(String str) {

        str.replace("&2f;", "");
        Map<String, String> specialCharacters = new LinkedHashMap<String, String>();

        specialCharacters.put("&nbsp;", " ");
        specialCharacters.put("&#39;", "'");
        specialCharacters.put("&quot;", "\"");
        specialCharacters.put("&gt;", ">");
        specialCharacters.put("&lt;", "<");
        specialCharacters.put("&lts;", "</");
        specialCharacters.put("&2f;", "");
        specialCharacters.put("&nbsp;&nbsp;", "  ");
        specialCharacters.put("&nbsp;", " ");

        for (String character : specialCharacters.keySet()) {
            str = str.replaceAll(character, specialCharacters.get(character));
        }
        return str;
    }

    /**
     * "&" is escaped first so later entities keep their ampersand. "</" comes before "<" so a
     * closing tag becomes the single entity &lts;, which xmlpakege turns back into "</".
     */
    private static String xmlparse(String str) {
        Map<String, String> specialCharacters = new LinkedHashMap<String, String>();
        specialCharacters.put("&", "&amp;");
        specialCharacters.put("</", "&lts;");
        specialCharacters.put("<", "&lt;");
        specialCharacters.put(">", "&gt;");
        specialCharacters.put("\"", "&quot;");
        specialCharacters.put("'", "&#39;");

        specialCharacters.put(" ", "&nbsp;");
        specialCharacters.put("  ", "&nbsp;&nbsp;");
        // A "/" still present here was not part of "</". xmlpakege turns &2f; into nothing, so
        // through StringFilter "a/b" ends as "ab" and "<br/>" as "<br>".
        specialCharacters.put("/", "&2f;");

        StringBuffer result = new StringBuffer(str.length() + 50);

        for (String character : specialCharacters.keySet()) {
            str = str.replaceAll(character, specialCharacters.get(character));
        }
        result.append(str);

        return result.toString();
    }


    /**
     * Prints a sample string before and after StringFilter.
     */
    public static void main(String[] args) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><upload>" +
                "<hotelCode>0000-123456720151117053949</hotelCode>" +
                "<objs><obj name=\"MemberInfo_New\" id=\"jte_hotelCode,jte_memberCode\" action=\"update\"    desc=\"会员\">" +
                "<filed title=\"jte_grantDate\"><![CDATA[2015-11-26 14:12:46]]></filed>" +
                "<filed title=\"jte_overpluspoint\"><![CDATA[0]]></filed><filed " +
                "title=\"jte_totalRecharge\"><![CDATA[100.00]]></filed>" +
                "<filed title=\"jte_memberCode\"><![CDATA[HYA151126000001]]></filed><filed " +
                "title=\"jte_guestCode\"><![CDATA[UGUEST151126000003]]></filed>" +
                "<filed title=\"jte_createTime\"><![CDATA[2015-11-26 14:16:13]]></filed><filed " +
                "title=\"jte_salesman\"><![CDATA[]]></filed><filed title=\"jte_totalScore\"><![CDATA[0]]></filed>" +
                "<filed title=\"jte_memberTypeCode\"><![CDATA[UHYLX151118000001]]></filed>" +
                "<filed title=\"jte_freezeUp\"><![CDATA[0.00]]></filed><filed " +
                "title=\"jte_remark\"><![CDATA[]]></filed><filed title=\"jte_totalConsume\"><![CDATA[0.00]]></filed>" +
                "<filed title=\"jte_idNumber\"><![CDATA[1234567]]></filed><filed " +
                "title=\"jte_invalidDate\"><![CDATA[2035-11-26 14:12:46]]></filed><filed " +
                "title=\"jte_present\"><![CDATA[0.00]]></filed><filed title=\"jte_lasttime\">" +
                "<![CDATA[]]></filed><filed title=\"jte_microLetterNo\"><![CDATA[]]></filed>" +
                "<filed title=\"jte_consumeMoney\"><![CDATA[100.00]]></filed><filed " +
                "title=\"jte_cardNumber\"><![CDATA[002]]></filed><filed title=\"jte_memberSource\"><![CDATA[]]></filed>" +
                "<filed title=\"jte_memberStateCode\"><![CDATA[1]]></filed><filed " +
                "title=\"jte_password\"><![CDATA[1]]></filed><filed " +
                "title=\"jte_hotelCode\"><![CDATA[0000-123456720151117053949]]></filed>" +
                "<filed title=\"jte_overage\"><![CDATA[100.00]]></filed><filed " +
                "title=\"jte_memberTelPhone\"><![CDATA[]]></filed><filed " +
                "title=\"jte_namePinyin\"><![CDATA[002]]></filed><filed title=\"jte_name\">" +
                "<![CDATA[002]]></filed></obj></objs></upload>";
        System.out.println(xml);
        xml = StringFilter(xml);
        System.out.println(xml);
    }


}
