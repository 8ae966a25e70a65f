/*
 * Collects key/value pairs and renders them through JsonHelper as one JSON object text.
 */
package com.dalbeto.json;

import java.util.LinkedHashMap;

/**
 * 按加入顺序组成一个Json对象,用作请求参数
 */
public class JsonMap {

	/**
	 * A repeated key replaces the value but keeps its first position.
	 */
	private final LinkedHashMap<String, Object> values = new LinkedHashMap<String, Object>();

	public void putString(String key, String value) {
		values.put(key, value);
	}

	public void putInt(String key, int value) {
		values.put(key, value);
	}

	public String toJsonString() {
		return JsonHelper.toJson(values);
	}
}
