/*
 * Shared path, file-name and preference-key constants; the paths are computed once when the class
 * first loads, from external storage locations and the app package name.
 */
package com.caldanor.hengyang.util;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PathUtils;

import java.io.File;

public class LibConstants {
	
	private LibConstants(){}
	
	public static final String ROOT_DIR_NAME = "hyqz";
	public static final String FILE_NAME_DATE_FORMAT="yyyyMMdd-HHmmss-SSS";
	/**
	 * Ends with a separator, so appending a bare name such as cache gives a child of the images
	 * folder.
	 */
	public static final String ROOT_FILE_PATH =
		PathUtils.getExternalPicturesPath() + File.separator
		    +ROOT_DIR_NAME+ File.separator+ AppUtils.getAppPackageName() +File.separator + "images"+ File.separator;

	public static final String GLIDE_NAME = "glide";
	public static final String GLIDE_PATH = ROOT_FILE_PATH + File.separator + "glideCache";
	/**
	 * 100 * 1024 * 1024 is 104857600 bytes, which fits in int arithmetic before widening to long.
	 */
	public static final long GLIDE_SIZE = 100 * 1024 * 1024;//磁盘缓存大小,100M

	public static final String IMAGE_FILE_PATH = LibConstants.ROOT_FILE_PATH;
	public static final String ROOT_FILE_PATH_IMAGE_CACHE = IMAGE_FILE_PATH+"cache";

	public static final String DIR_DCIM_CAMERA = PathUtils.getExternalStoragePath()+ File.separator+"DCIM"+File.separator+"Camera";
	public static final String FILE_PATH_VIDEO = LibConstants.IMAGE_FILE_PATH +File.separator+ "video";

	/******************* preference -key ******************/

	//语言
	public static final String SP_LAGUAGE = "language";
	public static final String LAGUAGE_ZH = "zh-cn";
	public static final String LAGUAGE_EN = "en-us";

}
