/*
 * Opens a plain-HTTP connection for the inherited sending logic: it gets a connection for the URL,
 * rejects anything other than non-HTTPS HTTP, and sets the request method.
 */
package com.rentaren.cloud.platform.common.http.javanet;

import com.rentaren.cloud.platform.common.http.exception.HttpProcessException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

public class SendDataByHTTP extends SendDataTool{
	/**
	 * 根据url地址创建http连接通道，https连接不在此处理
	 * @param urlStr
	 *      url地址
	 * @param strMethod 
	 *      httpurlconnection的方法,主要包括post，get等方法
	 * @return
	 *      返回URLConnection对象
	 * @throws HttpProcessException
	 */
	@Override
	protected URLConnection createRequest(String urlStr, String strMethod) throws HttpProcessException{
		URLConnection conn = getRequestByUrl(urlStr);
		// HttpsURLConnection subclasses HttpURLConnection, so it must be excluded first.
		if(!(conn instanceof HttpsURLConnection) && conn instanceof HttpURLConnection){
			HttpURLConnection httpConn = (HttpURLConnection) conn;
			try {
				// An unknown method name raises ProtocolException, an IOException, which is
				// wrapped below.
				httpConn.setRequestMethod(strMethod);
			} catch (IOException e) {
				throw new HttpProcessException(e.getMessage(), e);
			}
		}else{
			throw new HttpProcessException("该URL无法建立HTTP连接："+urlStr);
		}
		return conn;
	}

}
