// Stand-in for the app's backend server (which can't be had): customer/* (accounts, SMS codes, cars, icon, points, invites).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Accounts in memory. No SMS is sent: the code made for a phone is printed to stdout and kept
 * for lastCode(phone).
 */
final class AccountApi {

	static final class Account {
		int id;
		String phone;
		String password;
		String nickName = "";
		String name = "";
		/** An uploaded icon's file name; null means the default avatar. */
		String iconFile;
		/** The invite token (from_token of the share link). */
		String token;
		final List<JSONObject> cars = new ArrayList<JSONObject>();
		final List<JSONObject> pointsIn = new ArrayList<JSONObject>();
		final List<JSONObject> pointsOut = new ArrayList<JSONObject>();
	}

	private final Backend b;
	private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
	/** phone -> {code, use_type} of the last code made. */
	private final Map<String, String[]> codes = new LinkedHashMap<String, String[]>();
	/** phone -> the account that invited it (until it signs up). */
	private final Map<String, Account> invites = new LinkedHashMap<String, Account>();
	private int nextId = 1;
	private int nextCar = 1;
	private int nextIcon = 1;

	AccountApi(Backend b) {
		this.b = b;
	}

	Account add(String phone, String password) {
		Account a = new Account();
		a.id = nextId++;
		a.phone = phone;
		a.password = password;
		a.token = b.hex(8);
		accounts.put(phone, a);
		return a;
	}

	Account byPhone(String phone) {
		return accounts.get(phone);
	}

	String lastCode(String phone) {
		String[] code = codes.get(phone);
		return code == null ? null : code[0];
	}

	// ---------------------------------------------------------------- requests

	/** customer/login {phone, password, client_type}: the account info plus access_token. */
	JSONObject login(Backend.Request r) throws Backend.ApiError {
		Account a = accounts.get(r.str("phone"));
		if (a == null || !a.password.equals(r.str("password"))) {
			throw new Backend.ApiError("手机号或密码错误");
		}
		return Backend.set(info(a), "access_token", b.issueToken(a));
	}

	/** customer/validate_phone_number {phone, use_type 1 sign-up | 2 password reset}. */
	JSONObject validatePhone(Backend.Request r) throws Backend.ApiError {
		String phone = r.str("phone");
		String useType = String.valueOf(r.integer("use_type", 0));
		if (!phone.matches("1\\d{10}")) {
			throw new Backend.ApiError("手机号格式不正确");
		}
		if ("1".equals(useType) && accounts.containsKey(phone)) {
			throw new Backend.ApiError("该手机号已注册");
		}
		if ("2".equals(useType) && !accounts.containsKey(phone)) {
			throw new Backend.ApiError("该手机号未注册");
		}
		String code = String.format("%06d", b.randomInt(1000000));
		codes.put(phone, new String[] { code, useType });
		System.out.println("[backend] SMS to " + phone + ": code " + code + " (use_type " + useType + ")");
		return Backend.obj("phone", phone);
	}

	/** customer/register {phone, chk_code, password}: a new account; an invite pays the inviter. */
	JSONObject register(Backend.Request r) throws Backend.ApiError {
		String phone = r.str("phone");
		if (accounts.containsKey(phone)) {
			throw new Backend.ApiError("该手机号已注册");
		}
		checkCode(phone, "1", r.str("chk_code"));
		String password = checkPassword(r.str("password"));
		codes.remove(phone);
		Account a = add(phone, password);
		Account inviter = invites.remove(phone);
		if (inviter != null) {
			award(inviter, b.config.setting("angelc_point"), "邀请好友注册 " + mask(phone));
		}
		return Backend.set(info(a), "access_token", b.issueToken(a));
	}

	/** customer/forget_password_reset {phone, chk_code, password}. */
	JSONObject resetPassword(Backend.Request r) throws Backend.ApiError {
		String phone = r.str("phone");
		Account a = accounts.get(phone);
		if (a == null) {
			throw new Backend.ApiError("该手机号未注册");
		}
		checkCode(phone, "2", r.str("chk_code"));
		a.password = checkPassword(r.str("password"));
		codes.remove(phone);
		return Backend.obj("phone", phone);
	}

	/** customer/password_modify {password (old), new_password}. */
	JSONObject modifyPassword(Account a, Backend.Request r) throws Backend.ApiError {
		if (!a.password.equals(r.str("password"))) {
			throw new Backend.ApiError("原密码错误");
		}
		a.password = checkPassword(r.str("new_password"));
		return new JSONObject();
	}

	/**
	 * customer/get_login_info, and the body of the login answer: {Custid, phone, name, nick_name,
	 * icon, token, qr{personal, angelc, angelb}, point}.
	 */
	JSONObject info(Account a) {
		JSONObject qr = Backend.obj("personal", b.fileUrl("qr_personal_" + a.id + ".png"),
				"angelc", b.fileUrl("qr_angelc_" + a.id + ".png"),
				"angelb", b.fileUrl("qr_angelb_" + a.id + ".png"));
		return Backend.obj("Custid", a.id, "phone", a.phone, "name", a.name, "nick_name", a.nickName,
				"icon", b.fileUrl(a.iconFile == null ? "avatar.png" : a.iconFile), "token", a.token, "qr", qr,
				"point", balance(a));
	}

	/** customer/update_info {nick_name}. */
	JSONObject updateInfo(Account a, Backend.Request r) throws Backend.ApiError {
		String nickName = r.str("nick_name");
		if (nickName.length() == 0) {
			throw new Backend.ApiError("昵称不能为空");
		}
		a.nickName = nickName;
		return info(a);
	}

	/** customer/upload_icon, file part "icon": {icon: its URL}. */
	JSONObject uploadIcon(Account a, Backend.Request r) throws Backend.ApiError {
		Backend.Part icon = r.files.get("icon");
		if (icon == null || icon.bytes.length == 0) {
			throw new Backend.ApiError("请选择头像图片");
		}
		int dot = icon.filename.lastIndexOf('.');
		String name = "icon_" + a.id + "_" + nextIcon++ + (dot < 0 ? "" : icon.filename.substring(dot));
		b.putFile(name, icon);
		a.iconFile = name;
		return Backend.obj("icon", b.fileUrl(name));
	}

	/** customer/get_customer_cars: [{car_id, car_number, brand1_code, brand1_name, brand2_code, brand2_name}]. */
	JSONArray cars(Account a) {
		JSONArray cars = new JSONArray();
		for (JSONObject car : a.cars) {
			cars.put(car);
		}
		return cars;
	}

	/** customer/update_car {car_number, car_brand_1 (brand code), car_brand_2 (series code)}: the current car. */
	JSONObject updateCar(Account a, Backend.Request r) throws Backend.ApiError {
		String brand = r.str("car_brand_1");
		String series = r.str("car_brand_2");
		JSONObject brandJson = b.config.brand(brand);
		if (r.str("car_number").length() == 0) {
			throw new Backend.ApiError("请输入车牌号");
		}
		if (brand.length() > 0 && brandJson == null) {
			throw new Backend.ApiError("车辆品牌不存在");
		}
		if (a.cars.isEmpty()) {
			a.cars.add(Backend.obj("car_id", nextCar++));
		}
		JSONObject car = a.cars.get(a.cars.size() - 1);
		Backend.set(car, "car_number", r.str("car_number"));
		Backend.set(car, "brand1_code", brand);
		Backend.set(car, "brand1_name", brandJson == null ? "" : brandJson.optString("name"));
		Backend.set(car, "brand2_code", series);
		Backend.set(car, "brand2_name", b.config.seriesName(brand, series));
		return car;
	}

	// ---------------------------------------------------------------- points

	/** customer/get_customer_point: {point}. */
	JSONObject point(Account a) {
		return Backend.obj("Custid", a.id, "point", balance(a));
	}

	/** customer/get_point_his_in: [{Custid, get_time, point, in_content}], newest first. */
	JSONArray historyIn(Account a) {
		return newestFirst(a.pointsIn);
	}

	/** customer/get_point_his_out: [{Custid, use_time, point, order_code}], newest first. */
	JSONArray historyOut(Account a) {
		return newestFirst(a.pointsOut);
	}

	double balance(Account a) {
		double sum = 0;
		for (JSONObject in : a.pointsIn) {
			sum += in.optDouble("point");
		}
		for (JSONObject out : a.pointsOut) {
			sum -= out.optDouble("point");
		}
		return Backend.round(sum, 2);
	}

	void award(Account a, double point, String content) {
		if (point > 0) {
			a.pointsIn.add(Backend.obj("Custid", a.id, "get_time", Backend.now(), "point", Backend.round(point, 2),
					"in_content", content));
		}
	}

	/** Spends up to point of the balance on the order; returns what was spent. */
	double spend(Account a, double point, String orderCode) {
		double spent = Backend.round(Math.min(point, balance(a)), 2);
		if (spent > 0) {
			a.pointsOut.add(Backend.obj("Custid", a.id, "use_time", Backend.now(), "point", spent,
					"order_code", orderCode));
		}
		return Math.max(spent, 0);
	}

	// ---------------------------------------------------------------- invites and codes

	void invite(String fromToken, String phone) throws Backend.ApiError {
		Account inviter = null;
		for (Account a : accounts.values()) {
			if (a.token.equals(fromToken)) {
				inviter = a;
			}
		}
		if (inviter == null) {
			throw new Backend.ApiError("邀请链接无效");
		}
		if (!phone.matches("1\\d{10}")) {
			throw new Backend.ApiError("手机号格式不正确");
		}
		if (accounts.containsKey(phone)) {
			throw new Backend.ApiError("该手机号已注册");
		}
		invites.put(phone, inviter);
	}

	/** The page share_url opens: a phone form, or the result of sending it. */
	String sharePage(String fromToken, String phone) {
		if (phone.length() == 0) {
			return "<form method=\"get\" action=\"/share\"><input type=\"hidden\" name=\"from_token\" value=\""
					+ Backend.escape(fromToken) + "\"><input name=\"phone\" placeholder=\"手机号\">"
					+ "<button type=\"submit\">接受邀请</button></form>";
		}
		try {
			invite(fromToken, phone);
			return "<p>已接受邀请，请下载应用并用 " + Backend.escape(phone) + " 注册。</p>";
		} catch (Backend.ApiError e) {
			return "<p>" + Backend.escape(e.getMessage()) + "</p>";
		}
	}

	/** What a QR image named kind_id shows: the personal code, or the share link (c) / station link (b). */
	String qrContent(String kindAndId) {
		int underscore = kindAndId.indexOf('_');
		if (underscore < 0) {
			return null;
		}
		String kind = kindAndId.substring(0, underscore);
		for (Account a : accounts.values()) {
			if (String.valueOf(a.id).equals(kindAndId.substring(underscore + 1))) {
				if ("personal".equals(kind)) {
					return "customer:" + a.id + ":" + a.token;
				} else if ("angelc".equals(kind)) {
					return b.config.shareUrl() + "?from_token=" + a.token;
				} else if ("angelb".equals(kind)) {
					return b.config.shareUrl() + "?from_token=" + a.token + "&type=b";
				}
			}
		}
		return null;
	}

	private void checkCode(String phone, String useType, String code) throws Backend.ApiError {
		String[] sent = codes.get(phone);
		if (sent == null || !sent[1].equals(useType) || !sent[0].equals(code)) {
			throw new Backend.ApiError("验证码错误");
		}
	}

	private static String checkPassword(String password) throws Backend.ApiError {
		if (password.length() < 6) {
			throw new Backend.ApiError("密码至少6位");
		}
		return password;
	}

	private static String mask(String phone) {
		return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
	}

	private static JSONArray newestFirst(List<JSONObject> rows) {
		JSONArray result = new JSONArray();
		for (int i = rows.size() - 1; i >= 0; i--) {
			result.put(rows.get(i));
		}
		return result;
	}
}
