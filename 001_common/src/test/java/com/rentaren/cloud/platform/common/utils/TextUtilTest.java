/*
 * Checks TextUtil's HTML encoding round trip and its character filter.
 */
package com.rentaren.cloud.platform.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class TextUtilTest {

    private static final String NL = System.getProperty("line.separator");

    @Test
    void htmlEncodesLineByLineAndDecodesBack() {
        String text = "a<b & \"c\" 'd'" + NL + " " + NL + "全　角";
        String html = TextUtil.encodeHtml(text);
        // Each line becomes a paragraph, and a whitespace-only line becomes <br/>. Spaces,
        // including the full-width one, become &nbsp;, and decoding ends every line with a
        // separator.
        assertEquals("<p>a&lt;b&nbsp;&amp;&nbsp;&quot;c&quot;&nbsp;&#39;d&#39;</p><br/><p>全&nbsp;&nbsp;角</p>", html);
        assertEquals("a<b & \"c\" 'd'" + NL + NL + "全  角" + NL, TextUtil.decodeHtml(html));
        assertEquals("", TextUtil.encodeHtml(""));
        assertNull(TextUtil.decodeHtml(null));
    }

    @Test
    void stringFilterDropsForbiddenCharacters() {
        // Spaces at the ends are trimmed, % and # and the listed symbols are dropped, and &
        // becomes amp.
        assertEquals("<obj name=\"会员\">50 off amp more 1</obj>", TextUtil.StringFilter(" <obj name=\"会员\">50% off & more #1</obj>{}|~`@^$ "));
    }
}
