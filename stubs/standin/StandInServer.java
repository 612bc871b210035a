// Stand-in for the app's backend (*.do endpoints): state in memory, seeded from /standin/data.json.
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StandInServer {

    static class Data {
        List<User> users;
        List<Box> boxes;
    }

    static class User {
        String account, password, nickname = "", sex = "", age = "", area = "", marks = "", portrait = "";
        boolean disabled;
    }

    static class Member {
        String account, ispromise = "1", usermarks = "", bmark = "", isdefault = "0";
        int ismanager;
    }

    /** A branch (circuit); its daily use in kWh on day d is use[(days since box.from + shift) % use.length]. */
    static class Branch {
        String deviceID, deviceName, customName = "", marks = "", voltage = "220", current = "0", power = "0";
        int branch_switch, alarmType, shift;
        int[] use;
    }

    static class ModeChild {
        String deviceID, status = "0", starttime = "00:00", endtime = "00:00";
    }

    static class Mode {
        String mid, modelName, status = "0";
        List<ModeChild> childModel = new ArrayList<>();
    }

    static class Setting {
        int currency_switch, alarm_switch, electricity_alarm;
        double electricity_price;
    }

    static class Alarm {
        String id, content, line, time, status = "0";
        int alarmType;
    }

    /** A box; unregistered when it has no members. Its readings run from its start date to today (null: no readings). */
    static class Box {
        String deviceID, deviceName, customName = "", productKey, from;
        boolean online = true;
        List<Member> members = new ArrayList<>();
        List<Branch> branches = new ArrayList<>();
        List<Mode> modes = new ArrayList<>();
        List<Alarm> alarms = new ArrayList<>();
        Setting setting = new Setting();
    }

    private static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private final Gson gson = new Gson();
    private final HttpServer http;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Box> boxes;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> safeCheckAt = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final List<String> uris = new ArrayList<>();
    private final Random random = new Random();
    private int seq;

    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server on http://127.0.0.1:" + s.port() + "/");
    }

    private StandInServer(int port) throws IOException {
        Data d;
        try (Reader in = new InputStreamReader(StandInServer.class.getResourceAsStream("/standin/data.json"), UTF_8)) {
            d = gson.fromJson(in, Data.class);
        }
        for (User u : d.users) {
            users.put(u.account, u);
        }
        boxes = d.boxes;
        for (Box b : boxes) {
            for (Mode m : b.modes) {
                seq = Math.max(seq, Integer.parseInt(m.mid));
            }
            for (Alarm a : b.alarms) {
                seq = Math.max(seq, Integer.parseInt(a.id));
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The latest SMS code sent to the account, or null. */
    public synchronized String lastCode(String account) {
        return codes.get(account);
    }

    /** The request URIs (path and query) received so far. */
    public synchronized List<String> uris() {
        return new ArrayList<>(uris);
    }

    /** The feedback received so far (account, content, time). */
    public synchronized List<Map<String, Object>> feedback() {
        return new ArrayList<>(feedback);
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        synchronized (this) {
            uris.add(ex.getRequestURI().toString());
        }
        String type = "application/json;charset=UTF-8";
        byte[] out;
        int status = 200;
        if (path.startsWith("portrait/")) {
            synchronized (this) {
                out = files.get(path);
            }
            type = "image/jpeg";
            if (out == null) {
                status = 404;
                out = new byte[0];
            }
        } else {
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            Object res;
            try {
                if (path.equals("user/portrait.do") && "POST".equals(ex.getRequestMethod())) {
                    res = portrait(ex, q);
                } else {
                    // other POSTs carry their fields as a form body
                    q.putAll(query(new String(ex.getRequestBody().readAllBytes(), UTF_8)));
                    synchronized (this) {
                        res = route(path, q);
                    }
                }
            } catch (RuntimeException e) {
                System.err.println("[standin] " + path + " " + q + ": " + e);
                res = r("3");
            }
            out = gson.toJson(res).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            ex.getResponseBody().write(out);
        }
        ex.close();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                q.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
            } else if (!kv.isEmpty()) {
                q.put(URLDecoder.decode(kv, UTF_8), "");
            }
        }
        return q;
    }

    private Object route(String p, Map<String, String> q) {
        String acc = q.get("account");
        String id = q.get("deviceID");
        switch (p) {
            case "user/login.do": return login(acc, q.get("password"));
            case "user/register.do": return register(acc, q.get("password"), q.get("identifyCode"));
            case "user/editpwd.do": return editpwd(acc, q.get("password"), q.get("identifyCode"));
            case "user/editpwd2.do": return editpwd2(acc, q.get("oldpassword"), q.get("password"));
            case "user/detail.do": return detail(acc);
            case "user/edit.do": return editUser(q);
            case "user/editLoginAccount.do": return editLoginAccount(acc, q.get("newAccount"), q.get("identifyCode"));
            case "user/portrait.do": return r("3");
            case "common/identifyCode.do": return sendCode(acc, false);
            case "common/identifyCode2.do": return sendCode(acc, true);
            case "common/checkIdentifyCode.do": return r(codeOk(acc, q.get("identifyCode")) ? "0" : "2");
            case "common/safeCheck.do": return safeCheck(acc);
            case "common/msggate2.do":
                System.out.println("[standin] message to " + acc + ": " + q.get("message"));
                return r("0");
            case "feedBack/add.do": return addFeedback(acc, q.get("content"));
            case "deviceManage/myDevice.do": return myDevice(acc);
            case "deviceManage/setDefaultDevice.do": return setDefault(acc, id);
            case "deviceManage/editDevice.do": return editDevice(acc, id, q.get("deviceName"));
            case "deviceManage/removeDevice.do":
            case "deviceManage/removeDeviceUser.do": return r(removeMember(box(id), acc));
            case "deviceManage/addDevice.do": return addDevice(acc, id, q.get("deviceName"), q.get("productKey"));
            case "device/isUsedDevice.do": return isUsed(id);
            case "deviceManage/getAlarm.do": return alarms(acc);
            case "deviceManage/updateAlarmStatus.do": return alarmStatus(q.get("alarmID"), q.get("status"));
            case "deviceManage/getUserDeviceUsers.do": return deviceUsers(acc);
            case "deviceManage/queryDeviceUser.do": return queryDeviceUser(id);
            case "deviceManage/addDeviceUser.do": return addDeviceUser(acc, id);
            case "deviceManage/memberMarks.do": return memberMarks(q.get("accountA"), q.get("accountB"), q.get("Bmark"));
            case "deviceManage/userMarks.do": return userMarks(acc, id, q.get("usermarks"));
            case "deviceManage/lockUser.do": return lockUser(acc, id, q.get("status"));
            case "deviceManage/authorizeUser.do": return authorize(acc, id, q.get("oldmanager"));
            case "device/getBranchList.do": return branchList(id);
            case "device/powerSwitch.do": return powerSwitch(id, q.get("childID"), q.get("status"));
            case "device/editBranch.do": return editBranch(q.get("pid"), id, q.get("nickName"), q.get("marks"));
            case "device/getPowerSet.do": return getPowerSet(id);
            case "device/editPowerSet.do": return editPowerSet(id, q);
            case "model/getDeviceModel.do": return deviceModels(id);
            case "model/setModel.do": return setModel(q.get("modelID"), q.get("status"));
            case "model/queryModel.do": return queryModel(q.get("modelID"));
            case "model/addModel.do": return addModel(q);
            case "model/editModel.do": return editModel(q);
            case "model/delModel.do": return delModel(q.get("modelID"));
            case "power/getMonthElectricity.do": return monthUse(id, q.get("queryDate"));
            case "power/getDateElectricity.do": return dateUse(id, q.get("queryDate"));
            case "power/getYearElectricity.do": return yearUse(id, q.get("queryDate"));
            case "power/getHistoryYearElectricity.do": return historyUse(id);
            default: return r("-1");
        }
    }

    /** A JSON object: result first, then key/value pairs. */
    private static Map<String, Object> r(String result, Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", result);
        m.putAll(obj(kv));
        return m;
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    // ---- users and SMS codes ----

    private Object login(String acc, String pwd) {
        User u = users.get(acc);
        if (u == null) return r("err00003");
        if (u.disabled) return r("err00005");
        if (pwd == null || !pwd.equalsIgnoreCase(u.password)) return r("err00004");
        List<Object> devices = new ArrayList<>();
        for (Box b : boxesOf(acc)) {
            devices.add(obj("deviceID", b.deviceID, "account", acc, "customName", b.customName,
                    "deviceName", b.deviceName, "ismanager", member(b, acc).ismanager));
        }
        return r("0", "user", obj("account", u.account, "nickname", u.nickname), "device", devices);
    }

    private Object register(String acc, String pwd, String code) {
        if (empty(acc) || empty(pwd)) return r("3");
        if (users.containsKey(acc)) return r("-9");
        if (!codeOk(acc, code)) return r("2");
        User u = new User();
        u.account = acc;
        u.password = pwd.toLowerCase();
        users.put(acc, u);
        return r("0");
    }

    private Object editpwd(String acc, String pwd, String code) {
        User u = users.get(acc);
        if (u == null) return r("-9");
        if (empty(pwd)) return r("3");
        if (!codeOk(acc, code)) return r("2");
        u.password = pwd.toLowerCase();
        return r("0");
    }

    private Object editpwd2(String acc, String old, String pwd) {
        User u = users.get(acc);
        if (u == null) return r("-9");
        if (empty(pwd)) return r("3");
        if (old == null || !old.equalsIgnoreCase(u.password)) return r("2");
        u.password = pwd.toLowerCase();
        return r("0");
    }

    private Object detail(String acc) {
        User u = users.get(acc);
        if (u == null) return r("0", "user", new ArrayList<>());
        return r("0", "user", Arrays.asList(obj("account", u.account, "nickname", u.nickname, "sex", u.sex,
                "age", u.age, "area", u.area, "marks", u.marks, "portrait", u.portrait)));
    }

    private Object editUser(Map<String, String> q) {
        User u = users.get(q.get("account"));
        if (u == null) return r("-9");
        u.nickname = q.getOrDefault("nickname", u.nickname);
        u.sex = q.getOrDefault("sex", u.sex);
        u.age = q.getOrDefault("age", u.age);
        u.area = q.getOrDefault("area", u.area);
        u.marks = q.getOrDefault("marks", u.marks);
        return r("0");
    }

    private Object editLoginAccount(String acc, String newAccount, String code) {
        User u = users.get(acc);
        if (u == null) return r("-9");
        if (empty(newAccount)) return r("3");
        if (users.containsKey(newAccount)) return r("-9");
        if (!codeOk(newAccount, code)) return r("2");
        users.remove(acc);
        u.account = newAccount;
        users.put(newAccount, u);
        for (Box b : boxes) {
            for (Member m : b.members) {
                if (m.account.equals(acc)) {
                    m.account = newAccount;
                }
            }
        }
        return r("0");
    }

    private Object portrait(HttpExchange ex, Map<String, String> q) throws IOException {
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        String body = new String(ex.getRequestBody().readAllBytes(), ISO_8859_1);
        int bi = ct == null ? -1 : ct.indexOf("boundary=");
        if (bi < 0) return r("3");
        String boundary = "--" + ct.substring(bi + 9).split(";")[0].replace("\"", "").trim();
        byte[] file = null;
        for (String part : body.split(Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            Matcher m = PART_NAME.matcher(headersEnd < 0 ? "" : part.substring(0, headersEnd));
            if (!m.find()) continue;
            String val = part.substring(headersEnd + 4);
            if (val.endsWith("\r\n")) {
                val = val.substring(0, val.length() - 2);
            }
            if (part.substring(0, headersEnd).contains("filename=")) {
                if (m.group(1).equals("headIcon")) {
                    file = val.getBytes(ISO_8859_1);
                }
            } else {
                q.put(m.group(1), new String(val.getBytes(ISO_8859_1), UTF_8));
            }
        }
        synchronized (this) {
            User u = users.get(q.get("account"));
            if (u == null) return r("-9");
            if (file == null) return r("3");
            u.portrait = "portrait/" + u.account + "-" + (++seq) + ".jpg";
            files.put(u.portrait, file);
            return r("0");
        }
    }

    private Object sendCode(String acc, boolean mustBeNew) {
        if (empty(acc)) return r("3");
        if (mustBeNew && users.containsKey(acc)) return r("-9");
        String c = String.format("%06d", random.nextInt(1000000));
        codes.put(acc, c);
        System.out.println("[standin] SMS code for " + acc + ": " + c);
        return r("0");
    }

    private Object safeCheck(String acc) {
        if (empty(acc)) return r("3");
        if (!users.containsKey(acc)) return r("-9");
        Long at = safeCheckAt.get(acc);
        long now = System.currentTimeMillis();
        if (at != null && now - at < 60_000) return r("15");
        safeCheckAt.put(acc, now);
        return sendCode(acc, false);
    }

    private boolean codeOk(String acc, String code) {
        return code != null && acc != null && code.equals(codes.get(acc));
    }

    private Object addFeedback(String acc, String content) {
        if (empty(content)) return r("3");
        feedback.add(obj("account", acc, "content", content, "time", System.currentTimeMillis()));
        System.out.println("[standin] feedback from " + acc + ": " + content);
        return r("0");
    }

    // ---- boxes and members ----

    private Box box(String id) {
        for (Box b : boxes) {
            if (b.deviceID.equals(id)) return b;
        }
        return null;
    }

    /** A box by its ID or by its label code (the ID plus a 2-character suffix). */
    private Box resolve(String code) {
        Box b = box(code);
        return b != null || code == null || code.length() < 3 ? b : box(code.substring(0, code.length() - 2));
    }

    private static Member member(Box b, String acc) {
        if (b != null) {
            for (Member m : b.members) {
                if (m.account.equals(acc)) return m;
            }
        }
        return null;
    }

    /** The account's boxes, its default box first. */
    private List<Box> boxesOf(String acc) {
        List<Box> list = new ArrayList<>();
        for (Box b : boxes) {
            Member m = member(b, acc);
            if (m != null) {
                list.add("1".equals(m.isdefault) ? 0 : list.size(), b);
            }
        }
        return list;
    }

    private Object myDevice(String acc) {
        List<Object> list = new ArrayList<>();
        for (Box b : boxesOf(acc)) {
            Member m = member(b, acc);
            list.add(obj("deviceID", b.deviceID, "customName", b.customName, "deviceName", b.deviceName,
                    "isdefault", m.isdefault, "ismanager", "" + m.ismanager, "account", acc));
        }
        return r(users.containsKey(acc) ? "0" : "-9", "device", list);
    }

    private Object setDefault(String acc, String id) {
        Member me = member(box(id), acc);
        if (me == null) return r("2");
        for (Box b : boxesOf(acc)) {
            member(b, acc).isdefault = "0";
        }
        me.isdefault = "1";
        return r("0");
    }

    private Object editDevice(String acc, String id, String name) {
        Box b = box(id);
        if (member(b, acc) == null) return r("2");
        if (empty(name)) return r("3");
        b.customName = name;
        return r("0");
    }

    /** Removes the account from the box; a remaining member takes over a manager's place. */
    private String removeMember(Box b, String acc) {
        Member m = member(b, acc);
        if (m == null) return "2";
        b.members.remove(m);
        if (m.ismanager == 1 && !b.members.isEmpty()) {
            b.members.get(0).ismanager = 1;
        }
        return "0";
    }

    private Object isUsed(String code) {
        Box b = resolve(code);
        return r(b == null ? "2" : b.members.isEmpty() ? "0" : "1");
    }

    private Object addDevice(String acc, String code, String name, String key) {
        Box b = resolve(code);
        if (!users.containsKey(acc) || b == null || !b.members.isEmpty() || (key != null && !key.equals(b.productKey))) return r("2");
        for (Box o : boxesOf(acc)) {
            member(o, acc).isdefault = "0";
        }
        Member m = new Member();
        m.account = acc;
        m.ismanager = 1;
        m.isdefault = "1";
        b.members.add(m);
        if (!empty(name)) {
            b.customName = name;
        }
        return r("0");
    }

    private Object alarms(String acc) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Box b : boxesOf(acc)) {
            for (Alarm a : b.alarms) {
                list.add(obj("id", a.id, "alarmType", a.alarmType, "content", a.content, "line", a.line,
                        "time", a.time, "status", a.status, "deviceID", b.deviceID, "customName", b.customName));
            }
        }
        list.sort((x, y) -> ((String) y.get("time")).compareTo((String) x.get("time")));
        return r("0", "alarm", list);
    }

    private Object alarmStatus(String alarmID, String status) {
        if (empty(status)) return r("3");
        for (Box b : boxes) {
            for (Alarm a : b.alarms) {
                if (a.id.equals(alarmID)) {
                    a.status = status;
                    return r("0");
                }
            }
        }
        return r("2");
    }

    private List<Object> userRows(Box b) {
        List<Object> list = new ArrayList<>();
        for (Member m : b.members) {
            User u = users.get(m.account);
            list.add(obj("account", m.account, "usermarks", m.usermarks, "bmark", m.usermarks, "ismanager", m.ismanager,
                    "ispromise", m.ispromise, "status", "0", "portrait", u == null ? "" : u.portrait));
        }
        return list;
    }

    private Object deviceUsers(String acc) {
        List<Object> list = new ArrayList<>();
        for (Box b : boxesOf(acc)) {
            Member me = member(b, acc);
            list.add(obj("deviceID", b.deviceID, "customName", b.customName, "bmark", me.bmark,
                    "ismanager", me.ismanager, "users", userRows(b)));
        }
        return r(users.containsKey(acc) ? "0" : "-9", "devices", list);
    }

    private Object queryDeviceUser(String id) {
        Box b = box(id);
        return b == null ? r("2", "users", new ArrayList<>()) : r("0", "users", userRows(b));
    }

    private Object addDeviceUser(String acc, String id) {
        Box b = box(id);
        if (!users.containsKey(acc) || b == null) return r("2");
        if (member(b, acc) != null) return r("4");
        Member m = new Member();
        m.account = acc;
        b.members.add(m);
        return r("0");
    }

    /** accountA's remark for accountB, stored in every box the two share. */
    private Object memberMarks(String a, String bAcc, String mark) {
        String res = "2";
        for (Box b : boxes) {
            Member m = member(b, bAcc);
            if (m != null && member(b, a) != null) {
                m.usermarks = mark == null ? "" : mark;
                res = "0";
            }
        }
        return r(res);
    }

    private Object userMarks(String acc, String id, String mark) {
        Member m = member(box(id), acc);
        if (m == null) return r("2");
        m.usermarks = mark == null ? "" : mark;
        return r("0");
    }

    private Object lockUser(String acc, String id, String status) {
        Member m = member(box(id), acc);
        if (m == null) return r("2");
        if (!"0".equals(status) && !"1".equals(status)) return r("3");
        m.ispromise = "1".equals(status) ? "0" : "1";
        return r("0");
    }

    private Object authorize(String acc, String id, String old) {
        Box b = box(id);
        Member m = member(b, acc);
        if (m == null) return r("2");
        Member o = member(b, old);
        if (o != null) {
            o.ismanager = 0;
        }
        m.ismanager = 1;
        return r("0");
    }

    // ---- branches, power settings and scene modes ----

    private Box boxOfBranch(String branchID) {
        for (Box b : boxes) {
            for (Branch br : b.branches) {
                if (br.deviceID.equals(branchID)) return b;
            }
        }
        return null;
    }

    private static Branch branch(Box b, String branchID) {
        for (Branch br : b.branches) {
            if (br.deviceID.equals(branchID)) return br;
        }
        return null;
    }

    private static String name(Branch br) {
        return empty(br.customName) ? br.deviceName : br.customName;
    }

    private Object branchList(String id) {
        Box b = box(id);
        if (b == null) return r("2", "child", new ArrayList<>());
        List<Object> list = new ArrayList<>();
        for (Branch br : b.branches) {
            Mode on = null;
            ModeChild c = null;
            for (Mode m : b.modes) {
                for (ModeChild mc : m.childModel) {
                    if (on == null && "1".equals(m.status) && "1".equals(mc.status) && br.deviceID.equals(mc.deviceID)) {
                        on = m;
                        c = mc;
                    }
                }
            }
            boolean off = br.branch_switch == 0;
            list.add(obj("deviceID", br.deviceID, "deviceName", br.deviceName, "customName", br.customName,
                    "marks", br.marks, "power", off ? "0" : br.power, "voltage", br.voltage,
                    "current", off ? "0" : br.current, "branch_switch", br.branch_switch, "alarmType", br.alarmType,
                    "modelName", on == null ? "" : on.modelName, "startTime", c == null ? null : c.starttime,
                    "endTime", c == null ? null : c.endtime));
        }
        return r(b.online ? "0" : "1", "child", list);
    }

    private Object powerSwitch(String id, String childID, String status) {
        Box b = box(id);
        if (b == null) return r("2");
        if (!"0".equals(status) && !"1".equals(status)) return r("3");
        if (!b.online) return r("1");
        Branch one = empty(childID) ? null : branch(b, childID);
        if (!empty(childID) && one == null) return r("2");
        for (Branch br : b.branches) {
            if (one == null || br == one) {
                br.branch_switch = Integer.parseInt(status);
            }
        }
        // A branch switched on its own turns off the modes that hold it, as the app warns before it.
        for (Mode m : b.modes) {
            for (ModeChild mc : m.childModel) {
                if (one != null && "1".equals(mc.status) && one.deviceID.equals(mc.deviceID)) {
                    m.status = "0";
                }
            }
        }
        return r("0");
    }

    private Object editBranch(String pid, String id, String nickName, String marks) {
        Box b = box(pid) != null && branch(box(pid), id) != null ? box(pid) : boxOfBranch(id);
        if (b == null) return r("2");
        Branch br = branch(b, id);
        br.customName = nickName == null ? br.customName : nickName;
        br.marks = marks == null ? br.marks : marks;
        return r("0");
    }

    private Object getPowerSet(String id) {
        Box b = box(id);
        if (b == null) return r("2", "settiing", new ArrayList<>());
        Setting s = b.setting;
        return r("0", "settiing", Arrays.asList(obj("currency_switch", s.currency_switch,
                "electricity_price", s.electricity_price, "alarm_switch", s.alarm_switch,
                "electricity_alarm", s.electricity_alarm)));
    }

    private Object editPowerSet(String id, Map<String, String> q) {
        Box b = box(id);
        if (b == null) return r("2");
        Setting s = new Setting();
        s.currency_switch = Integer.parseInt(q.getOrDefault("currency_switch", "" + b.setting.currency_switch));
        s.electricity_price = Double.parseDouble(q.getOrDefault("electricity_price", "" + b.setting.electricity_price));
        s.alarm_switch = Integer.parseInt(q.getOrDefault("alarm_switch", "" + b.setting.alarm_switch));
        s.electricity_alarm = (int) Double.parseDouble(q.getOrDefault("electricity_alarm", "" + b.setting.electricity_alarm));
        b.setting = s;
        return r("0");
    }

    private Object deviceModels(String id) {
        Box b = box(id);
        List<Object> list = new ArrayList<>();
        if (b == null) return r("2", "model", list);
        for (Mode m : b.modes) {
            list.add(obj("mid", m.mid, "modelName", m.modelName, "status", m.status));
        }
        return r(b.online ? "0" : "1", "model", list);
    }

    private Box boxOfMode(String mid) {
        for (Box b : boxes) {
            for (Mode m : b.modes) {
                if (m.mid.equals(mid)) return b;
            }
        }
        return null;
    }

    private Mode mode(String mid) {
        Box b = boxOfMode(mid);
        if (b != null) {
            for (Mode m : b.modes) {
                if (m.mid.equals(mid)) return m;
            }
        }
        return null;
    }

    private Object setModel(String mid, String status) {
        Mode m = mode(mid);
        if (m == null) return r("2");
        if (!"0".equals(status) && !"1".equals(status)) return r("3");
        m.status = status;
        return r("0");
    }

    /** The mode's entry for every branch of its box; branches not in the mode show status "0". */
    private Object queryModel(String mid) {
        Mode m = mode(mid);
        List<Object> list = new ArrayList<>();
        if (m == null) return r("2", "modelName", "", "childModel", list);
        for (Branch br : boxOfMode(mid).branches) {
            ModeChild c = new ModeChild();
            for (ModeChild mc : m.childModel) {
                c = br.deviceID.equals(mc.deviceID) ? mc : c;
            }
            list.add(obj("deviceID", br.deviceID, "deviceName", br.deviceName,
                    "customName", empty(br.customName) ? "null" : br.customName, "status", c.status,
                    "starttime", c.starttime, "endtime", c.endtime));
        }
        return r("0", "modelName", m.modelName, "childModel", list);
    }

    private static String at(String[] a, int i, String def) {
        return i < a.length && !a[i].isEmpty() && !a[i].equals("null") ? a[i] : def;
    }

    /** Stores the ';'-joined mode fields of the query into m; null when name or branch IDs are missing. */
    private static Mode fill(Mode m, Map<String, String> q) {
        String name = q.get("modelName");
        String ids = q.get("deviceIDs");
        if (empty(name) || empty(ids)) return null;
        String[] id = ids.split(";", -1);
        String[] st = q.getOrDefault("statuss", "").split(";", -1);
        String[] s = q.getOrDefault("starttimes", "").split(";", -1);
        String[] e = q.getOrDefault("endtimes", "").split(";", -1);
        List<ModeChild> list = new ArrayList<>();
        for (int i = 0; i < id.length; i++) {
            ModeChild c = new ModeChild();
            c.deviceID = id[i];
            c.status = at(st, i, "0");
            c.starttime = at(s, i, "00:00");
            c.endtime = at(e, i, "00:00");
            list.add(c);
        }
        m.modelName = name;
        m.childModel = list;
        return m;
    }

    private Object addModel(Map<String, String> q) {
        Mode m = fill(new Mode(), q);
        if (m == null) return r("3");
        Box b = box(q.get("pid"));
        b = b != null ? b : boxOfBranch(m.childModel.get(0).deviceID);
        if (b == null) return r("2");
        m.mid = "" + (++seq);
        b.modes.add(m);
        return r("0");
    }

    private Object editModel(Map<String, String> q) {
        Mode m = mode(q.get("modelID"));
        if (m == null) return r("2");
        return r(fill(m, q) == null ? "3" : "0");
    }

    private Object delModel(String mid) {
        Box b = boxOfMode(mid);
        if (b == null) return r("2");
        b.modes.remove(mode(mid));
        return r("0");
    }

    // ---- readings ----

    private static boolean hasDay(Box b, LocalDate d) {
        return b.from != null && !d.isBefore(LocalDate.parse(b.from)) && !d.isAfter(LocalDate.now());
    }

    private static int use(Box b, Branch br, LocalDate d) {
        if (!hasDay(b, d) || br.use == null || br.use.length == 0) return 0;
        long i = ChronoUnit.DAYS.between(LocalDate.parse(b.from), d) + br.shift;
        return br.use[(int) (i % br.use.length)];
    }

    private static int use(Box b, LocalDate d) {
        int sum = 0;
        for (Branch br : b.branches) {
            sum += use(b, br, d);
        }
        return sum;
    }

    private static int use(Box b, YearMonth m) {
        int sum = 0;
        for (int d = 1; d <= m.lengthOfMonth(); d++) {
            sum += use(b, m.atDay(d));
        }
        return sum;
    }

    private static boolean hasMonth(Box b, YearMonth m) {
        return hasDay(b, m.atDay(1)) || hasDay(b, m.atEndOfMonth());
    }

    private static int[] ints(String s) {
        String[] p = s.trim().split("-");
        int[] a = new int[p.length];
        for (int i = 0; i < p.length; i++) {
            a[i] = Integer.parseInt(p[i].trim());
        }
        return a;
    }

    /** Checks the box for a power query: null when it has readings, else the answer ("2" unknown, "1" none). */
    private static Map<String, Object> noReadings(Box b) {
        if (b != null && b.from != null) return null;
        List<Object> none = new ArrayList<>();
        return r(b == null ? "2" : "1", "eachDateElectricity", none, "eachMonthElectricity", none,
                "eachYearElectricity", none, "branchElectricity", none, "totalElectricity", none, "powerSet", none);
    }

    private static List<Object> powerSet(Box b) {
        return Arrays.asList(obj("currency_switch", b.setting.currency_switch,
                "electricity_price", b.setting.electricity_price));
    }

    private Object monthUse(String id, String date) {
        Box b = box(id);
        Map<String, Object> no = noReadings(b);
        if (no != null) return no;
        int[] ym = ints(date);
        YearMonth m = YearMonth.of(ym[0], ym[1]);
        List<Object> days = new ArrayList<>();
        int total = 0;
        for (int d = 1; d <= m.lengthOfMonth(); d++) {
            if (hasDay(b, m.atDay(d))) {
                int p = use(b, m.atDay(d));
                total += p;
                days.add(obj("date", "" + d, "month", "" + m.getMonthValue(), "year", "" + m.getYear(), "power", "" + p));
            }
        }
        return r("0", "eachDateElectricity", days, "totalElectricity", Arrays.asList(obj("power", "" + total)),
                "powerSet", powerSet(b));
    }

    private Object dateUse(String id, String date) {
        Box b = box(id);
        Map<String, Object> no = noReadings(b);
        if (no != null) return no;
        int[] ymd = ints(date);
        LocalDate d = LocalDate.of(ymd[0], ymd[1], ymd[2]);
        List<Object> list = new ArrayList<>();
        if (hasDay(b, d)) {
            for (Branch br : b.branches) {
                list.add(obj("deviceName", name(br), "power", "" + use(b, br, d)));
            }
        }
        return r("0", "branchElectricity", list, "totalElectricity", Arrays.asList(obj("power", "" + use(b, d))),
                "powerSet", powerSet(b));
    }

    private Object yearUse(String id, String year) {
        Box b = box(id);
        Map<String, Object> no = noReadings(b);
        if (no != null) return no;
        int y = ints(year)[0];
        List<Object> list = new ArrayList<>();
        for (int mo = 1; mo <= 12; mo++) {
            YearMonth m = YearMonth.of(y, mo);
            if (hasMonth(b, m)) {
                list.add(obj("month", String.format("%02d", mo), "power", use(b, m)));
            }
        }
        return r("0", "eachMonthElectricity", list, "powerSet", powerSet(b));
    }

    private Object historyUse(String id) {
        Box b = box(id);
        Map<String, Object> no = noReadings(b);
        if (no != null) return no;
        List<Object> list = new ArrayList<>();
        for (int y = LocalDate.parse(b.from).getYear(); y <= LocalDate.now().getYear(); y++) {
            int sum = 0;
            for (int mo = 1; mo <= 12; mo++) {
                sum += use(b, YearMonth.of(y, mo));
            }
            list.add(obj("year", "" + y, "power", sum, "date", "" + y));
        }
        return r("0", "eachYearElectricity", list, "powerSet", powerSet(b));
    }
}
