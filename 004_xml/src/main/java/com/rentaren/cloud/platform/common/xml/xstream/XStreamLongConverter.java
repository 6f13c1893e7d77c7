/*
 * XStream converter that reads Long values from node text.
 */
package com.rentaren.cloud.platform.common.xml.xstream;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

/**
 *  XStream Long类型转换工具
 *
 */
public class XStreamLongConverter implements Converter{
	
	@Override
	@SuppressWarnings({ "rawtypes" })
	public boolean canConvert(Class type) {
		// Only the boxed Long class matches; primitive long fields are not claimed.
		return Long.class == type;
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
		// Only exactly empty text gives null. Whitespace or non-numeric text reaches Long.valueOf,
		// which throws NumberFormatException.
		if("".equals(reader.getValue())){
			return null;
		}
		return Long.valueOf(reader.getValue());
	}
}
