/*
 * Static helpers that parse XML with JDOM's SAXBuilder and return the document's root element. The
 * XML can come from a file path, a classpath resource or an in-memory string. Each call builds its
 * own SAXBuilder, so calls share no state. Only the string variant turns off external entities and
 * external DTD loading; the file and resource variants keep the builder defaults.
 */
package com.rentaren.cloud.platform.common.xml.jdom;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.StringReader;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;
import org.xml.sax.InputSource;

/**
 *<p>Description:JDOM工具抽象类，提供基本的读取XML工具方法。</p>
 */
public abstract class AbstractJdom {

	/**
	 * 获取XML文件根节点。
	 * @param xmlFilepath XML文件路径
	 * @return XML文件根节点Element
	 * @throws Exception 异常
	 */
	protected static Element loadXMLRootElemntByFilePath(
			String xmlFilepath) throws Exception {
		File file = new File(xmlFilepath);
		// A missing path, or a path that names a directory, is rejected before parsing, and the
		// message carries the absolute path.
		if (file.exists() && file.isFile()) {
			SAXBuilder builder = new SAXBuilder();
			Document doc = builder.build(file);
			return doc.getRootElement();
		} else {
			throw new RuntimeException("Could not find file:" + file.getAbsolutePath());
		}
	}
	
	/**
	 * 根据XML文件名获取XML根节点
	 * 
	 * @param xmlFilename 文件名，配置为AbstractJdom类的类路径，如xmlFilename="jdom/resource.xml"
	 * @return XML根节点
	 * @throws Exception 抛出异常
	 */
	protected static Element loadXMLRootElemntByFileName(
			String xmlFilename) throws Exception {
		// The stream is closed whether parsing succeeds or throws.
		try (InputStream in = AbstractJdom.class.getClassLoader().getResourceAsStream(xmlFilename)) {
			SAXBuilder builder = new SAXBuilder();
			Document doc = builder.build(in);
			return doc.getRootElement();
		}
	}

	/**
	 * 根据字符串类型xml获取XML根节点
	 * 
	 * @param xmlString xml字符串
	 * @param encoding 编码
	 * @return XML根节点
	 * @throws Exception 抛出异常
	 */
	protected static Element loadXMLRootElementByXMLString(String xmlString,String encoding) throws Exception {
		// The string is passed as a character stream, so the parser reads the characters as given
		// and does not decode by any encoding declared in the XML.
		StringReader sr = new StringReader(xmlString);
		InputSource is = new InputSource(sr);
		SAXBuilder builder = new SAXBuilder();
		// 禁止解析外部实体
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// Even without validation, the parser would otherwise fetch a DOCTYPE's external DTD; this
		// stops that fetch.
		builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Document doc = builder.build(is);
		Format format = Format.getPrettyFormat();
        format.setEncoding(encoding);
        XMLOutputter xmlout = new XMLOutputter(format);
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        xmlout.output(doc, bo);
		return doc.getRootElement();
	}
	
}
