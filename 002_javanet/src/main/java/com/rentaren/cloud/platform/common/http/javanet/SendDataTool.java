package com.rentaren.cloud.platform.common.http.javanet;

import com.rentaren.cloud.platform.common.http.exception.HttpProcessException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

/**
 * 发送数据工具抽象类，由子类按协议创建连接
 */
public abstract class SendDataTool {

	/**
	 * 根据url地址创建连接通道，由子类实现
	 * @param urlStr url地址
	 * @param strMethod 请求方法，如post，get等
	 * @return 返回URLConnection对象
	 * @throws HttpProcessException
	 */
	protected abstract URLConnection createRequest(String urlStr, String strMethod) throws HttpProcessException;

	/**
	 * 打开url地址的连接
	 * @param urlStr url地址
	 * @return 返回URLConnection对象
	 * @throws HttpProcessException
	 */
	protected URLConnection getRequestByUrl(String urlStr) throws HttpProcessException {
		try {
			return new URL(urlStr).openConnection();
		} catch (IOException e) {
			throw new HttpProcessException("无法打开URL连接：" + urlStr, e);
		}
	}

	/**
	 * 发送数据（UTF-8编码），返回应答内容
	 * @param urlStr url地址
	 * @param strMethod 请求方法，如post，get等
	 * @param data 发送的数据，为null时不发送请求体
	 * @return 应答内容
	 * @throws HttpProcessException
	 */
	public String sendData(String urlStr, String strMethod, String data) throws HttpProcessException {
		URLConnection conn = createRequest(urlStr, strMethod);
		try {
			if (data != null) {
				conn.setDoOutput(true);
				try (OutputStream out = conn.getOutputStream()) {
					out.write(data.getBytes(StandardCharsets.UTF_8));
				}
			}
			try (InputStream in = conn.getInputStream()) {
				ByteArrayOutputStream bo = new ByteArrayOutputStream();
				in.transferTo(bo);
				return bo.toString(StandardCharsets.UTF_8);
			}
		} catch (IOException e) {
			throw new HttpProcessException("发送数据失败：" + urlStr, e);
		}
	}
}
