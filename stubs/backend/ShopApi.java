// Stand-in for the app's backend server (which can't be had): shops and their campaigns, shop/activities and shop/get_all_activities.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The shops and campaigns of data.json ("shops", each with "campaigns"). Campaign type 1 is a hot
 * one with a quota of places (person_surplus = quota minus the places its orders hold), type 2 a
 * normal one. A shop's avg_score is the mean of its seed scores and its orders' scores.
 */
final class ShopApi {

	private final Backend b;

	ShopApi(Backend b) {
		this.b = b;
	}

	JSONObject shop(String shopId) {
		JSONArray shops = Backend.array(b.data, "shops");
		for (int i = 0; i < shops.length(); i++) {
			if (shopId.equals(shops.optJSONObject(i).optString("shop_id"))) {
				return shops.optJSONObject(i);
			}
		}
		return null;
	}

	JSONObject campaign(String campaignId) {
		JSONArray shops = Backend.array(b.data, "shops");
		for (int i = 0; i < shops.length(); i++) {
			JSONArray campaigns = Backend.array(shops.optJSONObject(i), "campaigns");
			for (int j = 0; j < campaigns.length(); j++) {
				if (campaignId.equals(campaigns.optJSONObject(j).optString("campaign_id"))) {
					return campaigns.optJSONObject(j);
				}
			}
		}
		return null;
	}

	JSONObject shopOf(JSONObject campaign) {
		JSONArray shops = Backend.array(b.data, "shops");
		for (int i = 0; i < shops.length(); i++) {
			JSONArray campaigns = Backend.array(shops.optJSONObject(i), "campaigns");
			for (int j = 0; j < campaigns.length(); j++) {
				if (campaigns.optJSONObject(j) == campaign) {
					return shops.optJSONObject(i);
				}
			}
		}
		return null;
	}

	/**
	 * shop/activities {user_lat, user_lng, range (km, 0 = any), page}: {list:[{Campaign, Shop}],
	 * next_page, page}. Nearest first; a page past the end is empty and keeps its number as
	 * next_page.
	 */
	JSONObject activities(Backend.Request r) {
		final double lat = r.number("user_lat");
		final double lng = r.number("user_lng");
		int range = r.integer("range", 0);
		int page = Math.max(1, r.integer("page", 1));
		List<JSONObject> near = new ArrayList<JSONObject>();
		final List<Double> distances = new ArrayList<Double>();
		JSONArray shops = Backend.array(b.data, "shops");
		for (int i = 0; i < shops.length(); i++) {
			JSONObject shop = shops.optJSONObject(i);
			double d = distance(lat, lng, shop.optDouble("shop_lat"), shop.optDouble("shop_lng"));
			if (range <= 0 || d <= range * 1000d) {
				near.add(shop);
				distances.add(d);
			}
		}
		List<Integer> order = new ArrayList<Integer>();
		for (int i = 0; i < near.size(); i++) {
			order.add(i);
		}
		Collections.sort(order, new Comparator<Integer>() {
			@Override
			public int compare(Integer x, Integer y) {
				return Double.compare(distances.get(x), distances.get(y));
			}
		});
		List<JSONObject> items = new ArrayList<JSONObject>();
		for (int i : order) {
			JSONObject shopJson = shopJson(near.get(i), distances.get(i));
			JSONArray campaigns = Backend.array(near.get(i), "campaigns");
			for (int type = 1; type <= 2; type++) {
				for (int j = 0; j < campaigns.length(); j++) {
					if (campaigns.optJSONObject(j).optInt("campaign_type") == type) {
						items.add(Backend.obj("Campaign", campaignJson(campaigns.optJSONObject(j)), "Shop", shopJson));
					}
				}
			}
		}
		int size = (int) b.config.rule("page_size");
		JSONArray list = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
			list.put(items.get(i));
		}
		return Backend.obj("list", list, "page", page, "next_page", list.length() == 0 ? page : page + 1,
				"total", items.size());
	}

	/** shop/get_all_activities {shop_id}: {list:[{Campaign, Shop}]} of every campaign of the shop. */
	JSONObject allActivities(String shopId) throws Backend.ApiError {
		JSONObject shop = shop(shopId);
		if (shop == null) {
			throw new Backend.ApiError("加油站不存在");
		}
		JSONArray list = new JSONArray();
		JSONArray campaigns = Backend.array(shop, "campaigns");
		for (int j = 0; j < campaigns.length(); j++) {
			list.put(Backend.obj("Campaign", campaignJson(campaigns.optJSONObject(j)), "Shop",
					shopJson(shop, Double.NaN)));
		}
		return Backend.obj("list", list);
	}

	/**
	 * The Shop (or MerchantShop) object: shop_id, shop_name, addr, shop_lat, shop_lng, shop_icon,
	 * oil_type[], oil_price{type: yuan per litre}, avg_score, and distance when known ("850m",
	 * "1.5km").
	 */
	JSONObject shopJson(JSONObject shop, double distanceMeters) {
		JSONObject json = Backend.obj("shop_id", shop.optString("shop_id"), "shop_name", shop.optString("shop_name"),
				"addr", shop.optString("addr"), "shop_lat", shop.optDouble("shop_lat"),
				"shop_lng", shop.optDouble("shop_lng"),
				"shop_icon", b.fileUrl("shop_" + shop.optString("shop_id") + ".png"),
				"oil_type", Backend.array(shop, "oil_type"), "oil_price", shop.optJSONObject("oil_price"),
				"avg_score", avgScore(shop));
		if (!Double.isNaN(distanceMeters)) {
			Backend.set(json, "distance", distanceMeters < 1000 ? Math.round(distanceMeters) + "m"
					: Backend.round(distanceMeters / 1000, 1) + "km");
		}
		return json;
	}

	/**
	 * The Campaign object: campaign_id, shop_id, campaign_type, campaign_name,
	 * subtract_price{type: yuan off per litre}, oil_min, oil_limit (litres), without_time1_from/to,
	 * and for a hot one quota and person_surplus.
	 */
	JSONObject campaignJson(JSONObject campaign) {
		JSONObject json = Backend.copy(campaign);
		Backend.set(json, "shop_id", shopOf(campaign).optString("shop_id"));
		if (!json.has("without_time1_from")) {
			Backend.set(json, "without_time1_from", null);
			Backend.set(json, "without_time1_to", null);
		}
		if (campaign.optInt("campaign_type") == 1) {
			Backend.set(json, "person_surplus",
					Math.max(0, campaign.optInt("quota") - b.orders.placesHeld(campaign.optString("campaign_id"))));
		}
		return json;
	}

	JSONObject merchant(JSONObject shop) {
		return Backend.copy(shop.optJSONObject("merchant"));
	}

	JSONObject appUser(JSONObject shop) {
		return Backend.copy(shop.optJSONObject("app_user"));
	}

	private int avgScore(JSONObject shop) {
		List<Double> scores = b.orders.scores(shop.optString("shop_id"));
		JSONArray seed = Backend.array(shop, "scores");
		for (int i = 0; i < seed.length(); i++) {
			scores.add(seed.optDouble(i));
		}
		double sum = 0;
		for (double s : scores) {
			sum += s;
		}
		return scores.isEmpty() ? 0 : (int) Math.round(sum / scores.size());
	}

	/** Great-circle distance in metres. */
	static double distance(double lat1, double lng1, double lat2, double lng2) {
		double p1 = Math.toRadians(lat1);
		double p2 = Math.toRadians(lat2);
		double dp = p2 - p1;
		double dl = Math.toRadians(lng2 - lng1);
		double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
		return 6378137d * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
	}
}
