/*
 * Single-value XStream converter that turns strings into Dates. It chooses among three patterns by
 * the text's length and by whether it contains a 'T' separator.
 */
package com.rentaren.cloud.platform.common.xml.xstream;

import com.thoughtworks.xstream.converters.ConversionException;
import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.commons.lang3.StringUtils;

/**
 * XStream 日期转换工具
 *
 */
public class XStreamYMDDateConverter extends AbstractSingleValueConverter {

	@Override
	@SuppressWarnings({ "rawtypes" })
	public boolean canConvert(Class type) {
		return type.equals(Date.class);
	}

	@Override
	public Object fromString(String str) {
		DateFormat dateFm = new SimpleDateFormat("yyyy-MM-dd");
		// Blank or null input gives null before any pattern is tried.
		if(StringUtils.isBlank(str)){
			return null;
		}
		GregorianCalendar calendar = new GregorianCalendar();
		// Text up to 10 characters is parsed as yyyy-MM-dd. A 19-character value uses the
		// space-separated time pattern, unless it has a 'T'.
		if(str.length()>10){
			dateFm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// A 'T' at any index after the first character selects the ISO-style pattern. For
			// example, yyyy-MM-dd'T'HH:mm:ss text has its 'T' at index 10.
			if(str.indexOf("T")>0){
				// 格式为 yyyy-MM-dd'T'HH:mm:ss
				dateFm = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
			}
		}
		try {
			calendar.setTime(dateFm.parse(str));
		} catch (ParseException e) {
			throw new ConversionException(e.getMessage(), e);
		}
		return calendar.getTime();
	}

}
