/*
 * Thin wrappers over Gson for turning JSON into beans or lists and back; each call creates its own
 * Gson with default settings.
 */
package com.caldanor.hengyang.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * <p>封装Gson，利用已有的JavaBean解析工程数据，快捷方便
 * 
 */
public class GsonUtil {
	
	public static <T> T jsonToBean(String jsonResult, Class<T> clz){
		Gson gson = new Gson();
		return gson.fromJson(jsonResult, clz);
	}

	public static String bean2String(Object object){
		Gson gson = new Gson();
		return gson.toJson(object);
	}

	/**
	 * 将列表转换为json String
	 *
	 * @param list 需要转换的javaBean列表
	 * @return json类型的字符串
	 */
	public static <T> String listToJsonString(List<T> list) {
		// A null list yields the text null, the same thing Gson writes for a null value.
		String result = "null";
		if (list == null) {
			return result;
		}
		Gson gson = new Gson();
		result = gson.toJson(list);
		return result;
	}

	/**
	 * 利用Gson解析json数组，拿到JavaBean列表
	 *
	 * @param jsonResult 待处理的json字符串
	 * @param clz 数据类型
	 * @return 数据bean列表，解析失败时为null
	 */
	public static <T> List<T> jsonToList(String jsonResult, Class<T> clz) {
		// Any failure, including text that is not a JSON array, returns null instead of throwing;
		// elements are decoded one by one with clz.
		try {
			Gson gson = new Gson();
			List<T> lst = new ArrayList<T>();
			com.google.gson.JsonArray array = new JsonParser().parse(jsonResult).getAsJsonArray();
			for (final JsonElement elem : array) {
				lst.add(gson.fromJson(elem, clz));
			}
			return lst;
		} catch (Exception e) {
			return null;
		}
	}

}
