package jeecg;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's jeecg server, which does not exist here: a small working replacement on
 * the JDK's HTTP server. State lives in memory, seeded from data/seed.tsv beside it (one record a
 * line: table, then key=value cells, tab-separated); every answer is computed from that state and
 * the request, and picture, audio, video and document paths are served from data/files or from
 * what was uploaded. It listens on the address of the system property baitong.server.
 */
public class StandInServer {
	static final List<String> KINDS = Arrays.asList("book", "paper", "video", "voice");
	static final Map<String, String[]> LIST_KEYS = new HashMap<String, String[]>(), INFO_KEYS = new HashMap<String, String[]>();
	static final Map<String, String> TITLE = new HashMap<String, String>(), ICON = new HashMap<String, String>(),
			LIST_ARRAY = new HashMap<String, String>();
	static final String[] USER_KEYS = { "id", "name", "createTime", "userName", "password", "status", "isDeleted", "role",
			"isJh", "schoolName", "sex", "img", "phone", "specialty", "className", "subjects", "imgCertificate",
			"teachingField", "supportState", "supportSize" };
	static final String[] ROOM_KEYS = { "id", "createTime", "userId", "classroomName", "classroomIcon", "schoolName",
			"schedule", "lessonSum", "semester", "isDeleted", "classSpecialty", "createName", "roomSize" };
	static {
		LIST_KEYS.put("book", keys("id bookTypeMin bookType barCode isbn bookName fitObj chief press pressTime pricing pricingNote bookPath bookAbstract bookImg resourcesId"));
		LIST_KEYS.put("paper", keys("name id createTime userId paperIcon paperName resourcesId lookNumber goodNumber remarkNumber type paperFilePath paperContent"));
		LIST_KEYS.put("video", keys("name id createTime userId resourcesId videoScreenshots videoName lookNumber goodNumber remarkNumber type videoFilePath videoContent videoTime"));
		LIST_KEYS.put("voice", keys("name id createTime userId resourcesId voiceIcon voiceName lookNumber goodNumber remarkNumber type voiceFilePath voiceContent voiceTime"));
		INFO_KEYS.put("book", keys("id bookImg bookType barCode isbn bookName fitObj chief press pressTime pricing bookPath bookTypeMin pricingNote bookAbstract collect"));
		for (String kind : KINDS.subList(1, 4)) {
			List<String> info = new ArrayList<String>(Arrays.asList(LIST_KEYS.get(kind)));
			info.addAll(Arrays.asList("state", "collect"));
			INFO_KEYS.put(kind, info.toArray(new String[0]));
		}
		String[][] names = { { "book", "bookName", "bookImg", "data" }, { "paper", "paperName", "paperIcon", "paperList" },
				{ "video", "videoName", "videoScreenshots", "listVideo" }, { "voice", "voiceName", "voiceIcon", "listVoice" } };
		for (String[] n : names) {
			TITLE.put(n[0], n[1]);
			ICON.put(n[0], n[2]);
			LIST_ARRAY.put(n[0], n[3]);
		}
	}

	static String[] keys(String s) {
		return s.split(" ");
	}

	private static HttpServer server;
	final Map<String, List<Map<String, String>>> tables = new HashMap<String, List<Map<String, String>>>();
	final Map<String, File> uploads = new HashMap<String, File>();
	final File files;
	int nextId = 1000;

	/** Starts the server once for this process; a second call (or a second class loader) finds the port taken. */
	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		URI uri = URI.create(System.getProperty("baitong.server", "http://127.0.0.1:18080/"));
		final StandInServer state = new StandInServer(new File(System.getProperty("baitong.data", "stubs/server/data")));
		try {
			server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
		} catch (java.net.BindException e) {
			return;
		}
		server.createContext("/", exchange -> state.handle(exchange));
		server.setExecutor(Executors.newFixedThreadPool(4));
		server.start();
	}

	/** Stops the server, so that the app's requests fail; start() seeds it anew. */
	public static synchronized void stop() {
		server.stop(0);
		server = null;
	}

	public static void main(String[] args) throws Exception {
		start();
	}

	StandInServer(File data) throws Exception {
		files = new File(data, "files");
		for (String line : Files.readAllLines(new File(data, "seed.tsv").toPath(), StandardCharsets.UTF_8)) {
			String[] cells = line.split("\t");
			if (line.startsWith("#") || cells.length < 2) {
				continue;
			}
			Map<String, String> row = new LinkedHashMap<String, String>();
			for (int i = 1; i < cells.length; i++) {
				row.put(cells[i].substring(0, cells[i].indexOf('=')), cells[i].substring(cells[i].indexOf('=') + 1));
			}
			table(cells[0]).add(row);
		}
	}

	List<Map<String, String>> table(String name) {
		if (!tables.containsKey(name)) {
			tables.put(name, new ArrayList<Map<String, String>>());
		}
		return tables.get(name);
	}

	Map<String, String> find(String table, String... keyValues) {
		List<Map<String, String>> rows = where(table, keyValues);
		return rows.isEmpty() ? null : rows.get(0);
	}

	List<Map<String, String>> where(String table, String... keyValues) {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : table(table)) {
			boolean match = true;
			for (int i = 0; i < keyValues.length; i += 2) {
				match &= keyValues[i + 1] != null && keyValues[i + 1].equals(row.get(keyValues[i]));
			}
			if (match) {
				rows.add(row);
			}
		}
		return rows;
	}

	Map<String, String> add(String table, String... keyValues) {
		Map<String, String> row = new LinkedHashMap<String, String>();
		row.put("id", String.valueOf(nextId++));
		row.put("createTime", String.valueOf(System.currentTimeMillis()));
		for (int i = 0; i < keyValues.length; i += 2) {
			row.put(keyValues[i], keyValues[i + 1]);
		}
		table(table).add(row);
		return row;
	}

	static JSONObject pick(Map<String, String> row, String... keys) throws Exception {
		JSONObject o = new JSONObject();
		for (String k : keys) {
			o.put(k, row.get(k) == null ? "" : row.get(k));
		}
		return o;
	}

	static JSONObject answer(boolean ok, String message) throws Exception {
		return new JSONObject().put("retCode", ok ? "1000" : "0001").put("message", message);
	}

	void handle(HttpExchange ex) {
		try {
			String path = ex.getRequestURI().getPath().replaceFirst("^/jeecg/", "");
			if (!path.endsWith(".do")) {
				File f = uploads.containsKey(path) ? uploads.get(path) : new File(files, path);
				byte[] body = f.isFile() ? Files.readAllBytes(f.toPath()) : new byte[0];
				ex.sendResponseHeaders(f.isFile() ? 200 : 404, f.isFile() ? body.length : -1);
				ex.getResponseBody().write(body);
				ex.close();
				return;
			}
			Map<String, String> p = new HashMap<String, String>();
			String query = ex.getRequestURI().getRawQuery();
			String method = query.split("&")[0];
			parseForm(query, p);
			byte[] in = readAll(ex.getRequestBody());
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("multipart/")) {
				parseMultipart(in, type.replaceAll(".*boundary=([^;]+).*", "$1"), p);
			} else {
				parseForm(new String(in, StandardCharsets.UTF_8), p);
			}
			JSONObject out;
			synchronized (this) {
				out = call(path.substring(0, path.length() - 3), method, p);
			}
			byte[] body = out.toString().getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				ex.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
			}
		}
		ex.close();
	}

	static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	static void parseForm(String s, Map<String, String> p) throws Exception {
		for (String pair : s.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) {
				p.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
			}
		}
	}

	//文本部分放进p，文件部分存起来，p里放它的服务路径
	void parseMultipart(byte[] body, String boundary, Map<String, String> p) throws Exception {
		String all = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : all.split("--" + boundary.replace("\"", ""))) {
			int headerEnd = part.indexOf("\r\n\r\n");
			if (headerEnd < 0) {
				continue;
			}
			String headers = part.substring(0, headerEnd);
			String content = part.substring(headerEnd + 4, part.length() - 2);
			String name = headers.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
			if (headers.contains("filename=")) {
				String fileName = headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
				File f = File.createTempFile("upload", fileName.replaceAll(".*(\\.[^.]*)$", "$1"));
				f.deleteOnExit();
				Files.write(f.toPath(), content.getBytes(StandardCharsets.ISO_8859_1));
				String served = "upload/" + nextId++ + fileName.replaceAll(".*(\\.[^.]*)$", "$1");
				uploads.put(served, f);
				p.put(name, served);
			} else {
				p.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
	}

	String kindOf(String controller) {
		for (String kind : KINDS) {
			if (controller.startsWith(kind)) {
				return kind;
			}
		}
		return null;
	}

	//一个资源的全部字段，加上计算出来的数量和当前用户的点赞、收藏状态
	Map<String, String> resource(String kind, Map<String, String> row, String viewer) {
		Map<String, String> r = new HashMap<String, String>(row);
		Map<String, String> owner = find("user", "id", row.get("userId"));
		r.put("name", owner == null ? "" : owner.get("name"));
		r.put("resourcesId", row.get("id"));
		r.put("goodNumber", String.valueOf(where("good", "kind", kind, "resId", row.get("id")).size()));
		r.put("remarkNumber", String.valueOf(where("remark", "kind", kind, "resId", row.get("id")).size()));
		r.put("state", viewer == null ? "2" : find("good", "kind", kind, "resId", row.get("id"), "userId", viewer) != null ? "1" : "0");
		r.put("collect", viewer == null ? "2" : find("collect", "kind", kind, "resId", row.get("id"), "userId", viewer) != null ? "1" : "0");
		return r;
	}

	//我的收藏/评论/上传列表的一项
	JSONObject listItem(String kind, String resId, String id, String time) throws Exception {
		Map<String, String> res = find(kind, "id", resId);
		return new JSONObject().put("resourcesTitle", res.get(TITLE.get(kind))).put("createTime", time)
				.put("resourcesIcon", res.get(ICON.get(kind))).put("resourcesId", resId).put("id", id);
	}

	Map<String, String> userInfo(Map<String, String> user, String viewer) {
		Map<String, String> u = new HashMap<String, String>(user);
		u.put("supportState", find("support", "userId", viewer, "supportUserId", user.get("id")) != null ? "1" : "0");
		u.put("supportSize", String.valueOf(where("support", "supportUserId", user.get("id")).size()));
		return u;
	}

	JSONObject room(Map<String, String> room) throws Exception {
		Map<String, String> r = new HashMap<String, String>(room);
		r.put("roomSize", String.valueOf(room.get("members").split(",").length));
		return pick(r, ROOM_KEYS);
	}

	boolean member(Map<String, String> room, String userId) {
		return Arrays.asList(room.get("members").split(",")).contains(userId);
	}

	JSONObject call(String controller, String method, Map<String, String> p) throws Exception {
		String kind = kindOf(controller), userId = p.get("userId");
		Map<String, String> user = find("user", "id", userId);
		JSONObject ok = answer(true, "成功").put("data", "");
		switch (method) {
		case "login": {
			Map<String, String> u = find("user", "userName", p.get("username"));
			if (u == null || !u.get("password").equals(p.get("password"))) {
				return answer(false, "用户名或密码错误");
			}
			return ok.put("data", pick(u, "id", "name", "role", "userName", "password"));
		}
		case "userAdd": {
			if (find("user", "userName", p.get("username")) != null) {
				return answer(false, "用户已存在").put("retCode", "1001");
			}
			Map<String, String> u = add("user", "userName", p.get("username"), "password", p.get("password"), "role",
					p.get("role"), "name", p.get("username"), "sex", "无", "status", "1", "isDeleted", "0", "isJh", "0");
			return ok.put("data", pick(u, "id", "name", "role", "userName", "password"));
		}
		case "doUpdate":
			if (controller.startsWith("userClient")) {
				Map<String, String> u = find("user", "userName", p.get("username"));
				if (u == null) {
					return answer(false, "用户不存在");
				}
				u.put("password", p.get("password"));
				return ok;
			}
		case "doAdd":
			if (user == null) {
				return answer(false, "用户不存在");
			}
			for (String k : USER_KEYS) {
				if (p.containsKey(k) && !k.equals("id")) {
					user.put(k, p.get(k));
				}
			}
			return ok;
		case "updateImgCertificate":
			if (user == null || !p.containsKey("fileImg0")) {
				return answer(false, "上传失败");
			}
			user.put("img", p.get("fileImg0"));
			return ok;
		case "queryUserInfo":
			if (user == null) {
				return answer(false, "用户不存在");
			}
			return ok.put("data", pick(userInfo(user, p.get("supportUserId")), USER_KEYS));
		case "addSupport":
			if ("1".equals(p.get("state"))) {
				table("support").removeAll(where("support", "userId", userId, "supportUserId", p.get("supportUserId")));
			} else if (user != null && find("support", "userId", userId, "supportUserId", p.get("supportUserId")) == null) {
				add("support", "userId", userId, "supportUserId", p.get("supportUserId"));
			}
			return ok;
		case "querySupport": {
			boolean mine = userId != null;
			JSONArray data = new JSONArray();
			for (Map<String, String> s : mine ? where("support", "userId", userId)
					: where("support", "supportUserId", p.get("supportUserId"))) {
				Map<String, String> other = find("user", "id", mine ? s.get("supportUserId") : s.get("userId"));
				data.put(pick(s, "id", "supportUserId", "createTime", "userId").put("name", other.get("name"))
						.put("img", other.get("img")).put("role", other.get("role")));
			}
			return ok.put("data", data);
		}
		case "queryClassroomUser": {
			Map<String, JSONArray> bySemester = new LinkedHashMap<String, JSONArray>();
			for (Map<String, String> r : table("classroom")) {
				if (member(r, userId)) {
					if (!bySemester.containsKey(r.get("semester"))) {
						bySemester.put(r.get("semester"), new JSONArray());
					}
					bySemester.get(r.get("semester")).put(room(r));
				}
			}
			JSONArray data = new JSONArray();
			for (String semester : bySemester.keySet()) {
				data.put(new JSONObject().put("xqName", semester).put("semesterList", bySemester.get(semester)));
			}
			return ok.put("data", data);
		}
		case "queryClassRoom": {
			JSONArray data = new JSONArray();
			for (Map<String, String> r : table("classroom")) {
				if (!member(r, userId)) {
					data.put(room(r));
				}
			}
			return ok.put("data", data);
		}
		case "classRoomDetails": {
			Map<String, String> r = find("classroom", "id", p.get("roomId"));
			if (r == null) {
				return answer(false, "课堂不存在");
			}
			return ok.put("classroom", pick(r, "classroomName", "createName", "schoolName", "schedule"));
		}
		case "joinClassRoom":
		case "escClassRoom": {
			Map<String, String> r = find("classroom", "id", p.get("roomId"));
			boolean join = method.equals("joinClassRoom");
			if (r == null || user == null || member(r, userId) == join) {
				return answer(false, "操作失败").put("msg", join ? "加入失败" : "退出失败");
			}
			List<String> members = new ArrayList<String>(Arrays.asList(r.get("members").split(",")));
			if (join) {
				members.add(userId);
			} else {
				members.remove(userId);
			}
			r.put("members", String.join(",", members));
			return ok.put("msg", join ? "加入成功" : "退出成功");
		}
		case "queryTopResource": {
			JSONArray data = new JSONArray();
			for (Map<String, String> t : where("topres", "roomId", p.get("roomId"))) {
				data.put(pick(t, "img"));
			}
			return ok.put("data", data);
		}
		case "queryResourcesTuiJian": {
			String[][] arrays = { { "book", "listBook", "pressTime" }, { "paper", "listPaper", "createTime" },
					{ "video", "listVideo", "createTime" }, { "voice", "listVoice", "createTime" } };
			for (String[] a : arrays) {
				JSONArray list = new JSONArray();
				for (Map<String, String> r : table(a[0])) {
					if (list.length() < 3) {
						list.put(pick(r, TITLE.get(a[0]), a[2], ICON.get(a[0]), "id"));
					}
				}
				ok.put(a[1], list);
			}
			return ok;
		}
		case "queryResources": {
			JSONArray data = new JSONArray();
			String text = p.get("resourcesTitle") == null ? "" : p.get("resourcesTitle");
			for (String k : KINDS) {
				for (Map<String, String> r : table(k)) {
					if (r.get(TITLE.get(k)).contains(text)) {
						data.put(new JSONObject().put("resourcesType", k).put("resourcesTitle", r.get(TITLE.get(k)))
								.put("resourcesId", r.get("id")));
					}
				}
			}
			return data.length() == 0 ? answer(false, "没有找到") : ok.put("data", data);
		}
		case "uploadResource": {
			String k = p.get("resourcesType");
			String file = p.get(k);
			if (user == null || file == null || !KINDS.contains(k)) {
				return answer(false, "上传失败");
			}
			String type = find("type", "typeCode", p.get("type")) != null ? p.get("type") : table("type").get(0).get("typeCode");
			add(k, "userId", userId, TITLE.get(k), p.get("resourcesTitle"), ICON.get(k), p.get("fileimg"), k + "FilePath",
					file, k + "Content", p.get("content"), "type", type, "lookNumber", "0", k + "Time", "", "upload", "1");
			return ok;
		}
		case "queryResourcesType": {
			JSONArray data = new JSONArray();
			for (Map<String, String> t : table("type")) {
				data.put(pick(t, "typeCode", "typeName"));
			}
			return new JSONObject().put("type", data);
		}
		case "queryBook":
		case "queryVoiceList":
		case "queryPaperList":
		case "queryVideoList": {
			List<Map<String, String>> rows = where(kind, "type", p.get("type"));
			int start = Integer.parseInt(p.get("pageStart")), size = Integer.parseInt(p.get("pageSize"));
			JSONArray data = new JSONArray();
			for (int i = start; i < Math.min(rows.size(), start + size); i++) {
				data.put(pick(resource(kind, rows.get(i), null), LIST_KEYS.get(kind)));
			}
			return ok.put(LIST_ARRAY.get(kind), data);
		}
		case "queryBookInfo":
		case "queryVoiceInfo":
		case "queryVideoInfo":
		case "queryPaperInfo": {
			Map<String, String> r = find(kind, "id", p.containsKey("id") ? p.get("id") : p.get(kind + "Id"));
			if (r == null) {
				return answer(false, "资源不存在");
			}
			JSONObject info = pick(resource(kind, r, user == null ? null : userId), INFO_KEYS.get(kind));
			return ok.put(kind.equals("book") ? "data" : kind + "List", info);
		}
		case "addVideoGood":
		case "addVoiceGood":
		case "addPaperGood":
			if (user == null) {
				return answer(false, "未登录");
			}
			table("good").removeAll(where("good", "kind", kind, "resId", p.get("id"), "userId", userId));
			if (!"1".equals(p.get("state"))) {
				add("good", "kind", kind, "resId", p.get("id"), "userId", userId);
			}
			return ok;
		case "queryRemark": {
			List<Map<String, String>> remarks = where("remark", "kind", kind, "resId", p.get(kind + "Id"));
			Collections.reverse(remarks);//新的在前
			JSONArray data = new JSONArray();
			int start = Integer.parseInt(p.get("pageStart")), end = Integer.parseInt(p.get("pageSize"));
			for (int i = start; i < Math.min(end, remarks.size()); i++) {
				Map<String, String> r = remarks.get(i), u = find("user", "id", r.get("userId"));
				JSONArray replies = new JSONArray();
				for (Map<String, String> reply : where("reply", "remarkId", r.get("id"))) {
					replies.put(pick(reply, "id", "content", "userId").put("name", find("user", "id", reply.get("userId")).get("name"))
							.put("createTime", Long.parseLong(reply.get("createTime")) / 1000).put(kind + "RemarkId", r.get("id")));
				}
				data.put(new JSONObject().put("remark", pick(r, "id", "content", "userId", "createTime").put("name", u.get("name"))
						.put("img", u.get("img")).put("role", u.get("role")).put(kind + "Id", r.get("resId"))).put("reply", replies));
			}
			return data.length() == 0 ? answer(false, "没有更多评论") : ok.put("data", data);
		}
		case "addRemark":
		case "addReply": {
			if (user == null || find(kind, "id", p.get("id")) == null) {
				return answer(false, "评论失败");
			}
			Map<String, String> row = method.equals("addRemark")
					? add("remark", "kind", kind, "resId", p.get("id"), "userId", userId, "content", p.get("content"))
					: add("reply", "kind", kind, "remarkId", p.get("remarkId"), "userId", userId, "content", p.get("content"));
			return ok.put("data", row.get("id"));
		}
		case "deleteRemark": {
			Map<String, String> r = find("remark", "id", p.get("remarkId"), "userId", userId);
			if (r == null) {
				return answer(false, "删除失败");
			}
			table("remark").remove(r);
			table("reply").removeAll(where("reply", "remarkId", r.get("id")));
			return ok;
		}
		case "deleteReply":
			return table("reply").removeAll(where("reply", "id", p.get("id"), "userId", userId)) ? ok : answer(false, "删除失败");
		case "addlookNumber": {
			Map<String, String> r = find("paper", "id", p.get("id"));
			if (r != null) {
				r.put("lookNumber", String.valueOf(Integer.parseInt(r.get("lookNumber")) + 1));
			}
			return ok;
		}
		case "addCollect":
			if (user == null || !KINDS.contains(p.get("resourcesType")) || find(p.get("resourcesType"), "id", p.get("resourcesId")) == null) {
				return answer(false, "收藏失败");
			}
			if (find("collect", "kind", p.get("resourcesType"), "resId", p.get("resourcesId"), "userId", userId) == null) {
				add("collect", "kind", p.get("resourcesType"), "resId", p.get("resourcesId"), "userId", userId);
			}
			return ok;
		case "deleteCollect":
			return table("collect").removeAll(where("collect", "kind", p.get("resourcesType"), "resId", p.get("resourcesId"), "userId", userId))
					? ok : answer(false, "删除失败");
		case "queryCollect":
		case "queryUserRemark":
		case "queryUpload":
		case "queryUserGood": {
			JSONObject data = new JSONObject();
			for (String k : KINDS) {
				JSONArray list = new JSONArray();
				if (method.equals("queryCollect")) {
					for (Map<String, String> c : where("collect", "kind", k, "userId", userId)) {
						list.put(listItem(k, c.get("resId"), c.get("id"), c.get("createTime")));
					}
				} else if (method.equals("queryUserRemark")) {
					List<String> seen = new ArrayList<String>();
					for (Map<String, String> r : where("remark", "kind", k, "userId", userId)) {
						if (!seen.contains(r.get("resId"))) {
							seen.add(r.get("resId"));
							list.put(listItem(k, r.get("resId"), r.get("resId"), r.get("createTime")));
						}
					}
				} else if (method.equals("queryUpload")) {
					for (Map<String, String> r : where(k, "userId", userId, "upload", "1")) {
						list.put(listItem(k, r.get("id"), r.get("id"), r.get("createTime")));
					}
				} else {
					for (Map<String, String> g : where("good", "kind", k, "userId", userId)) {
						list.put(pick(find(k, "id", g.get("resId")), TITLE.get(k), "createTime", ICON.get(k), "id"));
					}
				}
				if (!(k.equals("book") && (method.equals("queryUpload") || method.equals("queryUserGood")))) {
					data.put(k, list);
				}
			}
			return ok.put("data", data);
		}
		}
		return answer(false, "接口不存在").put("retCode", "1003");
	}
}
