/*
 * Converts between JSON text and objects using org.json's parser and reflection on the target
 * class. fromJson parses the text into a node tree and hands it to toValue, which picks a
 * conversion by the requested class: text, boolean, number, array, collection, or an object whose
 * keys are matched to fields found by findField. toJson goes the other way through write, which
 * turns any other object into an ordered map of its fields via fieldsOf and writes that map. Both
 * directions select fields with isProperty, so the same fields are read and written.
 */
package com.dalbeto.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Json文本与对象互转,按对象的公有字段映射,规则同Jackson的缺省设置:
 * 文本与数值可互相转换,缺少的属性保留字段原值,Json中多出的属性使解析失败,
 * 除非类标注了 @JsonIgnoreProperties(ignoreUnknown = true)。
 */
public class JsonHelper {

	/**
	 * 解析为cls(对象或数组类型);文本不是合法Json或与cls不符时返回null
	 */
	public static <T> T fromJson(String json, Class<T> cls) {
		// Null text gives null without parsing.
		if (json == null)
			return null;
		try {
			Object node = new JSONTokener(json).nextValue();
			return cls.cast(toValue(node, cls, cls));
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 对象的公有字段按声明顺序(父类在前)写出,null字段写为null
	 */
	public static String toJson(Object object) {
		StringBuilder sb = new StringBuilder();
		write(sb, object);
		return sb.toString();
	}

	/**
	 * cls is the erased class; type keeps generic arguments so collection item types can be found.
	 */
	private static Object toValue(Object node, Class<?> cls, Type type) throws Exception {
		// JSON null gives false or zero for primitives and null otherwise, e.g. null into an int
		// field gives 0.
		if (node == null || node == JSONObject.NULL) {
			if (cls == boolean.class)
				return false;
			if (cls.isPrimitive())
				return toNumber(0, cls);
			return null;
		}
		if (cls == String.class) {
			// Numbers and booleans become their text, e.g. 12 gives "12"; objects and arrays are
			// rejected.
			if (node instanceof JSONObject || node instanceof JSONArray)
				throw new IllegalArgumentException("not a text: " + node);
			return String.valueOf(node);
		}
		if (cls == boolean.class || cls == Boolean.class) {
			if (node instanceof Boolean)
				return node;
			// Any number that truncates to zero is false, e.g. 0.5 gives false.
			if (node instanceof Number)
				return ((Number) node).longValue() != 0;
			String text = textOf(node).trim();
			if (text.equalsIgnoreCase("true"))
				return true;
			if (text.equalsIgnoreCase("false"))
				return false;
			if (text.equals("") || text.equals("null"))
				return cls == boolean.class ? false : null;
			throw new IllegalArgumentException("not a boolean: " + text);
		}
		if (cls.isPrimitive() || Number.class.isAssignableFrom(cls)) {
			if (node instanceof Number)
				return toNumber((Number) node, cls);
			String text = textOf(node).trim();
			if (text.equals("") || text.equals("null"))
				return cls.isPrimitive() ? toNumber(0, cls) : null;
			if (cls == float.class || cls == Float.class || cls == double.class || cls == Double.class)
				return toNumber(Double.parseDouble(text), cls);
			// Text for an integer type must be a whole number: "12.7" throws, while the number
			// 12.7 goes through toNumber and gives 12.
			return toNumber(Long.parseLong(text), cls);
		}
		if (cls.isArray()) {
			// A node that is not an array throws here, making fromJson return null.
			JSONArray array = (JSONArray) node;
			Object result = Array.newInstance(cls.getComponentType(), array.length());
			for (int i = 0; i < array.length(); i++)
				Array.set(result, i, toValue(array.get(i), cls.getComponentType(), cls.getComponentType()));
			return result;
		}
		if (Collection.class.isAssignableFrom(cls)) {
			JSONArray array = (JSONArray) node;
			Type itemType = Object.class;
			if (type instanceof ParameterizedType)
				itemType = ((ParameterizedType) type).getActualTypeArguments()[0];
			Class<?> itemClass = itemType instanceof ParameterizedType
					? (Class<?>) ((ParameterizedType) itemType).getRawType() : (Class<?>) itemType;
			// Concrete collection classes are built with their no-argument constructor; interfaces
			// get a TreeSet for SortedSet, a LinkedHashSet for other sets, else an ArrayList.
			@SuppressWarnings("unchecked")
			Collection<Object> list = !cls.isInterface() ? (Collection<Object>) newInstance(cls)
					: SortedSet.class.isAssignableFrom(cls) ? new TreeSet<Object>()
					: Set.class.isAssignableFrom(cls) ? new LinkedHashSet<Object>() : new ArrayList<Object>();
			for (int i = 0; i < array.length(); i++)
				list.add(toValue(array.get(i), itemClass, itemType));
			return list;
		}
		//对象:按字段名赋值
		JSONObject object = (JSONObject) node;
		Object bean = newInstance(cls);
		JsonIgnoreProperties ignore = cls.getAnnotation(JsonIgnoreProperties.class);
		java.util.Iterator<String> keys = object.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			Field field = findField(cls, key);
			if (field == null) {
				if (ignore != null && ignore.ignoreUnknown())
					continue;
				throw new IllegalArgumentException("unknown property " + key + " of " + cls.getName());
			}
			// Fields whose keys are absent keep the value the constructor gave them.
			field.set(bean, toValue(object.get(key), field.getType(), field.getGenericType()));
		}
		return bean;
	}

	private static String textOf(Object node) {
		if (node instanceof JSONObject || node instanceof JSONArray)
			throw new IllegalArgumentException("not a value: " + node);
		return String.valueOf(node);
	}

	/**
	 * Narrowing follows Java's Number conversions, e.g. 300 into a byte gives 44.
	 */
	private static Object toNumber(Number number, Class<?> cls) {
		if (cls == int.class || cls == Integer.class)
			return number.intValue();
		if (cls == long.class || cls == Long.class)
			return number.longValue();
		if (cls == float.class || cls == Float.class)
			return number.floatValue();
		if (cls == double.class || cls == Double.class)
			return number.doubleValue();
		if (cls == short.class || cls == Short.class)
			return number.shortValue();
		if (cls == byte.class || cls == Byte.class)
			return number.byteValue();
		throw new IllegalArgumentException("not a number type: " + cls.getName());
	}

	private static Object newInstance(Class<?> cls) throws Exception {
		// A no-argument constructor is required; setAccessible lets a private one be used.
		Constructor<?> constructor = cls.getDeclaredConstructor();
		constructor.setAccessible(true);
		return constructor.newInstance();
	}

	/**
	 * 子类的字段优先于父类的同名字段
	 */
	private static Field findField(Class<?> cls, String name) {
		for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				// A same-named field that is not a property is skipped and the search continues up
				// the hierarchy.
				if (field.getName().equals(name) && isProperty(field)) {
					field.setAccessible(true);
					return field;
				}
			}
		}
		return null;
	}

	private static boolean isProperty(Field field) {
		int modifiers = field.getModifiers();
		// Only public, non-static, non-transient fields take part in either direction.
		return Modifier.isPublic(modifiers) && !Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers);
	}

	private static void write(StringBuilder sb, Object value) {
		if (value == null) {
			sb.append("null");
		} else if (value instanceof String || value instanceof Character) {
			quote(sb, value.toString());
		} else if (value instanceof Number || value instanceof Boolean) {
			sb.append(value);
		} else if (value instanceof Map) {
			sb.append('{');
			boolean first = true;
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				if (!first)
					sb.append(',');
				first = false;
				// Keys are turned to text with String.valueOf, e.g. an Integer key 1 becomes "1".
				quote(sb, String.valueOf(entry.getKey()));
				sb.append(':');
				write(sb, entry.getValue());
			}
			sb.append('}');
		} else if (value instanceof Collection) {
			sb.append('[');
			boolean first = true;
			for (Object item : (Collection<?>) value) {
				if (!first)
					sb.append(',');
				first = false;
				write(sb, item);
			}
			sb.append(']');
		} else if (value.getClass().isArray()) {
			sb.append('[');
			for (int i = 0; i < Array.getLength(value); i++) {
				if (i != 0)
					sb.append(',');
				write(sb, Array.get(value, i));
			}
			sb.append(']');
		} else {
			// Any other object is reduced to its field map and written as a JSON object.
			write(sb, fieldsOf(value));
		}
	}

	private static Map<String, Object> fieldsOf(Object bean) {
		ArrayList<Class<?>> classes = new ArrayList<Class<?>>();
		for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass())
			classes.add(0, c);
		Map<String, Object> fields = new LinkedHashMap<String, Object>();
		try {
			for (Class<?> c : classes) {
				for (Field field : c.getDeclaredFields()) {
					if (isProperty(field)) {
						field.setAccessible(true);
						// A subclass field with a superclass field's name overwrites its value,
						// but the LinkedHashMap keeps the key at the superclass's position.
						fields.put(field.getName(), field.get(bean));
					}
				}
			}
		} catch (IllegalAccessException e) {
			// Wrapped unchecked so write and toJson need no throws clause.
			throw new IllegalStateException(e);
		}
		return fields;
	}

	private static void quote(StringBuilder sb, String text) {
		sb.append('"');
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '"': sb.append("\\\""); break;
				case '\\': sb.append("\\\\"); break;
				case '\b': sb.append("\\b"); break;
				case '\t': sb.append("\\t"); break;
				case '\f': sb.append("\\f"); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				default:
					if (c < 0x20)
						sb.append(String.format("\\u%04X", (int) c));
					else
						sb.append(c);
			}
		}
		sb.append('"');
	}
}
