// Stand-in for the app's backend server (which can't be had): config/sysParam, config/getProductSetting and config/cars.
package backend;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/** Settings, rules and the car catalogue, from data.json ("config", "rules", "product_setting", "brands"). */
final class ConfigApi {

	private final Backend b;
	private final JSONObject settings;
	int versionCode;
	String versionName;
	String updateLog;

	ConfigApi(Backend b) {
		this.b = b;
		settings = b.data.optJSONObject("config");
		JSONObject version = settings.optJSONObject("android_version_c");
		versionCode = version.optInt("short");
		versionName = version.optString("code");
		updateLog = version.optString("update_log");
	}

	String shareUrl() {
		return b.baseUrl() + "/share";
	}

	/** config/sysParam: the settings, with the URLs of this server. */
	JSONObject sysParam() {
		JSONObject data = Backend.copy(settings);
		Backend.set(data, "share_url", shareUrl());
		Backend.set(data, "app_ad_url", b.fileUrl("ad.png"));
		Backend.set(data, "share_icons", Backend.obj("1", b.fileUrl("share1.png"), "2", b.fileUrl("share2.png"),
				"3", b.fileUrl("share3.png")));
		Backend.set(data, "android_version_c", Backend.obj("short", versionCode, "code", versionName,
				"install_url", b.baseUrl() + "/download", "update_log", updateLog));
		return data;
	}

	/** config/getProductSetting: key (oil type) to label. */
	JSONObject productSetting() {
		return Backend.copy(b.data.optJSONObject("product_setting"));
	}

	/**
	 * config/cars: without p_id, the brands grouped by first letter,
	 * [{"A":[{code,name},..]},{"B":[..]},..]; with p_id (a brand code), that brand's series
	 * [{code,name},..].
	 */
	JSONArray cars(String pId) {
		JSONArray brands = Backend.array(b.data, "brands");
		JSONArray result = new JSONArray();
		if (pId.length() > 0) {
			JSONObject brand = brand(pId);
			if (brand != null) {
				JSONArray series = Backend.array(brand, "series");
				for (int i = 0; i < series.length(); i++) {
					JSONObject s = series.optJSONObject(i);
					result.put(Backend.obj("code", s.optString("code"), "name", s.optString("name")));
				}
			}
			return result;
		}
		Map<String, JSONArray> groups = new TreeMap<String, JSONArray>();
		for (int i = 0; i < brands.length(); i++) {
			JSONObject brand = brands.optJSONObject(i);
			String letter = brand.optString("letter");
			if (!groups.containsKey(letter)) {
				groups.put(letter, new JSONArray());
			}
			groups.get(letter).put(Backend.obj("code", brand.optString("code"), "name", brand.optString("name")));
		}
		for (Map.Entry<String, JSONArray> group : groups.entrySet()) {
			result.put(Backend.obj(group.getKey(), group.getValue()));
		}
		return result;
	}

	JSONObject brand(String code) {
		JSONArray brands = Backend.array(b.data, "brands");
		for (int i = 0; i < brands.length(); i++) {
			if (code.equals(brands.optJSONObject(i).optString("code"))) {
				return brands.optJSONObject(i);
			}
		}
		return null;
	}

	/** The name of series seriesCode of brand brandCode, or "". */
	String seriesName(String brandCode, String seriesCode) {
		JSONObject brand = brand(brandCode);
		JSONArray series = brand == null ? new JSONArray() : Backend.array(brand, "series");
		for (int i = 0; i < series.length(); i++) {
			if (seriesCode.equals(series.optJSONObject(i).optString("code"))) {
				return series.optJSONObject(i).optString("name");
			}
		}
		return "";
	}

	/** A server-side rule from data.json "rules" (e.g. order_point_rate, page_size). */
	double rule(String key) {
		return b.data.optJSONObject("rules").optDouble(key, 0);
	}

	/** A setting served by sysParam (e.g. angelc_point). */
	double setting(String key) {
		return settings.optDouble(key, 0);
	}
}
