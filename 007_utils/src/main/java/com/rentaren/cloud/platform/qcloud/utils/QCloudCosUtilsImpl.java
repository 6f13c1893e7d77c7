/*
 * Wraps a COS client to upload, delete and link byte arrays in two configured buckets, one public
 * and one private. Each interface method only picks the bucket and upload type, then hands off to
 * one private worker. Public uploads go through the SDK's putObject, while private uploads PUT to
 * a presigned URL and return a presigned GET link instead of the key. Upload and download failures
 * come back as ResultInfo with code -1 rather than as exceptions.
 */
package com.rentaren.cloud.platform.qcloud.utils;

import com.alibaba.fastjson.JSON;
import com.rentaren.cloud.platform.common.utils.CommonUtil;
import com.rentaren.cloud.platform.common.utils.ResultInfo;
import com.qcloud.cos.COSClient;
import com.qcloud.cos.exception.CosClientException;
import com.qcloud.cos.exception.CosServiceException;
import com.qcloud.cos.http.HttpMethodName;
import com.qcloud.cos.model.GeneratePresignedUrlRequest;
import com.qcloud.cos.model.ObjectMetadata;
import com.qcloud.cos.model.PutObjectRequest;
import com.qcloud.cos.model.PutObjectResult;
import com.qcloud.cos.model.StorageClass;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Base64;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @desc:腾讯云cos封装
 */
@Component
public class QCloudCosUtilsImpl implements QCloudCosUtils{
	private static final Logger log = LoggerFactory.getLogger(QCloudCosUtilsImpl.class);
	
	@Autowired
	private QcloudConfigProperties qcloudConfigProperties;
	
	/**
	 * Built by QcloudCosConfig.cosClient, which has already checked the bucket names and mapped
	 * the region.
	 */
	@Autowired
	private COSClient cosClient;

	@Override
	public String PUBLIC_BUCKET_URL_PREFIX() {
		return qcloudConfigProperties.getPublicUrlPrefix();
	}

	@Override
	public String PRIVATE_BUCKET_URL_PREFIX() {
		return qcloudConfigProperties.getPrivateUrlPrefix();
	}
	
	/**
	 * Public results are the object key with a leading slash, e.g. "/a/b/<uuid>.jpg" when renamed.
	 */
	@Override
	public ResultInfo<String> uploadFile(@NonNull byte[] bytes,@NonNull String path) {
		return uploadFile(qcloudConfigProperties.getPublicBucket(), bytes, path, true,"public");
	}

	@Override
	public ResultInfo<String> uploadFile(@NonNull byte[] bytes, @NonNull String path, boolean isRename) {
		return uploadFile(qcloudConfigProperties.getPublicBucket(), bytes, path, isRename,"public");
	}

	@Override
	public ResultInfo<String> uploadFile_private(@NonNull byte[] bytes,@NonNull String path) {
		return uploadFile(qcloudConfigProperties.getPrivateBucket(), bytes, path, true,"private");
	}

	@Override
	public ResultInfo<String> uploadFile_private(@NonNull byte[] bytes, @NonNull String path, boolean isRename) {
		return uploadFile(qcloudConfigProperties.getPrivateBucket(), bytes, path, isRename,"private");
	}
	
	@Override
	public ResultInfo<String> deleteFile_private(@NonNull String path) {
		return deleteFile(qcloudConfigProperties.getPrivateBucket(), path);
	}
	
	@Override
	public ResultInfo<String> deleteFile(@NonNull String path) {
		return deleteFile(qcloudConfigProperties.getPublicBucket(), path);
	}

	@Override
	public ResultInfo<String> generateDownloadUrl_private(@NonNull String path) {
		return generateDownloadUrlByPrivate(path);
	}

	@Override
	public ResultInfo<String> downLoadFile(String url) {
		return downLoadFileByUrl(url);
	}
	
	/**
	 * 上传文件
	 * @param bytes  文件
	 * @param path  相对路径+文件名
	 * @param isRename 是否需要重命名  true/false
	 * @param uploadType 上传公有还是私有  public：公有  private：私有
	 * @return  path cos路径（私有上传时为下载链接）
	 */
	@SuppressWarnings("deprecation")
	private ResultInfo<String> uploadFile(String bucketName,byte[] bytes, String path,boolean isRename,String uploadType)
	{
		// Backslashes are normalised first so the slash and dot search below also works on paths
		// such as "a\b\c.jpg".
		path = path.replace("\\", "/");
		
		/**
		 * 是否需要重命名
		 */
		if(isRename){
			// Rename keeps directory and suffix and swaps the base name for a UUID: "a/b/c.jpg"
			// gives index1 3 and index2 5, so dirPath "a/b/" and suffix ".jpg"; with no slash
			// index1 is -1 and dirPath is empty.
			int index1 = path.lastIndexOf("/");
			int index2 = path.lastIndexOf(".");
			String dirPath = path.substring(0, index1+1);
			// 文件名没有后缀时不保留后缀
			String fileSuffix = index2 > index1 ? path.substring(index2) : "";
			
			// A dot before the last slash, as in "a.b/c" (index2 1, index1 3), fails index2 >
			// index1, so the new name gets no suffix.
			path = dirPath+  CommonUtil.get32UUID() + fileSuffix;
		}

		// A null array is only caught here, after the path work, and yields the "空文件" error; an
		// empty array passes.
		if (bytes != null) {
			
			// Keys always carry a leading slash; deleteFile adds the same slash, so keys returned
			// here can be passed back.
			if(!path.startsWith("/")) {
				path = "/"+path;
			}
			if("public".equals(uploadType)) {//公有上传
				InputStream inputStream  = new ByteArrayInputStream(bytes);
				ObjectMetadata objectMetadata=new ObjectMetadata();
				objectMetadata.setContentLength(bytes.length);
				//公有上传
				// 指定文件将要存放的存储桶
				// 指定文件上传到 COS 上的路径，即对象键。例如对象键为folder/picture.jpg，则表示将文件 picture.jpg 上传到 folder 路径下
				PutObjectRequest putObjectRequest = new PutObjectRequest(bucketName, path, inputStream,objectMetadata);
				// 设置存储类型, 默认是标准(Standard), 低频(standard_ia)
				putObjectRequest.setStorageClass(StorageClass.Standard);
				try {
					// Service-side and client-side SDK errors are both logged with the key and
					// become the same -1 result.
					PutObjectResult putObjectResult = cosClient.putObject(putObjectRequest);
					log.info("上传文件返回数据："+JSON.toJSONString(putObjectResult));
					// putobjectResult会返回文件的etag
					String etag = putObjectResult.getETag();
				} catch (CosServiceException e) {
					e.printStackTrace();
					log.error("上传文件发生错误1,上传文件: {},返回信息: {}",path,e.getMessage());
					return ResultInfo.error(-1,"上传文件发生错误");
				} catch (CosClientException e) {
					e.printStackTrace();
					log.error("上传文件发生错误2,上传文件: {},返回信息: {}",path,e.getMessage());
					return ResultInfo.error(-1,"上传文件发生错误");
				}
			}else if("private".equals(uploadType)) {//私有上传
				// 3 * 24 * 60 * 60 * 1000 is 259,200,000 ms, three days, which still fits in an
				// int before being added to the long time.
				Date expirationTime = new Date(System.currentTimeMillis() + 3 * 24 * 60 * 60 * 1000);
				//私有上传  -  链接形式
				URL url = cosClient.generatePresignedUrl(bucketName, path, expirationTime, HttpMethodName.PUT);
				HttpURLConnection connection = null;
				try {
					// The signature travels in the presigned URL, so a plain HttpURLConnection PUT
					// is enough; doOutput must be set before the body stream is opened.
					connection= (HttpURLConnection) url.openConnection();
					connection.setDoOutput(true);
					connection.setRequestMethod("PUT");
					OutputStream out= new DataOutputStream(connection.getOutputStream());
					InputStream in = new ByteArrayInputStream(bytes);
					int b=-1;
					byte[] buffer = new byte[1024];
					// Copies the array in 1024-byte chunks; closing the stream ends the body
					// before the response code is read.
					while((b=in.read(buffer))!=-1){
						out.write(buffer, 0, b);
					}
					out.close();
					int responseCode=connection.getResponseCode();
					if (200 == responseCode) {
						// Only HTTP 200 counts as success; the key is then replaced by the path
						// and query of a three-day GET link, and any other status returns -1.
						path = generateDownloadUrlByPrivate(path).getData();
					} else {
						log.error("上传文件发生错误3,上传文件: {},返回信息: {}",path,responseCode);
						return ResultInfo.error(-1,"上传文件发生错误");
					}
				} catch (ProtocolException e) {
					e.printStackTrace();
					log.error("上传文件发生错误4,上传文件: {},返回信息: {}",path,e.getMessage());
					return ResultInfo.error(-1,"上传文件发生错误");
				} catch (IOException e) {
					e.printStackTrace();
					log.error("上传文件发生错误5,上传文件: {},返回信息: {}",path,e.getMessage());
					return ResultInfo.error(-1,"上传文件发生错误");
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
				}
			}
			
			// For an uploadType other than "public" or "private" neither branch runs and the key
			// is returned without uploading.
			return ResultInfo.success(path);
		}
		return ResultInfo.error(-1,"空文件");
	}
	
	/**
	 * 删除文件
	 * @param path   相对路径+文件名（私有上传返回的下载链接去掉签名参数）
	 * @return
	 */
	private ResultInfo<String> deleteFile(String bucketName,String path) 
	{
		// Cutting at "?" lets a signed link from a private upload be passed back:
		// "/a/b.jpg?sign=x" becomes "/a/b.jpg".
		path = path.replace("\\", "/").split("\\?")[0];
		
		// For a full URL, everything up to and including "myqcloud.com" is dropped, leaving the
		// key with its leading slash.
		if (path.startsWith("http")) {
			String cos = "myqcloud.com";
			path = path.substring(path.indexOf(cos) + cos.length());
		}else {
			if(!path.startsWith("/")) {
				path = "/"+path;
			}
		}

		// 先复制到回收站，再删除原文件
		cosClient.copyObject(bucketName, path, bucketName,"/回收站"+path);
		// The delete runs only once copyObject returns; if the copy throws, the exception
		// propagates uncaught and the original stays.
		cosClient.deleteObject(bucketName, path);
		return ResultInfo.success();
	}
	
	/**
	 * 根据cos附件地址生成附件下载链接
	 * @param path
	 * @return
	 */
	private ResultInfo<String> generateDownloadUrlByPrivate(String path){
		// Always signs against the private bucket, whatever bucket the key came from.
		String bucketName = qcloudConfigProperties.getPrivateBucket();
		// 构造请求1: 构建 COSClient 用到的 GeneratePresignedUrlRequest
		GeneratePresignedUrlRequest req =
				new GeneratePresignedUrlRequest(bucketName, path, HttpMethodName.GET);

		// 设置这个预签名 URL 的有效期, 单位为毫秒
		Date expirationDate = new Date(System.currentTimeMillis() + 3 * 24 * 60 * 60 * 1000);
		req.setExpiration(expirationDate);
		// 生成相应的 presigned url
				URL url = cosClient.generatePresignedUrl(req);
				log.info("下载链接"+path+"："+url.getFile());
				// getFile yields only path and query string, so the link has no scheme or host.
				return ResultInfo.success(url.getFile());
	}
	
	/**
	 * 根据地址下载图片
	 * @param imgUrl
	 * @return
	 */
	private ResultInfo<String> downLoadFileByUrl(String imgUrl) {
       // 建立链接
       URL url = null;
       InputStream is = null;
       ByteArrayOutputStream outStream = null;
       HttpURLConnection httpUrl = null;
       try {
           url = new URL(imgUrl);
           // 建立链接
           httpUrl = (HttpURLConnection) url.openConnection();
           // A malformed URL, connection error or HTTP error status throws here or on the stream
           // read and ends in the catch below, with code -1.
           httpUrl.connect();
           httpUrl.getInputStream();
           //获取图片读入内存
           is = httpUrl.getInputStream();
           outStream = new ByteArrayOutputStream();
           byte[] buffer = new byte[1024];
           int len = 0;
           while ((len = is.read(buffer)) != -1) {
					outStream.write(buffer, 0, len);
           }
           //转base64
           String str = Base64.getEncoder().encodeToString(outStream.toByteArray());
           
           // 编译正则表达式
			String reg = "[\n-\r]";
			// The class is the range \n to \r, so it strips \n, vertical tab, form feed and \r
			// from the Base64 text.
			Pattern pattern = Pattern.compile(reg);
			// 创建匹配器
			Matcher matcher = pattern.matcher(str);
			// 去掉换行符
           
           return ResultInfo.success(matcher.replaceAll(""));
       } catch (Exception e) {
           log.error("获取照片异常: ", e);
           return ResultInfo.error(-1,"获取照片异常");
       } finally {
           // Streams and connection are released on every exit; close errors are only logged.
           if (is != null){
               try {
               	is.close();
               } catch (IOException e) {
                   log.error("close InputStream异常: ", e);
               }
           }
           if (outStream != null){
               try {
               	outStream.close();
               } catch (IOException e) {
                   log.error("close OutputStream异常: ", e);
               }
           }

           if (httpUrl != null){
               httpUrl.disconnect();
           }
       }
	}
}
