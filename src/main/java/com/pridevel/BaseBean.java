/*
 * Base for Parcelable data beans that serializes them to JSON by reflection. collectFields caches
 * per class, in static maps, the fields below BaseBean that have a public no-argument getter;
 * buildJson calls each cached getter and writes the value under the field name or its JsonName.
 * Nested beans recurse through toJson, and equals and hashCode both use this JSON text.
 */
package com.pridevel;

import android.annotation.SuppressLint;
import android.os.Parcelable;
import android.text.TextUtils;

import com.pridevel.annotation.JsonName;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ParcelCreator")
public abstract class BaseBean implements Parcelable {

	// key=Class, value=HashMap of Field to its getter Method
	protected static HashMap getterMethods = new HashMap();
	protected static HashMap setterMethods = new HashMap();
	// key=Class, value=ArrayList of the fields written to JSON
	protected static HashMap serializedFields = new HashMap();

	private JSONObject buildJson() throws JSONException {

		JSONObject record = new JSONObject();

		Class clazz = this.getClass();
		// serializedFields and getterMethods need an entry for this class before any serialization.
		// Fields missing from the list are never written.
		collectFields(clazz);
		for (Field field : (ArrayList<Field>) serializedFields.get(clazz)) {
			try {
				String name = field.getName();
				if (field.isAnnotationPresent(JsonName.class)) {
					JsonName annotation = field.getAnnotation(JsonName.class);
					if (!TextUtils.isEmpty(annotation.name())) {
						name = annotation.name();
					}
				}
				Object value = ((Method) ((HashMap) getterMethods.get(clazz))
						.get(field)).invoke(this);
				// Values that are neither a bean nor a collection, null included, are written
				// directly; JSONObject.put removes the key when given null.
				if (value instanceof JSONObject || value instanceof JSONArray
						|| !(value instanceof BaseBean || value instanceof Collection<?>)) {
					// A string {"a":1} becomes a nested object, [1,2] becomes an array, and abc
					// fails both parses and stays a string.
					if (value instanceof String) {
						try {
							value = new JSONObject((String) value);
						} catch (JSONException e) {
							try {
								value = new JSONArray((String) value);
							} catch (JSONException e2) {

							}
						}
					}
					record.put(name, value);
				} else if (value instanceof BaseBean) {
					JSONObject json = ((BaseBean) value).toJson(true);
					record.put(name, json);
				} else if (value instanceof Collection<?>) {
					// Beans are written as JSON; strings and numbers as they are.
					JSONArray jsonArray = new JSONArray();
					for (Object item : (Collection<?>) value) {
						jsonArray.put(item instanceof BaseBean ? ((BaseBean) item).toJson(true) : item);
					}
					record.put(name, jsonArray);
				}

			} catch (IllegalArgumentException e) {
				// A failing getter only loses its own key; the loop goes on with the next field.
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}
		return record;
	}

	/**
	 * Lists once per class the fields, up to BaseBean, that have a public getter (getX, or isX for
	 * a boolean) and records each field's getter.
	 */
	private static synchronized void collectFields(Class clazz) {
		// Only the first call for a class scans; later calls return from the cache.
		if (serializedFields.containsKey(clazz)) {
			return;
		}
		ArrayList<Field> fields = new ArrayList<Field>();
		HashMap getters = new HashMap();
		for (Class c = clazz; c != null && c != BaseBean.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				// Static and compiler-made fields are skipped, so constants such as a Parcelable
				// CREATOR never reach the JSON.
				if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
					continue;
				}
				String name = field.getName();
				// A field userName gives the suffix UserName, so getUserName is tried first, then
				// isUserName for a boolean.
				String suffix = Character.toUpperCase(name.charAt(0)) + name.substring(1);
				Method getter = null;
				try {
					// getMethod on the runtime class finds public methods, inherited ones
					// included, so a field without a public getter is not serialized.
					getter = clazz.getMethod("get" + suffix);
				} catch (NoSuchMethodException e) {
					if (field.getType() == boolean.class || field.getType() == Boolean.class) {
						try {
							getter = clazz.getMethod("is" + suffix);
						} catch (NoSuchMethodException e2) {
						}
					}
				}
				if (getter != null) {
					fields.add(field);
					getters.put(field, getter);
				}
			}
		}
		getterMethods.put(clazz, getters);
		serializedFields.put(clazz, fields);
	}

	public JSONObject toJson(boolean includeName) throws JSONException {
		JSONObject json = buildJson();
		JSONObject jsonObject = json;
		// With includeName and a non-empty class JsonName, a bean annotated with name user holding
		// id 5 gives {"user":{"id":5}}; otherwise the result is {"id":5}.
		if (includeName) {
			Class clazz = this.getClass();
			if (clazz.isAnnotationPresent(JsonName.class)) {
				JsonName annotation = (JsonName) clazz.getAnnotation(JsonName.class);
				if (!TextUtils.isEmpty(annotation.name())) {
					jsonObject = new JSONObject();
					jsonObject.put(annotation.name(), json);
				}
			}
		}
		return jsonObject;
	}

	@Override
	public boolean equals(Object o) {
		// Only the field JSON is compared, not the class, so two bean types with the same field
		// text are equal.
		if (!(o instanceof BaseBean)) {
			return false;
		}
		try {
			return this.buildJson().toString()
					.equals(((BaseBean) o).buildJson().toString());
		} catch (JSONException e1) {
			// A serialization failure counts as unequal; hashCode falls back to 0 in the same
			// case.
			return false;
		}
	}

	/** Equal beans give equal hash codes: the hash of the same field JSON text. */
	@Override
	public int hashCode() {
		try {
			return this.buildJson().toString().hashCode();
		} catch (JSONException e1) {
			return 0;
		}
	}

}
