/*
 * Holds one parsed JSON object and reads values from it by slash-separated paths. parse or load
 * replaces the object, find walks a path through nested objects and arrays, and the getters turn
 * the node it reaches into text or a count.
 */
package com.dalbeto.json;

import com.dalbeto.algorithm.JKFile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 按路径读取Json对象中的值。路径以'/'分隔,数组成员写作 name[i],i从1开始,
 * 例如 "result[2]/list[1]/title"。不存在的路径读出空字符串、个数0。
 */
public class JsonResponse {

	private JSONObject root = new JSONObject();

	/**
	 * 不是Json对象的文本得到一个空对象
	 */
	public void parse(String json) {
		try {
			// nextValue reads only the first value, so a top-level array or a plain value also
			// falls back to an empty object.
			Object node = new JSONTokener(json).nextValue();
			root = node instanceof JSONObject ? (JSONObject) node : new JSONObject();
		} catch (Exception e) {
			root = new JSONObject();
		}
	}

	/**
	 * 读取并解析assets中的Json文件
	 */
	public void load(String assetsPath) {
		parse(JKFile.ReadAssetsFile(assetsPath));
	}

	public boolean has(String path) {
		return find(path) != null;
	}

	/**
	 * 文本、数值和布尔值以文本读出,对象和数组读出其Json文本,null和不存在的路径读出""
	 */
	public String getString(String path) {
		Object node = find(path);
		if (node == null || node == JSONObject.NULL)
			return "";
		return node.toString();
	}

	/**
	 * 数组的成员个数,不是数组时为0
	 */
	public int getCount(String path) {
		Object node = find(path);
		return node instanceof JSONArray ? ((JSONArray) node).length() : 0;
	}

	public void put(String key, String value) {
		try {
			root.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String toJsonString() {
		return root.toString();
	}

	private Object find(String path) {
		Object node = root;
		for (String segment : path.split("/")) {
			int index = 0;
			// For "result[2]", bracket is 6, index becomes 2 and segment becomes "result". A
			// segment not ending in ']' keeps bracket at -1.
			int bracket = segment.endsWith("]") ? segment.indexOf('[') : -1;
			if (bracket >= 0) {
				try {
					index = Integer.parseInt(segment.substring(bracket + 1, segment.length() - 1));
				} catch (NumberFormatException e) {
					return null;
				}
				segment = segment.substring(0, bracket);
			}
			if (!(node instanceof JSONObject))
				return null;
			node = ((JSONObject) node).opt(segment);
			if (bracket >= 0) {
				if (!(node instanceof JSONArray))
					return null;
				// The path counts from 1, so [1] reads element 0. [0] asks for -1, which opt
				// answers with null, as it does for any index past the end.
				node = ((JSONArray) node).opt(index - 1);
			}
			if (node == null)
				return null;
		}
		return node;
	}
}
