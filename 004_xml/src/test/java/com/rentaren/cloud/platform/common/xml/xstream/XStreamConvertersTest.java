/*
 * Checks three XStream converters by reading one-element documents. XStreamDateConverter accepts a
 * date, or a date and time separated by a space. XStreamYMDDateConverter also accepts the
 * T-separated form. XStreamLongConverter parses whole numbers. Blank or empty content reads as
 * null, and any other format raises ConversionException. Each test builds its own XStream through
 * reader and registers exactly one converter, so the converter under test is the one applied to
 * Date or Long.
 */
package com.rentaren.cloud.platform.common.xml.xstream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.ConversionException;

import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class XStreamConvertersTest {

    /**
     * The aliases map the element names date and long to Date and Long, so fromXML picks the type
     * from the root tag.
     */
    private static XStream reader() {
        XStream xStream = new XStream();
        xStream.alias("date", Date.class);
        xStream.alias("long", Long.class);
        return xStream;
    }

    @Test
    void dateConverterReadsDateOrDateTimeBlankAsNull() {
        XStream xStream = reader();
        xStream.registerConverter(new XStreamDateConverter());
        // GregorianCalendar month 0 matches the 01 in the text, and the date-only form is expected
        // at local midnight.
        assertEquals(new GregorianCalendar(2020, 0, 31).getTime(), xStream.fromXML("<date>2020-01-31</date>"));
        assertEquals(new GregorianCalendar(2020, 0, 31, 8, 5, 6).getTime(), xStream.fromXML("<date>2020-01-31 08:05:06</date>"));
        // Whitespace-only content counts as blank here; the YMD test below only checks fully empty
        // content.
        assertNull(xStream.fromXML("<date> </date>"));
        assertThrows(ConversionException.class, () -> xStream.fromXML("<date>31/01/2020</date>"));
    }

    @Test
    void ymdConverterAlsoReadsTheIsoForm() {
        XStream xStream = reader();
        xStream.registerConverter(new XStreamYMDDateConverter());
        assertEquals(new GregorianCalendar(2020, 0, 31, 8, 5, 6).getTime(), xStream.fromXML("<date>2020-01-31T08:05:06</date>"));
        assertEquals(new GregorianCalendar(2020, 0, 31, 8, 5, 6).getTime(), xStream.fromXML("<date>2020-01-31 08:05:06</date>"));
        assertEquals(new GregorianCalendar(2020, 0, 31).getTime(), xStream.fromXML("<date>2020-01-31</date>"));
        assertNull(xStream.fromXML("<date></date>"));
        // Slashes are not an accepted separator, so parsing fails rather than giving null.
        assertThrows(ConversionException.class, () -> xStream.fromXML("<date>2020/01/31 08:05:06</date>"));
    }

    @Test
    void longConverterReadsNumbersEmptyAsNull() {
        XStream xStream = reader();
        xStream.registerConverter(new XStreamLongConverter());
        assertEquals(12L, xStream.fromXML("<long>12</long>"));
        assertNull(xStream.fromXML("<long></long>"));
        assertThrows(ConversionException.class, () -> xStream.fromXML("<long>1x</long>"));
    }
}
