// Stand-in for the app's backend server (which can't be had): a small HTTP server on a loopback port that keeps its state in memory.
package backend;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves POST /api/&lt;path&gt; as the app sends it (multipart/form-data whose field "data" holds
 * the JSON params with access_token, plus file parts), GET /files/&lt;name&gt; for the images it
 * hands out, GET /share (the invite page that share_url points to), GET /download (install_url)
 * and POST /station/scan (the station's scan: order_code, optional point). Answers are
 * {"status":"OK"|"NG","error":{"code","msg"},"data":...}.
 * <p>
 * Java use: {@code Backend b = new Backend(); b.start(0); b.port(); b.addAccount(phone, pw);
 * b.lastCode(phone); b.scan(orderCode); b.setAppVersion(code, name); b.stop();}
 */
public final class Backend {

	static final String ERR_LOGIN = "ERR007";
	static final String ERR_BAD = "ERR001";

	/** An error answer: status NG with this code and message. */
	static final class ApiError extends Exception {
		private static final long serialVersionUID = 1L;
		final String code;

		ApiError(String code, String msg) {
			super(msg);
			this.code = code;
		}

		ApiError(String msg) {
			this(ERR_BAD, msg);
		}
	}

	/** An uploaded file part. */
	static final class Part {
		final String filename;
		final String contentType;
		final byte[] bytes;

		Part(String filename, String contentType, byte[] bytes) {
			this.filename = filename;
			this.contentType = contentType;
			this.bytes = bytes;
		}
	}

	/** One parsed request: its form fields, files, query and the JSON params of field "data". */
	static final class Request {
		String method;
		String path;
		final Map<String, String> query = new HashMap<String, String>();
		final Map<String, String> fields = new HashMap<String, String>();
		final Map<String, Part> files = new HashMap<String, Part>();
		JSONObject params = new JSONObject();

		/** A param from the JSON of "data", else a plain form field, else the query; "" if none. */
		String str(String key) {
			Object v = params.opt(key);
			if (v != null && v != JSONObject.NULL) {
				return String.valueOf(v);
			}
			if (fields.containsKey(key)) {
				return fields.get(key);
			}
			return query.containsKey(key) ? query.get(key) : "";
		}

		int integer(String key, int fallback) {
			try {
				return (int) Double.parseDouble(str(key).trim());
			} catch (NumberFormatException e) {
				return fallback;
			}
		}

		double number(String key) {
			try {
				return Double.parseDouble(str(key).trim());
			} catch (NumberFormatException e) {
				return Double.NaN;
			}
		}
	}

	private static final class Reply {
		final int status;
		final String type;
		final byte[] body;

		Reply(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}
	}

	final JSONObject data;
	final ConfigApi config;
	final AccountApi accounts;
	final ShopApi shops;
	final OrderApi orders;

	private final Map<String, AccountApi.Account> tokens = new HashMap<String, AccountApi.Account>();
	private final Map<String, Part> uploads = new HashMap<String, Part>();
	private final java.util.Random random = new java.util.Random();

	private ServerSocket server;
	private ExecutorService pool;
	private Thread acceptor;
	private volatile int port;

	public Backend() {
		data = loadData();
		config = new ConfigApi(this);
		accounts = new AccountApi(this);
		shops = new ShopApi(this);
		orders = new OrderApi(this);
	}

	// ---------------------------------------------------------------- Java API

	/** Starts listening on 127.0.0.1:port (0 picks a free port). */
	public synchronized void start(int port) throws IOException {
		server = new ServerSocket();
		server.setReuseAddress(true);
		server.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
		this.port = server.getLocalPort();
		pool = Executors.newCachedThreadPool(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "backend-conn");
				t.setDaemon(true);
				return t;
			}
		});
		final ServerSocket listening = server;
		acceptor = new Thread(new Runnable() {
			@Override
			public void run() {
				while (!listening.isClosed()) {
					try {
						final Socket socket = listening.accept();
						pool.execute(new Runnable() {
							@Override
							public void run() {
								serve(socket);
							}
						});
					} catch (IOException e) {
						// closed by stop()
					}
				}
			}
		}, "backend-accept");
		acceptor.setDaemon(true);
		acceptor.start();
	}

	public synchronized void stop() {
		if (server != null) {
			try {
				server.close();
			} catch (IOException e) {
				// already closed
			}
			pool.shutdownNow();
			server = null;
		}
	}

	public int port() {
		return port;
	}

	/** http://127.0.0.1:PORT */
	public String baseUrl() {
		return "http://127.0.0.1:" + port;
	}

	/** http://127.0.0.1:PORT/api/ : the app's API base; a request path is appended to it. */
	public String apiUrl() {
		return baseUrl() + "/api/";
	}

	public synchronized void addAccount(String phone, String password) {
		accounts.add(phone, password);
	}

	/** The last SMS code made for this phone, or null. */
	public synchronized String lastCode(String phone) {
		return accounts.lastCode(phone);
	}

	/** The station's scan: marks the order paid and pushes the scan message to its customer. */
	public synchronized boolean scan(String orderCode) {
		return scan(orderCode, 0);
	}

	/** As scan(orderCode), spending up to the given points of the customer's balance on it. */
	public synchronized boolean scan(String orderCode, double point) {
		try {
			orders.scan(orderCode, point);
			return true;
		} catch (ApiError e) {
			System.out.println("[backend] scan " + orderCode + " refused: " + e.getMessage());
			return false;
		}
	}

	/** The version config/sysParam serves as android_version_c (short = code, code = name). */
	public synchronized void setAppVersion(int versionCode, String versionName) {
		config.versionCode = versionCode;
		config.versionName = versionName;
	}

	/** Drops every access token of this phone's account: its next request gets ERR007. */
	public synchronized void expireToken(String phone) {
		tokens.values().removeAll(java.util.Collections.singleton(accounts.byPhone(phone)));
	}

	/** The code of the newest order of this phone's account, or null. */
	public synchronized String lastOrderCode(String phone) {
		return orders.lastCode(accounts.byPhone(phone));
	}

	/** The order as the app gets it ({CampaignOrder, Campaign, MerchantShop, ...}), or null. */
	public synchronized JSONObject order(String orderCode) {
		OrderApi.Order o = orders.find(orderCode);
		return o == null ? null : orders.json(o);
	}

	/** The point balance of this phone's account. */
	public synchronized double points(String phone) {
		AccountApi.Account a = accounts.byPhone(phone);
		return a == null ? 0 : accounts.balance(a);
	}

	/** The invite token of this phone's account (the from_token of its share link), or null. */
	public synchronized String inviteToken(String phone) {
		AccountApi.Account a = accounts.byPhone(phone);
		return a == null ? null : a.token;
	}

	/** What opening share_url?from_token=...&phone=... does: the phone's sign-up earns the inviter points. */
	public synchronized boolean invite(String fromToken, String phone) {
		try {
			accounts.invite(fromToken, phone);
			return true;
		} catch (ApiError e) {
			System.out.println("[backend] invite refused: " + e.getMessage());
			return false;
		}
	}

	/** Args: port [phone password]. Prints the port, then serves until killed. */
	public static void main(String[] args) throws Exception {
		Backend b = new Backend();
		if (args.length >= 3) {
			b.addAccount(args[1], args[2]);
		}
		b.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println(b.port());
		System.out.println("[backend] listening on " + b.apiUrl());
		b.acceptor.join();
	}

	// ---------------------------------------------------------------- tokens

	synchronized String issueToken(AccountApi.Account a) {
		String token = hex(16);
		tokens.put(token, a);
		return token;
	}

	/** The logged-in account, or ERR007. */
	AccountApi.Account login(Request r) throws ApiError {
		AccountApi.Account a = tokens.get(r.str("access_token"));
		if (a == null) {
			throw new ApiError(ERR_LOGIN, "登录已失效，请重新登录");
		}
		return a;
	}

	/** The logged-in account, or null when no token was sent; ERR007 for an unknown token. */
	AccountApi.Account optionalLogin(Request r) throws ApiError {
		return r.str("access_token").length() == 0 ? null : login(r);
	}

	String hex(int bytes) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bytes; i++) {
			sb.append(String.format("%02x", random.nextInt(256)));
		}
		return sb.toString();
	}

	int randomInt(int bound) {
		return random.nextInt(bound);
	}

	// ---------------------------------------------------------------- dispatch

	private synchronized JSONObject api(String path, Request r) {
		try {
			return answer("OK", "", "", call(path, r));
		} catch (ApiError e) {
			return answer("NG", e.code, e.getMessage(), new JSONObject());
		}
	}

	private Object call(String path, Request r) throws ApiError {
		switch (path) {
		case "config/sysParam":
			return config.sysParam();
		case "config/getProductSetting":
			return config.productSetting();
		case "config/cars":
			return config.cars(r.str("p_id"));
		case "customer/login":
			return accounts.login(r);
		case "customer/register":
			return accounts.register(r);
		case "customer/validate_phone_number":
			return accounts.validatePhone(r);
		case "customer/forget_password_reset":
			return accounts.resetPassword(r);
		case "customer/password_modify":
			return accounts.modifyPassword(login(r), r);
		case "customer/get_login_info":
			return accounts.info(login(r));
		case "customer/get_customer_cars":
			return accounts.cars(login(r));
		case "customer/update_car":
			return accounts.updateCar(login(r), r);
		case "customer/update_info":
			return accounts.updateInfo(login(r), r);
		case "customer/upload_icon":
			return accounts.uploadIcon(login(r), r);
		case "customer/get_customer_point":
			return accounts.point(login(r));
		case "customer/get_point_his_in":
			return accounts.historyIn(login(r));
		case "customer/get_point_his_out":
			return accounts.historyOut(login(r));
		case "shop/activities":
			optionalLogin(r);
			return shops.activities(r);
		case "shop/get_all_activities":
			login(r);
			return shops.allActivities(r.str("shop_id"));
		case "COrder/shark":
			return orders.shake(login(r), r);
		case "COrder/order_push":
			return orders.push(login(r), r);
		case "COrder/order_edit":
			return orders.edit(login(r), r, false);
		case "COrder/shark_order_push":
			return orders.edit(login(r), r, true);
		case "COrder/get_order_detail":
			return orders.detail(login(r), r);
		case "COrder/put_order_score":
			return orders.score(login(r), r);
		case "COrder/put_order_complaint":
			return orders.complaint(login(r), r);
		case "COrder/myorders":
			return orders.myOrders(login(r), r);
		case "COrder/order_cancel":
			return orders.cancel(login(r), r);
		default:
			throw new ApiError("接口不存在: " + path);
		}
	}

	private synchronized Reply route(Request r) {
		String p = r.path;
		if (p.startsWith("/api/") && "POST".equals(r.method)) {
			return json(api(p.substring(5), r));
		}
		if (p.equals("/station/scan")) {
			try {
				return json(answer("OK", "", "", orders.scan(r.str("order_code"), r.number("point"))));
			} catch (ApiError e) {
				return json(answer("NG", e.code, e.getMessage(), new JSONObject()));
			}
		}
		if (p.startsWith("/files/")) {
			Part f = file(p.substring(7));
			return f == null ? notFound() : new Reply(200, f.contentType, f.bytes);
		}
		if (p.equals("/share")) {
			return html(accounts.sharePage(r.str("from_token"), r.str("phone")));
		}
		if (p.equals("/download")) {
			return html("<p>" + escape(config.versionName) + " (" + config.versionCode + ")</p><p>"
					+ escape(config.updateLog) + "</p>");
		}
		return notFound();
	}

	// ---------------------------------------------------------------- files

	String fileUrl(String name) {
		return baseUrl() + "/files/" + name;
	}

	void putFile(String name, Part part) {
		uploads.put(name, part);
	}

	/** An uploaded file, or an image made from what the server holds; null if there is none. */
	private Part file(String name) {
		if (uploads.containsKey(name)) {
			return uploads.get(name);
		}
		byte[] png = null;
		if (name.startsWith("qr_") && name.endsWith(".png")) {
			String content = accounts.qrContent(name.substring(3, name.length() - 4));
			png = content == null ? null : Png.qr(content);
		} else if (name.startsWith("shop_") && name.endsWith(".png")) {
			png = shops.shop(name.substring(5, name.length() - 4)) == null ? null : Png.picture(name, 96, 96);
		} else if (name.equals("ad.png")) {
			png = Png.picture(name, 320, 480);
		} else if (name.matches("share[123]\\.png")) {
			png = Png.picture(name, 100, 100);
		} else if (name.equals("avatar.png")) {
			png = Png.picture(name, 96, 96);
		}
		return png == null ? null : new Part(name, "image/png", png);
	}

	// ---------------------------------------------------------------- JSON helpers

	static JSONObject answer(String status, String code, String msg, Object data) {
		return obj("status", status, "error", obj("code", code, "msg", msg), "data", data);
	}

	static JSONObject obj(Object... keyValues) {
		JSONObject o = new JSONObject();
		for (int i = 0; i < keyValues.length; i += 2) {
			set(o, (String) keyValues[i], keyValues[i + 1]);
		}
		return o;
	}

	static JSONObject set(JSONObject o, String key, Object value) {
		try {
			o.put(key, value == null ? JSONObject.NULL : value);
		} catch (JSONException e) {
			throw new IllegalArgumentException(key, e);
		}
		return o;
	}

	/** A deep copy. */
	static JSONObject copy(JSONObject o) {
		try {
			return new JSONObject(o.toString());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}

	static double round(double value, int scale) {
		return new java.math.BigDecimal(value).setScale(scale, java.math.RoundingMode.HALF_UP).doubleValue();
	}

	private static JSONObject loadData() {
		InputStream in = Backend.class.getResourceAsStream("data.json");
		if (in == null) {
			throw new IllegalStateException("backend/data.json is not on the class path");
		}
		try {
			return new JSONObject(new String(readAll(in), "UTF-8"));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	static JSONArray array(JSONObject o, String key) {
		JSONArray a = o.optJSONArray(key);
		return a == null ? new JSONArray() : a;
	}

	// ---------------------------------------------------------------- HTTP

	private void serve(Socket socket) {
		try {
			socket.setSoTimeout(30000);
			InputStream in = new BufferedInputStream(socket.getInputStream());
			OutputStream out = socket.getOutputStream();
			String head = readHead(in);
			if (head == null) {
				return;
			}
			String[] lines = head.split("\r\n");
			String[] first = lines[0].split(" ");
			Map<String, String> headers = new HashMap<String, String>();
			for (int i = 1; i < lines.length; i++) {
				int colon = lines[i].indexOf(':');
				if (colon > 0) {
					headers.put(lines[i].substring(0, colon).trim().toLowerCase(Locale.US),
							lines[i].substring(colon + 1).trim());
				}
			}
			if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
				out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes("ISO-8859-1"));
				out.flush();
			}
			byte[] body = readBody(in, headers);
			Request r = parse(first[0], first.length > 1 ? first[1] : "/", headers, body);
			Reply reply;
			try {
				reply = route(r);
			} catch (RuntimeException e) {
				e.printStackTrace();
				reply = new Reply(500, "text/plain; charset=utf-8", utf8(String.valueOf(e)));
			}
			String status = reply.status == 200 ? "200 OK"
					: reply.status == 404 ? "404 Not Found" : "500 Internal Server Error";
			String response = "HTTP/1.1 " + status + "\r\nContent-Type: " + reply.type + "\r\nContent-Length: "
					+ reply.body.length + "\r\nConnection: close\r\n\r\n";
			out.write(response.getBytes("ISO-8859-1"));
			if (!"HEAD".equals(r.method)) {
				out.write(reply.body);
			}
			out.flush();
		} catch (IOException e) {
			System.out.println("[backend] connection failed: " + e);
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
				// closing anyway
			}
		}
	}

	/** Reads the request line and headers, up to the blank line; null at end of stream. */
	private static String readHead(InputStream in) throws IOException {
		ByteArrayOutputStream head = new ByteArrayOutputStream();
		int matched = 0;
		int c;
		while ((c = in.read()) != -1) {
			head.write(c);
			if (c == '\r') {
				matched = matched == 2 ? 3 : 1;
			} else {
				matched = c == '\n' && (matched == 1 || matched == 3) ? matched + 1 : 0;
			}
			if (matched == 4) {
				byte[] bytes = head.toByteArray();
				return new String(bytes, 0, bytes.length - 4, "ISO-8859-1");
			}
		}
		return head.size() == 0 ? null : new String(head.toByteArray(), "ISO-8859-1");
	}

	private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
		if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			while (true) {
				String sizeLine = readLine(in);
				int semicolon = sizeLine.indexOf(';');
				int size = Integer.parseInt((semicolon < 0 ? sizeLine : sizeLine.substring(0, semicolon)).trim(), 16);
				if (size == 0) {
					while (readLine(in).length() > 0) {
						// trailers
					}
					return body.toByteArray();
				}
				body.write(readFully(in, size));
				readLine(in);
			}
		}
		String length = headers.get("content-length");
		return length == null ? new byte[0] : readFully(in, Integer.parseInt(length.trim()));
	}

	private static String readLine(InputStream in) throws IOException {
		StringBuilder sb = new StringBuilder();
		int c;
		while ((c = in.read()) != -1 && c != '\n') {
			if (c != '\r') {
				sb.append((char) c);
			}
		}
		return sb.toString();
	}

	private static byte[] readFully(InputStream in, int length) throws IOException {
		byte[] bytes = new byte[length];
		int done = 0;
		while (done < length) {
			int n = in.read(bytes, done, length - done);
			if (n < 0) {
				throw new IOException("body ends early");
			}
			done += n;
		}
		return bytes;
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	private static Request parse(String method, String target, Map<String, String> headers, byte[] body)
			throws IOException {
		Request r = new Request();
		r.method = method;
		int q = target.indexOf('?');
		r.path = URLDecoder.decode(q < 0 ? target : target.substring(0, q), "UTF-8");
		if (q >= 0) {
			parseForm(target.substring(q + 1), r.query);
		}
		String type = headers.get("content-type");
		type = type == null ? "" : type;
		if (type.toLowerCase(Locale.US).startsWith("multipart/form-data")) {
			parseMultipart(body, headerParam(type, "boundary"), r);
		} else if (type.toLowerCase(Locale.US).startsWith("application/x-www-form-urlencoded")) {
			parseForm(new String(body, "UTF-8"), r.fields);
		}
		String data = r.fields.get("data");
		if (data != null && data.trim().length() > 0) {
			try {
				r.params = new JSONObject(data);
			} catch (JSONException e) {
				System.out.println("[backend] field data is not JSON: " + data);
			}
		}
		return r;
	}

	private static void parseForm(String form, Map<String, String> into) throws UnsupportedEncodingException {
		for (String pair : form.split("&")) {
			if (pair.length() == 0) {
				continue;
			}
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
	}

	/** Splits a multipart/form-data body into text fields and file parts (those with a filename). */
	private static void parseMultipart(byte[] body, String boundary, Request r) throws IOException {
		if (boundary == null) {
			return;
		}
		byte[] delimiter = ("--" + boundary).getBytes("ISO-8859-1");
		byte[] blank = "\r\n\r\n".getBytes("ISO-8859-1");
		int at = indexOf(body, delimiter, 0);
		while (at >= 0) {
			int start = at + delimiter.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
				break;
			}
			int next = indexOf(body, delimiter, start);
			if (next < 0) {
				break;
			}
			int headEnd = indexOf(body, blank, start);
			if (headEnd >= 0 && headEnd < next) {
				String partHead = new String(body, start, headEnd - start, "UTF-8");
				int end = next;
				if (end - 2 >= headEnd + 4 && body[end - 2] == '\r' && body[end - 1] == '\n') {
					end -= 2;
				}
				byte[] content = Arrays.copyOfRange(body, headEnd + 4, end);
				String disposition = null;
				String partType = "application/octet-stream";
				for (String line : partHead.split("\r\n")) {
					String lower = line.toLowerCase(Locale.US);
					if (lower.startsWith("content-disposition:")) {
						disposition = line;
					} else if (lower.startsWith("content-type:")) {
						partType = line.substring(13).trim();
					}
				}
				String name = disposition == null ? null : headerParam(disposition, "name");
				String filename = disposition == null ? null : headerParam(disposition, "filename");
				if (name != null) {
					if (filename != null) {
						r.files.put(name, new Part(filename, partType, content));
					} else {
						r.fields.put(name, new String(content, "UTF-8"));
					}
				}
			}
			at = next;
		}
	}

	/** The value of param key in a header like: form-data; name="data"; filename="a.jpg". */
	private static String headerParam(String header, String key) {
		for (String piece : header.split(";")) {
			piece = piece.trim();
			int eq = piece.indexOf('=');
			if (eq > 0 && piece.substring(0, eq).trim().equalsIgnoreCase(key)) {
				String value = piece.substring(eq + 1).trim();
				if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
					value = value.substring(1, value.length() - 1);
				}
				return value;
			}
		}
		return null;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private static Reply json(JSONObject answer) {
		return new Reply(200, "application/json; charset=utf-8", utf8(answer.toString()));
	}

	private static Reply html(String body) {
		return new Reply(200, "text/html; charset=utf-8",
				utf8("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>"));
	}

	private static Reply notFound() {
		return new Reply(404, "text/plain; charset=utf-8", utf8("not found"));
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static byte[] utf8(String s) {
		try {
			return s.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
