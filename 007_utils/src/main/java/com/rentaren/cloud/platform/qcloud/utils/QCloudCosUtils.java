package com.rentaren.cloud.platform.qcloud.utils;

import com.rentaren.cloud.platform.common.utils.ResultInfo;

import lombok.NonNull;

/**
 * @desc:腾讯云cos封装
 */
public interface QCloudCosUtils {
	
	public String PUBLIC_BUCKET_URL_PREFIX();
	public String PRIVATE_BUCKET_URL_PREFIX();
	
	/**
	 * 上传公有文件：默认重命名
	 * @param bytes
	 * @param path
	 * @return
	 */
	public ResultInfo<String> uploadFile(@NonNull byte[] bytes, @NonNull String path);
	
	/**
	 * 上传公有文件：是否需要重命名
	 * @param bytes
	 * @param path
	 * @return
	 */
	public ResultInfo<String> uploadFile(@NonNull byte[] bytes, @NonNull String path,boolean isRename);
	
	/**
	 * 上传私有文件：默认重命名，返回下载链接
	 * @param bytes
	 * @param path
	 * @return
	 */
	public ResultInfo<String> uploadFile_private(@NonNull byte[] bytes, @NonNull String path);
	
	/**
	 * 上传私有文件：自定义是否需要重命名，返回下载链接
	 * @param bytes
	 * @param path
	 * @return
	 */
	public ResultInfo<String> uploadFile_private(@NonNull byte[] bytes, @NonNull String path,boolean isRename);
	
	/**
	 * 删除私有文件
	 * @param path
	 * @return
	 */
	public ResultInfo<String> deleteFile_private(@NonNull String path);
	
	/**
	 * 删除公有文件
	 * @param path
	 * @return
	 */
	public ResultInfo<String> deleteFile(@NonNull String path);
	
	/**
	 * 根据cos附件地址生成附件下载链接
	 * @param path
	 * @return
	 */
	public ResultInfo<String> generateDownloadUrl_private(@NonNull String path);
	
	/**
	 * 根据地址下载文件，返回base64内容
	 * @param url
	 * @return
	 */
	public ResultInfo<String> downLoadFile(String url) throws Exception;
}
