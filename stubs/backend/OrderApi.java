// Stand-in for the app's backend server (which can't be had): COrder/* (shake for a place, orders, prices, scan, score, complaint).
package backend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Orders in memory. Status: 4 a hot campaign's place got by shaking, 5 shaken while the campaign
 * was full, 1 placed and waiting for the station's scan (pay_status ""), 2 paid (pay_status "1"),
 * 3 cancelled. Prices come from the campaign: for a payment price at oil_price minus
 * subtract_price per litre, org_price = oil_price * price / (oil_price - subtract_price) (whole
 * yuan) and quantity = org_price / oil_price litres.
 */
final class OrderApi {

	static final class Order {
		String code;
		AccountApi.Account account;
		String campaignId;
		String shopId;
		int status;
		String payStatus = "";
		String oilType = "";
		double price;
		double orgPrice;
		double quantity;
		double unitPrice;
		int eqt;
		int versionCode;
		Double score;
		String complaint;
		double pointUsed;
		String created;
		String modified;
	}

	private static final String PUSH_NOTE = "[backend] push to ";

	private final Backend b;
	private final List<Order> orders = new ArrayList<Order>();
	private int nextCode = 1;

	OrderApi(Backend b) {
		this.b = b;
	}

	Order find(String code) {
		for (Order o : orders) {
			if (o.code.equals(code)) {
				return o;
			}
		}
		return null;
	}

	String lastCode(AccountApi.Account a) {
		for (int i = orders.size() - 1; i >= 0; i--) {
			if (orders.get(i).account == a) {
				return orders.get(i).code;
			}
		}
		return null;
	}

	/** Places of a hot campaign held by orders: got (4), placed (1) or paid (2). */
	int placesHeld(String campaignId) {
		int held = 0;
		for (Order o : orders) {
			if (o.campaignId.equals(campaignId) && (o.status == 4 || o.status == 1 || o.status == 2)) {
				held++;
			}
		}
		return held;
	}

	List<Double> scores(String shopId) {
		List<Double> scores = new ArrayList<Double>();
		for (Order o : orders) {
			if (o.shopId.equals(shopId) && o.score != null) {
				scores.add(o.score);
			}
		}
		return scores;
	}

	// ---------------------------------------------------------------- requests

	/**
	 * COrder/shark {campaign_id, shop_id}: shaking for a place in a hot campaign. An open order of
	 * this customer for it comes back as it is; else a new order with status 4 if a place is left,
	 * or status 5 (full).
	 */
	JSONObject shake(AccountApi.Account a, Backend.Request r) throws Backend.ApiError {
		JSONObject campaign = campaign(r.str("campaign_id"), r.str("shop_id"));
		if (campaign.optInt("campaign_type") != 1) {
			throw new Backend.ApiError("该活动不需要摇一摇");
		}
		Order full = null;
		for (Order o : orders) {
			if (o.account == a && o.campaignId.equals(campaign.optString("campaign_id"))) {
				if (o.status == 4 || o.status == 1) {
					return json(o);
				} else if (o.status == 2) {
					throw new Backend.ApiError("您已参加过该活动");
				} else if (o.status == 5) {
					full = o;
				}
			}
		}
		boolean placeLeft = b.shops.campaignJson(campaign).optInt("person_surplus") > 0;
		if (!placeLeft && full != null) {
			return json(full);
		}
		Order o = full;
		if (o == null) {
			o = create(a, campaign);
			orders.add(o);
		}
		o.status = placeLeft ? 4 : 5;
		o.modified = Backend.now();
		return json(o);
	}

	/**
	 * COrder/order_push {campaign_id, shop_id, oil_type, price, eqt, versionCode}: a new order on a
	 * normal campaign (status 1). ERR022 when this customer still has an unpaid order for the
	 * campaign.
	 */
	JSONObject push(AccountApi.Account a, Backend.Request r) throws Backend.ApiError {
		JSONObject campaign = campaign(r.str("campaign_id"), r.str("shop_id"));
		if (campaign.optInt("campaign_type") == 1) {
			throw new Backend.ApiError("请先摇一摇获取名额");
		}
		for (Order o : orders) {
			if (o.account == a && o.campaignId.equals(campaign.optString("campaign_id")) && o.status == 1) {
				throw new Backend.ApiError("ERR022", "您在该活动还有未支付的订单（" + o.code + "），请先完成或取消");
			}
		}
		Order o = create(a, campaign);
		fill(o, campaign, r);
		orders.add(o);
		return json(o);
	}

	/**
	 * COrder/order_edit {order_code, oil_type, price, eqt, versionCode}: changes an unpaid order
	 * (status 1). COrder/shark_order_push (same fields): fills in a place got by shaking (status 4),
	 * which becomes status 1.
	 */
	JSONObject edit(AccountApi.Account a, Backend.Request r, boolean shaken) throws Backend.ApiError {
		Order o = own(a, r.str("order_code"));
		if (shaken ? o.status != 4 : o.status != 1) {
			throw new Backend.ApiError(shaken ? "该订单没有摇到的名额" : "该订单不能修改");
		}
		fill(o, b.shops.campaign(o.campaignId), r);
		return json(o);
	}

	/** COrder/get_order_detail {order_code}: the order. */
	JSONObject detail(AccountApi.Account a, Backend.Request r) throws Backend.ApiError {
		return json(own(a, r.str("order_code")));
	}

	/** COrder/put_order_score {order_code, score ("4.0", 1-5)}: rates a paid order once. */
	JSONObject score(AccountApi.Account a, Backend.Request r) throws Backend.ApiError {
		Order o = own(a, r.str("order_code"));
		double score = r.number("score");
		if (o.status != 2) {
			throw new Backend.ApiError("订单尚未完成，不能评价");
		}
		if (o.score != null) {
			throw new Backend.ApiError("该订单已评价");
		}
		if (Double.isNaN(score) || score < 1 || score > 5) {
			throw new Backend.ApiError("请选择1到5分");
		}
		o.score = score;
		return json(o);
	}

	/** COrder/put_order_complaint {order_code, complaint}: one complaint about a paid order. */
	JSONObject complaint(AccountApi.Account a, Backend.Request r) throws Backend.ApiError {
		Order o = own(a, r.str("order_code"));
		String complaint = r.str("complaint").trim();
		if (o.status != 2) {
			throw new Backend.ApiError("订单尚未完成，不能投诉");
		}
		if (o.complaint != null) {
			throw new Backend.ApiError("该订单已投诉");
		}
		if (complaint.length() == 0) {
			throw new Backend.ApiError("请填写投诉内容");
		}
		o.complaint = complaint;
		return json(o);
	}

	/**
	 * COrder/myorders {order_status 0 all | 1 unfinished (4, 1) | 2 finished (2, 3, 5), page}:
	 * {orders:[order], next_page, page}, newest first.
	 */
	JSONObject myOrders(AccountApi.Account a, Backend.Request r) {
		int filter = r.integer("order_status", 0);
		int page = Math.max(1, r.integer("page", 1));
		List<Order> mine = new ArrayList<Order>();
		for (int i = orders.size() - 1; i >= 0; i--) {
			Order o = orders.get(i);
			boolean unfinished = o.status == 4 || o.status == 1 || o.status == 0;
			if (o.account == a && (filter == 0 || (filter == 1) == unfinished)) {
				mine.add(o);
			}
		}
		int size = (int) b.config.rule("page_size");
		JSONArray list = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
			list.put(json(mine.get(i)));
		}
		return Backend.obj("orders", list, "page", page, "next_page", list.length() == 0 ? page : page + 1,
				"total", mine.size());
	}

	/** COrder/order_cancel {order_code}: an order not yet paid (4 or 1) becomes 3; its place is freed. */
	JSONObject cancel(AccountApi.Account a, Backend.Request r) throws Backend.ApiError {
		Order o = own(a, r.str("order_code"));
		if (o.status != 4 && o.status != 1 && o.status != 0) {
			throw new Backend.ApiError("该订单不能取消");
		}
		o.status = 3;
		o.modified = Backend.now();
		return json(o);
	}

	/**
	 * The station's scan: an order waiting for payment (status 1) becomes paid (2); up to point of
	 * the customer's balance is spent on it, the payment earns price * order_point_rate points, and
	 * {"action_type":2,"result":1,"order_code":..} is pushed to the customer's phone account.
	 */
	JSONObject scan(String orderCode, double point) throws Backend.ApiError {
		Order o = find(orderCode);
		if (o == null) {
			throw new Backend.ApiError("订单不存在");
		}
		if (o.status != 1) {
			throw new Backend.ApiError("该订单不在待支付状态");
		}
		o.status = 2;
		o.payStatus = "1";
		o.modified = Backend.now();
		o.pointUsed = Double.isNaN(point) ? 0 : b.accounts.spend(o.account, point, o.code);
		b.accounts.award(o.account, o.price * b.config.rule("order_point_rate"), "加油订单 " + o.code);
		String message = Backend.obj("action_type", 2, "result", 1, "order_code", o.code).toString();
		System.out.println(PUSH_NOTE + o.account.phone + ": " + message);
		com.tencent.android.tpush.XGPushManager.pushTextMessage(o.account.phone, message);
		return json(o);
	}

	// ---------------------------------------------------------------- order JSON

	/**
	 * {CampaignOrder{order_code, campaign_id, shop_id, status, pay_status, oil_type, price,
	 * org_price, quantity, unit_price, eqt, score, complaint, point_used, created, modified},
	 * Campaign, MerchantShop, Merchant, MerchantAppuser{app_user_id, app_name}, Customer}.
	 */
	JSONObject json(Order o) {
		JSONObject campaign = b.shops.campaign(o.campaignId);
		JSONObject shop = b.shops.shopOf(campaign);
		JSONObject order = Backend.obj("order_code", o.code, "campaign_id", o.campaignId, "shop_id", o.shopId,
				"status", o.status, "pay_status", o.payStatus, "oil_type", o.oilType, "price", o.price,
				"org_price", o.orgPrice, "quantity", o.quantity, "unit_price", o.unitPrice, "eqt", o.eqt,
				"score", o.score == null ? "" : (Object) o.score, "complaint", o.complaint == null ? "" : o.complaint,
				"point_used", o.pointUsed, "versionCode", o.versionCode, "created", o.created,
				"modified", o.modified);
		return Backend.obj("CampaignOrder", order, "Campaign", b.shops.campaignJson(campaign),
				"MerchantShop", b.shops.shopJson(shop, Double.NaN), "Merchant", b.shops.merchant(shop),
				"MerchantAppuser", b.shops.appUser(shop),
				"Customer", Backend.obj("Custid", o.account.id, "phone", o.account.phone,
						"nick_name", o.account.nickName));
	}

	// ---------------------------------------------------------------- helpers

	private JSONObject campaign(String campaignId, String shopId) throws Backend.ApiError {
		JSONObject campaign = b.shops.campaign(campaignId);
		if (campaign == null || !b.shops.shopOf(campaign).optString("shop_id").equals(shopId)) {
			throw new Backend.ApiError("活动不存在");
		}
		return campaign;
	}

	private Order own(AccountApi.Account a, String code) throws Backend.ApiError {
		Order o = find(code);
		if (o == null || o.account != a) {
			throw new Backend.ApiError("订单不存在");
		}
		return o;
	}

	/** A new order with its code; the caller stores it. */
	private Order create(AccountApi.Account a, JSONObject campaign) {
		Order o = new Order();
		String date = Backend.now().substring(0, 10).replace("-", "");
		o.code = date + String.format("%05d", nextCode++);
		o.account = a;
		o.campaignId = campaign.optString("campaign_id");
		o.shopId = b.shops.shopOf(campaign).optString("shop_id");
		o.created = Backend.now();
		o.modified = o.created;
		return o;
	}

	/** Sets oil type, payment and pump from the request, prices them, and makes the order status 1. */
	private void fill(Order o, JSONObject campaign, Backend.Request r) throws Backend.ApiError {
		JSONObject shop = b.shops.shopOf(campaign);
		String oilType = r.str("oil_type");
		double oilPrice = shop.optJSONObject("oil_price").optDouble(oilType);
		double subtract = campaign.optJSONObject("subtract_price").optDouble(oilType);
		double price = r.number("price");
		int eqt = r.integer("eqt", 0);
		if (Double.isNaN(oilPrice) || Double.isNaN(subtract)) {
			throw new Backend.ApiError("该活动不支持此油品");
		}
		if (Double.isNaN(price) || price <= 0) {
			throw new Backend.ApiError("请选择加油金额");
		}
		if (eqt < 1) {
			throw new Backend.ApiError("请选择油枪号");
		}
		double orgPrice = Backend.round(oilPrice * price / (oilPrice - subtract), 0);
		double quantity = Backend.round(orgPrice / oilPrice, 2);
		int limit = campaign.optInt("oil_limit");
		if (limit > 0 && quantity > limit) {
			throw new Backend.ApiError("超过本活动每单" + limit + "升的限额");
		}
		if (r.integer("versionCode", 0) > 0) {
			o.versionCode = r.integer("versionCode", 0);
		}
		o.oilType = oilType;
		o.price = price;
		o.orgPrice = orgPrice;
		o.quantity = quantity;
		o.unitPrice = oilPrice;
		o.eqt = eqt;
		o.status = 1;
		o.payStatus = "";
		o.modified = Backend.now();
	}
}
