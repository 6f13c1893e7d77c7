/*
 * XStream converter for java.util.Date that turns node text into a Date. It picks a date-only or a
 * date-time pattern by the length of the text.
 */
package com.rentaren.cloud.platform.common.xml.xstream;

import com.thoughtworks.xstream.converters.ConversionException;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.commons.lang3.StringUtils;

/**
 * XStream 日期转换工具
 *
 */
public class XStreamDateConverter implements Converter{
	
	@Override
	@SuppressWarnings({ "rawtypes" })
	public boolean canConvert(Class type) {
		// The class must match exactly, so Date subclasses such as java.sql.Timestamp are not
		// handled here.
		return Date.class == type;
	}

	@Override
	public void marshal(
			Object source,
			HierarchicalStreamWriter writer,
			MarshallingContext context) {
		// 不做任何处理
	}

	@Override
	public Object unmarshal(
			HierarchicalStreamReader reader,
			UnmarshallingContext context) {
		
		// Empty or whitespace-only text gives null instead of a parse error.
		if(StringUtils.isBlank(reader.getValue())){
			return null;
		}
		
		GregorianCalendar calendar = new GregorianCalendar();

		// Each call builds a new formatter, so no SimpleDateFormat instance is shared between
		// threads.
		SimpleDateFormat dateFm = new SimpleDateFormat("yyyy-MM-dd");
		// Text of 10 characters or fewer, like yyyy-MM-dd, keeps the date-only pattern. Longer
		// text must fit yyyy-MM-dd HH:mm:ss, otherwise parsing fails.
		if(reader.getValue().length()>10){
			dateFm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		}
		try {
			calendar.setTime(dateFm.parse(reader.getValue()));
		} catch (ParseException e) {
			// The parse failure is wrapped so that XStream reports it as a conversion error.
			throw new ConversionException(e.getMessage(), e);
		}
		return calendar.getTime();
	}

}
