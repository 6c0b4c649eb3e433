/*
 * Stand-in for the state of the golf-coach app's REST server (which can't be had): coaches with
 * their passwords, tokens, profiles, merchants, pictures and classes; the classes' orders, tickets
 * and comments; cities with their sale merchants; the newest app version; uploaded files. Each
 * endpoint's answer is computed here from that state. Seeded from stubs/server/seed.json.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class Store {

    static final ObjectMapper MAPPER = new ObjectMapper();

    private static final String TOKEN_INVALID = "登录已失效，请重新登录";

    private final ObjectNode appVersion;
    private final ArrayNode cities;
    /**
     * One record per coach: mobile, password, token (the last one given), coach (the profile the
     * app reads, with its merchant), pictures, classes (each with orders, tickets and comments).
     */
    private final ArrayNode coaches;
    /**
     * Every token given at login or registration, to its coach record.
     */
    private final Map<String, ObjectNode> tokens = new HashMap<String, ObjectNode>();
    /**
     * The last verify code sent to each mobile (the text message the coach reads).
     */
    private final Map<String, String> sentCodes = new HashMap<String, String>();
    private final File staticDir;
    private final Random random = new Random();
    private int nextId = 10000;

    /**
     * An uploaded file part: its file name and bytes.
     */
    static class Upload {
        final String filename;
        final byte[] data;

        Upload(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }
    }

    Store(File seed) throws IOException {
        ObjectNode root = (ObjectNode) MAPPER.readTree(seed);
        appVersion = (ObjectNode) root.get("app_version");
        cities = (ArrayNode) root.get("cities");
        coaches = (ArrayNode) root.get("coaches");
        staticDir = Files.createTempDirectory("stubserver-static").toFile();
    }

    /* ********** for tests: the live state ********** */

    /**
     * The newest app version (version_code, version_name, url); changes take effect at once.
     */
    public synchronized ObjectNode appVersion() {
        return appVersion;
    }

    /**
     * The coach record with this mobile (mobile, password, token, coach, pictures, classes), or
     * null.
     */
    public synchronized ObjectNode coach(String mobile) {
        for (JsonNode record : coaches) {
            if (record.path("mobile").asText().equals(mobile)) {
                return (ObjectNode) record;
            }
        }
        return null;
    }

    /**
     * The last verify code sent by text message to this mobile, or null.
     */
    public synchronized String sentCode(String mobile) {
        return sentCodes.get(mobile);
    }

    /**
     * The file served as /static/name.
     */
    public File staticFile(String name) {
        return new File(staticDir, name);
    }

    /* ********** users ********** */

    synchronized ObjectNode login(String mobile, String password) {
        ObjectNode record = coach(mobile);
        if (record == null || !record.path("password").asText().equals(password)) {
            return fail("用户名或密码错误");
        }
        return ok(user(record, newToken(record)));
    }

    synchronized ObjectNode createVerifyCode(String mobile) {
        if (mobile == null || mobile.isEmpty()) {
            return fail("请输入手机号");
        }
        ObjectNode data = MAPPER.createObjectNode();
        data.put("verify_code", String.format("%06d", random.nextInt(1000000)));
        sentCodes.put(mobile, data.get("verify_code").asText());
        return ok(data);
    }

    synchronized ObjectNode register(Map<String, String> p, Map<String, Upload> files) throws IOException {
        String mobile = p.get("mobile");
        if (mobile == null || mobile.isEmpty() || p.get("password") == null) {
            return fail("手机号和密码不能为空");
        }
        if (coach(mobile) != null) {
            return fail("该手机号已注册");
        }
        ObjectNode record = coaches.addObject();
        record.put("mobile", mobile);
        record.put("password", p.get("password"));
        ObjectNode coach = record.putObject("coach");
        coach.put("id", newId());
        copy(p, coach, "birthday", "level", "school", "school_age", "score", "sex");
        coach.put("level_pic", save(files.get("level_pic")));
        ObjectNode merchant = coach.putObject("merchant");
        merchant.put("id", newId());
        merchant.put("name", p.get("name"));
        merchant.put("tel", mobile);
        merchant.put("logo", save(files.get("logo")));
        // 新注册的教练待审核
        merchant.put("status", "8");
        merchant.put("invit_code", "");
        record.putArray("pictures");
        record.putArray("classes");
        return ok(user(record, newToken(record)));
    }

    synchronized ObjectNode findPassword(String mobile, String password) {
        ObjectNode record = coach(mobile);
        if (record == null) {
            return fail("该手机号尚未注册");
        }
        record.put("password", password);
        return ok(null);
    }

    synchronized ObjectNode changePassword(String token, String oldPassword, String password) {
        ObjectNode record = tokens.get(token);
        if (record == null) {
            return fail(TOKEN_INVALID);
        }
        if (!record.path("password").asText().equals(oldPassword)) {
            return fail("原密码不正确");
        }
        record.put("password", password);
        return ok(null);
    }

    synchronized ObjectNode setInviteCode(String merchantId, String inviteCode) {
        for (JsonNode record : coaches) {
            ObjectNode merchant = (ObjectNode) record.path("coach").path("merchant");
            if (merchant.path("id").asText().equals(merchantId)) {
                merchant.put("invit_code", inviteCode);
                return ok(user((ObjectNode) record, text(record, "token")));
            }
        }
        return fail("商家不存在");
    }

    synchronized ObjectNode editInfo(Map<String, String> p, Map<String, Upload> files) throws IOException {
        ObjectNode record = tokens.get(p.get("token"));
        if (record == null) {
            return fail(TOKEN_INVALID);
        }
        ObjectNode coach = (ObjectNode) record.get("coach");
        ObjectNode merchant = (ObjectNode) coach.get("merchant");
        if (p.get("mobile") != null) {
            record.put("mobile", p.get("mobile"));
            merchant.put("tel", p.get("mobile"));
        }
        copy(p, merchant, "name");
        copy(p, coach, "sex", "birthday", "school_age", "school", "score");
        if (files.get("logo") != null) {
            merchant.put("logo", save(files.get("logo")));
        }
        return ok(user(record, p.get("token")));
    }

    synchronized ObjectNode pictures(String token) {
        ObjectNode record = tokens.get(token);
        if (record == null) {
            return fail(TOKEN_INVALID);
        }
        return ok(record.get("pictures").deepCopy());
    }

    synchronized ObjectNode addPicture(String token, Upload pic, String desc) throws IOException {
        ObjectNode record = tokens.get(token);
        if (record == null) {
            return fail(TOKEN_INVALID);
        }
        if (pic == null) {
            return fail("请上传图片");
        }
        ObjectNode picture = ((ArrayNode) record.get("pictures")).addObject();
        picture.put("id", newId());
        picture.put("file_name", save(pic));
        picture.put("desc", desc);
        return ok(user(record, token));
    }

    synchronized ObjectNode deletePicture(String token, String pid) {
        ObjectNode record = tokens.get(token);
        if (record == null) {
            return fail(TOKEN_INVALID);
        }
        return removeById((ArrayNode) record.get("pictures"), pid) ? ok(null) : fail("图片不存在");
    }

    /** Removes the entry with that id; false when there is none. */
    private static boolean removeById(ArrayNode list, String id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).path("id").asText().equals(id)) {
                list.remove(i);
                return true;
            }
        }
        return false;
    }

    /* ********** classes ********** */

    synchronized ObjectNode classList(String token) {
        ObjectNode record = tokens.get(token);
        if (record == null) {
            return fail(TOKEN_INVALID);
        }
        ArrayNode list = MAPPER.createArrayNode();
        for (JsonNode item : record.get("classes")) {
            list.add(userClass(item));
        }
        return ok(list);
    }

    synchronized ObjectNode createClass(Map<String, String> p, Map<String, Upload> files) throws IOException {
        ObjectNode record = tokens.get(p.get("token"));
        if (record == null) {
            return fail(TOKEN_INVALID);
        }
        if (files.get("pic") == null) {
            return fail("请上传图片");
        }
        ObjectNode item = MAPPER.createObjectNode();
        item.put("id", newId());
        String error = fillClass(item, p);
        if (error != null) {
            return fail(error);
        }
        item.putArray("images").addObject().put("file_name", save(files.get("pic")));
        item.putArray("orders");
        item.putArray("comments");
        ((ArrayNode) record.get("classes")).add(item);
        return ok(MAPPER.createArrayNode().add(userClass(item)));
    }

    synchronized ObjectNode editClass(Map<String, String> p, Map<String, Upload> files) throws IOException {
        ObjectNode record = tokens.get(p.get("token"));
        if (record == null) {
            return fail(TOKEN_INVALID);
        }
        ObjectNode item = ownClass(record, p.get("iid"));
        if (item == null) {
            return fail("课程不存在");
        }
        if (sold(item) > 0) {
            return fail("您的课程已经有人购买，课程无法被修改！");
        }
        String error = fillClass(item, p);
        if (error != null) {
            return fail(error);
        }
        if (files.get("pic") != null) {
            item.putArray("images").addObject().put("file_name", save(files.get("pic")));
        }
        return ok(MAPPER.createArrayNode().add(userClass(item)));
    }

    synchronized ObjectNode deleteClass(String token, String iid) {
        ObjectNode record = tokens.get(token);
        if (record == null) {
            return fail(TOKEN_INVALID);
        }
        return removeById((ArrayNode) record.get("classes"), iid) ? ok(null) : fail("课程不存在");
    }

    synchronized ObjectNode comments(String itemId) {
        for (JsonNode record : coaches) {
            ObjectNode item = ownClass((ObjectNode) record, itemId);
            if (item != null) {
                return ok(item.get("comments").deepCopy());
            }
        }
        return fail("课程不存在");
    }

    synchronized ObjectNode saleMerchants() {
        return ok(cities.deepCopy());
    }

    synchronized ObjectNode findSaleMerchants(String name) {
        ArrayNode list = MAPPER.createArrayNode();
        for (JsonNode city : cities) {
            for (JsonNode merchant : city.path("merchants")) {
                if (name == null || merchant.path("name").asText().contains(name)) {
                    list.add(merchant.deepCopy());
                }
            }
        }
        return ok(list);
    }

    /* ********** tickets ********** */

    synchronized ObjectNode buyers(String token, String itemId) {
        ObjectNode record = tokens.get(token);
        if (record == null) {
            return fail(TOKEN_INVALID);
        }
        ObjectNode item = ownClass(record, itemId);
        if (item == null) {
            return fail("课程不存在");
        }
        return ok(buyerRows(item));
    }

    synchronized ObjectNode orderByTicket(String token, String verifyCode) {
        ObjectNode record = tokens.get(token);
        if (record == null) {
            return fail(TOKEN_INVALID);
        }
        for (JsonNode item : record.get("classes")) {
            for (JsonNode order : item.path("orders")) {
                if (ticket(order, verifyCode) != null) {
                    ObjectNode data = MAPPER.createObjectNode();
                    data.put("order_no", text(order, "order_no"));
                    data.put("buyer_name", text(order, "buyer_name"));
                    ArrayNode tickets = data.putArray("tickets");
                    for (JsonNode ticket : order.path("tickets")) {
                        ObjectNode t = tickets.addObject();
                        t.put("order_no", text(order, "order_no"));
                        t.put("verify_code", text(ticket, "verify_code"));
                        t.put("status", ticket.path("status").asInt());
                    }
                    return ok(data);
                }
            }
        }
        return fail("未找到该电子凭证对应的订单");
    }

    synchronized ObjectNode verifyTicket(String token, String verifyCode, String orderNo) {
        ObjectNode record = tokens.get(token);
        if (record == null) {
            return fail(TOKEN_INVALID);
        }
        for (JsonNode item : record.get("classes")) {
            for (JsonNode order : item.path("orders")) {
                if (!order.path("order_no").asText().equals(orderNo)) {
                    continue;
                }
                ObjectNode ticket = ticket(order, verifyCode);
                if (ticket == null) {
                    break;
                }
                if (ticket.path("status").asInt() == 1) {
                    return fail("该电子凭证已使用，不能重复验证");
                }
                ticket.put("status", 1);
                return ok(buyerRows(item));
            }
        }
        return fail("电子凭证不存在");
    }

    synchronized ObjectNode newestVersion() {
        return ok(appVersion.deepCopy());
    }

    /* ********** helpers ********** */

    private static ObjectNode ok(JsonNode data) {
        return answer(true, "", data);
    }

    private static ObjectNode fail(String message) {
        return answer(false, message, null);
    }

    private static ObjectNode answer(boolean result, String message, JsonNode data) {
        ObjectNode answer = MAPPER.createObjectNode();
        answer.put("result", result);
        answer.put("message", message);
        answer.set("data", data);
        return answer;
    }

    private static String text(JsonNode node, String field) {
        JsonNode value = node.get(field);
        return value == null || value.isNull() ? null : value.asText();
    }

    private static void copy(Map<String, String> p, ObjectNode target, String... keys) {
        for (String key : keys) {
            if (p.get(key) != null) {
                target.put(key, p.get(key));
            }
        }
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    private String newToken(ObjectNode record) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, record);
        record.put("token", token);
        return token;
    }

    /**
     * What the app reads as a User: the token and the coach with its merchant.
     */
    private static ObjectNode user(ObjectNode record, String token) {
        ObjectNode user = MAPPER.createObjectNode();
        user.put("token", token);
        user.set("coach", record.get("coach").deepCopy());
        return user;
    }

    /**
     * Stores an uploaded file under a new name in the static folder, or gives null for none.
     */
    private String save(Upload upload) throws IOException {
        if (upload == null) {
            return null;
        }
        int dot = upload.filename.lastIndexOf('.');
        String name = "up" + newId() + (dot >= 0 ? upload.filename.substring(dot) : "");
        OutputStream out = new FileOutputStream(staticFile(name));
        try {
            out.write(upload.data);
        } finally {
            out.close();
        }
        return name;
    }

    private static ObjectNode ownClass(ObjectNode record, String itemId) {
        for (JsonNode item : record.path("classes")) {
            if (item.path("id").asText().equals(itemId)) {
                return (ObjectNode) item;
            }
        }
        return null;
    }

    private static ObjectNode ticket(JsonNode order, String verifyCode) {
        for (JsonNode ticket : order.path("tickets")) {
            if (ticket.path("verify_code").asText().equals(verifyCode)) {
                return (ObjectNode) ticket;
            }
        }
        return null;
    }

    /**
     * Tickets sold: every ticket of every order of the class.
     */
    private static int sold(JsonNode item) {
        int count = 0;
        for (JsonNode order : item.path("orders")) {
            count += order.path("tickets").size();
        }
        return count;
    }

    /**
     * One row per ticket: the buyer and 0 (not signed in) or 1 (signed in).
     */
    private static ArrayNode buyerRows(JsonNode item) {
        ArrayNode rows = MAPPER.createArrayNode();
        for (JsonNode order : item.path("orders")) {
            for (JsonNode ticket : order.path("tickets")) {
                ObjectNode row = rows.addObject();
                row.put("buyer_name", text(order, "buyer_name"));
                row.put("status", ticket.path("status").asInt());
            }
        }
        return rows;
    }

    private ObjectNode saleMerchant(String id) {
        for (JsonNode city : cities) {
            for (JsonNode merchant : city.path("merchants")) {
                if (merchant.path("id").asText().equals(id)) {
                    return (ObjectNode) merchant;
                }
            }
        }
        return null;
    }

    /**
     * Takes the class fields the request sends (start_date + start_time make the start) and
     * checks them; on an error the class stays as it was and the message is returned.
     */
    private String fillClass(ObjectNode item, Map<String, String> p) {
        ObjectNode changed = item.deepCopy();
        copy(p, changed, "name", "sale_merchant", "price", "tips", "stock", "limit_count", "desc");
        if (p.get("start_date") != null && p.get("start_time") != null) {
            changed.put("start_date", p.get("start_date") + " " + p.get("start_time"));
        }
        if (saleMerchant(text(changed, "sale_merchant")) == null) {
            return "请选择开课地点";
        }
        if (parseDate(text(changed, "start_date")) == null) {
            return "开课时间格式不正确";
        }
        if (text(changed, "stock") == null || !text(changed, "stock").matches("\\d+")) {
            return "人数上限必须是数字";
        }
        item.setAll(changed);
        return null;
    }

    /**
     * The class as the app reads a UserClass: remain is stock minus the tickets sold, start_date
     * is "yyyy-MM-dd HH:mm" and the weekday number (0 for Sunday), course is the sale merchant.
     */
    private ObjectNode userClass(JsonNode item) {
        ObjectNode c = MAPPER.createObjectNode();
        for (String key : new String[]{"id", "name", "price", "tips", "stock", "limit_count", "desc"}) {
            c.put(key, text(item, key));
        }
        c.put("remain", String.valueOf(Integer.parseInt(text(item, "stock")) - sold(item)));
        String start = text(item, "start_date");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parseDate(start));
        c.put("start_date", start + " " + (calendar.get(Calendar.DAY_OF_WEEK) - 1));
        ObjectNode merchant = saleMerchant(text(item, "sale_merchant"));
        ObjectNode course = c.putObject("course");
        course.put("id", text(merchant, "id"));
        course.put("name", text(merchant, "name"));
        course.put("address", text(merchant, "address"));
        c.set("images", item.get("images").deepCopy());
        return c;
    }

    private static Date parseDate(String text) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(text, position);
        return position.getIndex() == text.length() ? date : null;
    }
}
