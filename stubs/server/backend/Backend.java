/*
 * Stand-in for the company's backend (which can't be had here): the state and rules behind every endpoint the app
 * calls, kept in memory and seeded from seed.json beside this file. Every reply is computed from that state.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

public class Backend {
    public final JsonObject seed;
    public final Map<String, byte[]> images = new HashMap<>();
    public final Map<String, JsonObject> attendance = new LinkedHashMap<>();
    public final List<JsonObject> trackPoints = new ArrayList<>();
    public final Map<String, JsonObject> lastPositions = new HashMap<>();
    public final Map<String, String> gpsStatus = new HashMap<>();
    public final Map<String, JsonObject> visits = new LinkedHashMap<>();
    public final List<JsonObject> claims = new ArrayList<>();
    public final List<JsonObject> leaves = new ArrayList<>();
    public final List<JsonObject> reimbursements = new ArrayList<>();
    private int nextId = 1000;

    public Backend() {
        seed = JsonParser.parseReader(new InputStreamReader(Backend.class.getResourceAsStream("seed.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> image : seed.getAsJsonObject("images").entrySet()) {
            images.put("ProfileIcon/" + image.getKey(), Base64.getDecoder().decode(image.getValue().getAsString()));
        }
        for (JsonElement claim : seed.getAsJsonArray("claims")) {
            JsonObject stored = claim.getAsJsonObject().deepCopy();
            stored.addProperty("ClaimID", "" + nextId++);
            claims.add(stored);
        }
    }

    // ---- helpers ----

    static JsonObject reply(int success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Success", success);
        o.addProperty("Msg", message);
        return o;
    }

    /** A successful reply holding one list. */
    static JsonObject reply(String message, String key, JsonElement list) {
        JsonObject o = reply(1, message);
        o.add(key, list);
        return o;
    }

    static SimpleDateFormat day() {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    }

    static Date parseDay(String text) {
        try {
            return day().parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** A 13-digit millisecond timestamp or a dd/MM/yyyy date, as dd/MM/yyyy. */
    static String dayOf(String text) {
        if (text != null && text.matches("\\d{10,}")) {
            return day().format(new Date(Long.parseLong(text)));
        }
        Date date = parseDay(text);
        return date == null ? null : day().format(date);
    }

    static boolean inRange(String date, String from, String to) {
        Date d = parseDay(date), f = parseDay(from), t = parseDay(to);
        return d != null && f != null && t != null && !d.before(f) && !d.after(t);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double num(String text) {
        try {
            return text == null || text.isEmpty() ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double num(JsonObject o, String key) {
        return num(str(o, key));
    }

    static double num(Map<String, String> form, String key) {
        return num(form.get(key));
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    JsonObject employeeByMobile(String mobile) {
        if (mobile == null) return null;
        String digits = mobile.replaceAll("\\D", "");
        for (JsonElement e : seed.getAsJsonArray("employees")) {
            JsonObject employee = e.getAsJsonObject();
            String stored = str(employee, "Mobile");
            if (employee.get("Active").getAsBoolean() && digits.length() >= 10 && digits.endsWith(stored)) {
                return employee;
            }
        }
        return null;
    }

    JsonObject employeeById(String id) {
        for (JsonElement e : seed.getAsJsonArray("employees")) {
            if (str(e.getAsJsonObject(), "EmployeeID").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject byId(String array, String idKey, String id) {
        for (JsonElement e : seed.getAsJsonArray(array)) {
            if (str(e.getAsJsonObject(), idKey).equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    String statusName(String array, String id) {
        JsonObject status = id == null ? null : byId(array, "StatusID", id);
        return status == null ? "NA" : str(status, "Status");
    }

    /** Saves comma-joined base64 images under new names in the folder; answers the names, comma-joined. */
    String saveImages(String folder, String joined) {
        if (joined == null || joined.isEmpty() || joined.equals("NA")) return "";
        List<String> names = new ArrayList<>();
        for (String part : joined.split(",")) {
            if (part.trim().isEmpty()) continue;
            String name = "img" + (nextId++) + ".jpg";
            images.put(folder + "/" + name, Base64.getMimeDecoder().decode(part.trim()));
            names.add(name);
        }
        return String.join(",", names);
    }

    // ---- accounts ----

    public synchronized JsonObject checkValidUser(Map<String, String> form) {
        return employeeByMobile(form.get("Mobile")) == null ? reply(0, "This mobile number is not registered")
                : reply(1, "Valid user");
    }

    public synchronized JsonObject login(Map<String, String> form) {
        JsonObject employee = employeeByMobile(form.get("Mobile"));
        if (employee == null) return reply(0, "This mobile number is not registered");
        JsonObject device = new JsonObject();
        for (Map.Entry<String, String> field : form.entrySet()) {
            device.addProperty(field.getKey(), field.getValue());
        }
        employee.add("Device", device);
        employee.addProperty("AppSession", form.get("AppSession"));
        employee.addProperty("FirebaseToken", form.get("FirebaseToken"));
        JsonObject o = reply(1, "Logged in");
        for (String key : new String[]{"Mobile", "Email", "FullName", "ProfileIcon", "RoleName", "Department",
                "Designation", "FirebaseToken", "AppSession"}) {
            o.addProperty(key, str(employee, key));
        }
        for (String key : new String[]{"EmployeeID", "RoleID", "DepartmentID", "DesignationID", "SubscriptionID"}) {
            o.addProperty(key, employee.get(key).getAsInt());
        }
        // The subscription (licence) answer: this stand-in always refuses it.
        o.addProperty("DaysLeft", "0");
        return o;
    }

    public synchronized JsonObject logout(Map<String, String> form) {
        JsonObject employee = employeeById(form.get("EmployeeID"));
        if (employee == null) return reply(0, "Unknown employee");
        employee.remove("AppSession");
        return reply(1, "Logged out");
    }

    // ---- attendance and tracking ----

    public synchronized JsonObject checkIn(JsonObject body) {
        for (JsonElement e : body.getAsJsonArray("CheckInList")) {
            JsonObject row = e.getAsJsonObject();
            String ref = str(row, "CheckInRefNo");
            if (!attendance.containsKey(ref)) {
                JsonObject open = new JsonObject();
                open.add("CheckIn", row);
                attendance.put(ref, open);
            }
        }
        return reply(1, "Checked in");
    }

    public synchronized JsonObject checkOut(JsonObject body) {
        for (JsonElement e : body.getAsJsonArray("CheckOutList")) {
            if (!attendance.containsKey(str(e.getAsJsonObject(), "CheckInRefNo"))) {
                return reply(0, "No check-in " + str(e.getAsJsonObject(), "CheckInRefNo"));
            }
        }
        for (JsonElement e : body.getAsJsonArray("CheckOutList")) {
            attendance.get(str(e.getAsJsonObject(), "CheckInRefNo")).add("CheckOut", e);
        }
        return reply(1, "Checked out");
    }

    public synchronized JsonObject liveTrack(Map<String, String> form) {
        for (JsonElement e : JsonParser.parseString(form.get("Cordinates")).getAsJsonArray()) {
            trackPoints.add(e.getAsJsonObject());
        }
        return reply(1, "Saved");
    }

    public synchronized JsonObject recentCords(Map<String, String> form) {
        JsonObject position = new JsonObject();
        position.addProperty("Latitude", form.get("Latitude"));
        position.addProperty("Longitude", form.get("Longitude"));
        position.addProperty("Location", form.get("Location"));
        lastPositions.put(form.get("UserId"), position);
        return reply(1, "Saved");
    }

    public synchronized JsonObject gpsStatus(Map<String, String> form) {
        gpsStatus.put(form.get("UserId"), form.get("GPS"));
        return reply(1, "Saved");
    }

    // ---- visits ----

    public synchronized JsonObject visitStatuses() {
        JsonObject o = reply(1, "Statuses");
        o.add("Visit", seed.getAsJsonArray("visitStatuses").deepCopy());
        o.add("ProblemStatus", seed.getAsJsonArray("problemStatuses").deepCopy());
        return o;
    }

    public synchronized JsonObject addVisits(JsonObject body) {
        for (JsonElement e : body.getAsJsonArray("VisitList")) {
            JsonObject row = e.getAsJsonObject();
            String ref = str(row, "Visit_ReferenceNo");
            if (visits.containsKey(ref)) continue;
            JsonObject visit = row.deepCopy();
            visit.addProperty("MeetingID", "" + nextId++);
            visit.addProperty("Day", dayOf(str(row, "Visit_Date")));
            String stamp = str(row, "Visit_Date");
            visit.addProperty("Time", stamp != null && stamp.matches("\\d{10,}")
                    ? new SimpleDateFormat("hh:mm a", Locale.US).format(new Date(Long.parseLong(stamp))) : "NA");
            visit.addProperty("Visit_Attachment", saveImages("VisitAttachments", str(row, "Visit_Attachment")));
            visit.addProperty("ClaimFlag", "Not Claimed");
            visits.put(ref, visit);
        }
        return reply(1, "Visits saved");
    }

    List<JsonObject> visitsOf(String userId, String day) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject visit : visits.values()) {
            if (userId.equals(str(visit, "Visit_UserID")) && day.equals(str(visit, "Day"))) found.add(visit);
        }
        return found;
    }

    public synchronized JsonObject visitDetails(Map<String, String> form) {
        String from = form.get("FromDate");
        List<JsonObject> found = visitsOf(form.get("Visit_UserID"), String.valueOf(dayOf(from)));
        if (found.isEmpty()) return reply(0, "No visits found on " + from);
        JsonArray list = new JsonArray();
        for (JsonObject v : found) {
            JsonObject o = new JsonObject();
            o.addProperty("CustomerName", str(v, "Visit_CustomerName"));
            o.addProperty("VisitDate", from);
            o.addProperty("ComplaintNo", str(v, "Visit_ComplaintNo"));
            o.addProperty("KMsTravelled", str(v, "Visit_DistanceTravelled"));
            o.addProperty("ProblemStatus", statusName("problemStatuses", str(v, "Visit_ProblemStatus_ID")));
            o.addProperty("Status", statusName("visitStatuses", str(v, "Visit_Status_ID")));
            o.addProperty("Location", str(v, "Visit_Location"));
            o.addProperty("Latitude", str(v, "Visit_Latitude"));
            o.addProperty("Longitude", str(v, "Visit_Longitude"));
            o.addProperty("FromLocation", str(v, "Visit_PreviousLocation"));
            String attachment = str(v, "Visit_Attachment");
            if (attachment != null && !attachment.isEmpty()) o.addProperty("Attachment", attachment);
            o.addProperty("Remarks", str(v, "Visit_Remarks"));
            list.add(o);
        }
        return reply("Visits", "Visit", list);
    }

    // ---- claims ----

    public synchronized JsonObject modesOfTravel() {
        JsonObject o = reply(1, "Modes of travel");
        JsonArray local = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("localModes")) {
            JsonObject m = new JsonObject();
            m.add("LocalMOT", e.getAsJsonObject().get("LocalMOT"));
            m.add("LocalMOTID", e.getAsJsonObject().get("LocalMOTID"));
            local.add(m);
        }
        o.add("LocalMOT", local);
        o.add("OSMOT", seed.getAsJsonArray("outstationModes").deepCopy());
        return o;
    }

    public synchronized JsonObject kmsPerDay(JsonObject body) {
        String userId = str(body, "UserId");
        int month = Integer.parseInt(str(body, "Month"));
        int year = Integer.parseInt(str(body, "Year"));
        Map<Date, Double> perDay = new TreeMap<>();
        for (JsonObject visit : visits.values()) {
            Date date = parseDay(str(visit, "Day"));
            if (date == null || !userId.equals(str(visit, "Visit_UserID"))) continue;
            String[] parts = str(visit, "Day").split("/");
            if (Integer.parseInt(parts[1]) == month && Integer.parseInt(parts[2]) == year) {
                Double km = perDay.get(date);
                perDay.put(date, (km == null ? 0 : km) + num(visit, "Visit_DistanceTravelled"));
            }
        }
        JsonArray details = new JsonArray();
        for (Map.Entry<Date, Double> entry : perDay.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("OnDate", day().format(entry.getKey()));
            row.addProperty("Distance", String.format(Locale.US, "%.2f", entry.getValue()));
            details.add(row);
        }
        JsonObject o = new JsonObject();
        o.addProperty("Success", 1);
        o.addProperty("Message", "Kms per day");
        o.add("Details", details);
        return o;
    }

    JsonObject localMode() {
        return seed.getAsJsonArray("localModes").get(0).getAsJsonObject();
    }

    public synchronized JsonObject meetingDetails(JsonObject body) {
        String userId = str(body, "UserId");
        String onDate = str(body, "FromDate");
        JsonArray list = new JsonArray();
        for (JsonObject v : visitsOf(userId, String.valueOf(dayOf(onDate)))) {
            boolean checkOut = "CheckOut".equals(str(v, "Visit_CustomerName"));
            JsonObject m = new JsonObject();
            m.addProperty("UserId", userId);
            m.addProperty("MeetingID", str(v, "MeetingID"));
            m.addProperty("CompanyName", checkOut ? null : str(v, "Visit_CustomerName"));
            m.addProperty("InTime", str(v, "Time"));
            m.addProperty("OutTime", str(v, "Time"));
            m.addProperty("TimeSpent", "0 min");
            m.addProperty("MeetingType", checkOut ? "checkout" : "visit");
            m.addProperty("ModeOfTravel", str(localMode(), "LocalMOT"));
            m.addProperty("Phone", 0);
            m.addProperty("Status", statusName("visitStatuses", str(v, "Visit_Status_ID")));
            m.addProperty("StartLatitude", orEmpty(str(v, "Visit_PreviousLatitude")));
            m.addProperty("StartLongitude", orEmpty(str(v, "Visit_PreviousLongitude")));
            m.addProperty("EndLatitude", orEmpty(str(v, "Visit_Latitude")));
            m.addProperty("EndLongitude", orEmpty(str(v, "Visit_Longitude")));
            m.addProperty("StartLocation", orEmpty(str(v, "Visit_PreviousLocation")));
            m.addProperty("EndLocation", orEmpty(str(v, "Visit_Location")));
            m.addProperty("DistanceTravelled", orEmpty(str(v, "Visit_DistanceTravelled")));
            m.addProperty("ClaimFlag", str(v, "ClaimFlag"));
            m.addProperty("BaseFare", localMode().get("BaseFare").getAsDouble());
            m.addProperty("OnDate", onDate);
            m.addProperty("MotID", localMode().get("LocalMOTID").getAsInt());
            list.add(m);
        }
        return reply("Meetings", "MeetingDetails", list);
    }

    static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    JsonObject visitByMeeting(String meetingId) {
        for (JsonObject visit : visits.values()) {
            if (str(visit, "MeetingID").equals(meetingId)) return visit;
        }
        return null;
    }

    public synchronized JsonObject addClaim(Map<String, String> form) {
        JsonObject claim = new JsonObject();
        claim.addProperty("ClaimID", "" + nextId++);
        claim.addProperty("UserId", form.get("UserId"));
        claim.addProperty("Status", "Pending");
        if (form.containsKey("MeetingID")) {
            JsonObject visit = visitByMeeting(form.get("MeetingID"));
            if (visit == null) return reply(0, "Unknown meeting");
            if ("Claimed".equals(str(visit, "ClaimFlag"))) return reply(0, "This meeting is already claimed");
            visit.addProperty("ClaimFlag", "Claimed");
            claim.addProperty("MeetingID", form.get("MeetingID"));
            claim.addProperty("ClaimDate", dayOf(form.get("OnDate")));
            claim.addProperty("KMsTravelled", form.get("DistanceTravelled"));
            claim.addProperty("LocalMOTID", form.get("MotID"));
            claim.addProperty("LocalClaimAmount", num(form, "Amount"));
            claim.addProperty("LocalClaimAttachment", saveImages("ClaimAttachments", form.get("Attachment")));
            claim.addProperty("Remarks", form.get("Remarks"));
        } else {
            claim.addProperty("RefNo", form.get("RefNo"));
            claim.addProperty("ClaimDate", dayOf(form.get("ClaimDate")));
            claim.addProperty("KMsTravelled", form.get("KMsTravelled"));
            claim.addProperty("LocalMOTID", localMode().get("LocalMOTID").getAsInt());
            claim.addProperty("OSMOTID", form.get("OSMOTID"));
            for (String kind : new String[]{"Local", "OS", "Food", "Hotel", "Others"}) {
                claim.addProperty(kind + "ClaimAmount", num(form, kind + "ClaimAmount"));
                claim.addProperty(kind + "ClaimAttachment", saveImages("ClaimAttachments", form.get(kind + "ClaimAttachment")));
            }
            claim.addProperty("Remarks", "");
        }
        if (str(claim, "ClaimDate") == null) return reply(0, "Invalid claim date");
        claims.add(claim);
        return reply(1, "Claim submitted successfully");
    }

    public synchronized JsonObject updateDistance(Map<String, String> form) {
        JsonObject visit = visitByMeeting(form.get("MeetingAttId"));
        if (visit == null) return reply(0, "Unknown meeting");
        try {
            double km = metres(Double.parseDouble(form.get("Latitude")), Double.parseDouble(form.get("Longitude")),
                    Double.parseDouble(form.get("EndLatitude")), Double.parseDouble(form.get("EndLongitude"))) / 1000;
            visit.addProperty("Visit_PreviousLatitude", form.get("Latitude"));
            visit.addProperty("Visit_PreviousLongitude", form.get("Longitude"));
            visit.addProperty("Visit_PreviousLocation", form.get("Location"));
            visit.addProperty("Visit_Latitude", form.get("EndLatitude"));
            visit.addProperty("Visit_Longitude", form.get("EndLongitude"));
            visit.addProperty("Visit_Location", form.get("EndLocation"));
            visit.addProperty("Visit_DistanceTravelled", String.format(Locale.US, "%.2f", km));
            return reply(1, "Distance updated");
        } catch (NumberFormatException | NullPointerException e) {
            return reply(0, "Invalid points");
        }
    }

    String modeName(String array, String idKey, String nameKey, String id) {
        JsonObject mode = id == null ? null : byId(array, idKey, id);
        return mode == null ? "NA" : str(mode, nameKey);
    }

    double applied(JsonObject claim) {
        return num(claim, "LocalClaimAmount") + num(claim, "OSClaimAmount") + num(claim, "FoodClaimAmount")
                + num(claim, "HotelClaimAmount") + num(claim, "OthersClaimAmount");
    }

    public synchronized JsonObject claimDetails(Map<String, String> form, String host) {
        JsonArray list = new JsonArray();
        for (JsonObject claim : claims) {
            if (!form.get("EmployeeID").equals(str(claim, "UserId"))
                    || !inRange(str(claim, "ClaimDate"), form.get("FromDate"), form.get("ToDate"))) continue;
            boolean approved = "Approved".equals(str(claim, "Status"));
            JsonObject o = new JsonObject();
            o.addProperty("ClaimDate", str(claim, "ClaimDate"));
            o.addProperty("VisitCount", visitsOf(str(claim, "UserId"), str(claim, "ClaimDate")).size());
            o.addProperty("KMsTravelled", str(claim, "KMsTravelled"));
            o.addProperty("Status", str(claim, "Status"));
            o.addProperty("Remarks", orEmpty(str(claim, "Remarks")));
            o.addProperty("LocalMOT", modeName("localModes", "LocalMOTID", "LocalMOT", str(claim, "LocalMOTID")));
            o.addProperty("OSMOT", modeName("outstationModes", "OSMOTID", "OSMOT", str(claim, "OSMOTID")));
            JsonObject local = byId("localModes", "LocalMOTID", String.valueOf(str(claim, "LocalMOTID")));
            o.addProperty("Rate", local == null ? 0 : local.get("BaseFare").getAsDouble());
            o.addProperty("LocalMOTID", num(claim, "LocalMOTID"));
            o.addProperty("OSMOTID", num(claim, "OSMOTID"));
            for (String kind : new String[]{"Local", "OS", "Food", "Hotel", "Others"}) {
                o.addProperty(kind + "ClaimAmount", num(claim, kind + "ClaimAmount"));
                o.addProperty("Approved" + kind + "ClaimAmount", approved ? num(claim, kind + "ClaimAmount") : 0);
                String names = str(claim, kind + "ClaimAttachment");
                o.addProperty(kind + "ClaimAttachment", names == null || names.isEmpty() ? "NA"
                        : "http://" + host + "/images/ClaimAttachments/" + names.split(",")[0]);
            }
            o.addProperty("ApprovedClaimAmount", approved ? applied(claim) : 0);
            o.addProperty("RejectedClaimAmount", 0);
            o.addProperty("TotalClaimAmount", applied(claim));
            list.add(o);
        }
        if (list.size() == 0) return reply(0, "No claims between " + form.get("FromDate") + " and " + form.get("ToDate"));
        return reply("Claims", "Claims", list);
    }

    // ---- leave ----

    public synchronized JsonObject leaveTypes() {
        return reply("Leave types", "LeaveType", seed.getAsJsonArray("leaveTypes").deepCopy());
    }

    public synchronized JsonObject addLeave(Map<String, String> form) {
        JsonObject type = byId("leaveTypes", "TypeID", String.valueOf(form.get("LeaveTypeID")));
        if (type == null) return reply(0, "Unknown leave type");
        Date from = parseDay(form.get("FromDate")), to = parseDay(form.get("ToDate"));
        if (from == null || to == null) return reply(0, "Invalid dates");
        if (to.before(from)) return reply(0, "To date is before from date");
        JsonObject leave = new JsonObject();
        leave.addProperty("LeaveID", "" + nextId++);
        leave.addProperty("Type", str(type, "Type"));
        leave.addProperty("FromDate", form.get("FromDate"));
        leave.addProperty("ToDate", form.get("ToDate"));
        leave.addProperty("UserId", form.get("UserID"));
        leave.addProperty("Remarks", form.get("Reason"));
        leave.addProperty("Status", "Requested");
        leave.addProperty("DaysOnLeave", TimeUnit.MILLISECONDS.toDays(to.getTime() - from.getTime()) + 1);
        leaves.add(leave);
        return reply(1, "Leave applied successfully");
    }

    public synchronized JsonObject leaveList(Map<String, String> form) {
        JsonArray list = new JsonArray();
        for (JsonObject leave : leaves) {
            if (str(leave, "UserId").equals(form.get("UserID"))) list.add(leave.deepCopy());
        }
        return reply("Leaves", "LeaveList", list);
    }

    public synchronized JsonObject cancelLeave(Map<String, String> form) {
        for (JsonObject leave : leaves) {
            if (str(leave, "LeaveID").equals(form.get("LeaveID")) && str(leave, "UserId").equals(form.get("UserID"))
                    && "Requested".equals(str(leave, "Status"))) {
                leave.addProperty("Status", "Cancelled");
                return reply(1, "Leave cancelled");
            }
        }
        return reply(0, "No requested leave to cancel");
    }

    // ---- reimbursement ----

    static JsonObject row(String flag) {
        JsonObject o = new JsonObject();
        o.addProperty("Flag", flag);
        for (String kind : new String[]{"LocalConveyance", "Travelling", "Food", "HotelStay", "TotalClaim"}) {
            o.addProperty(kind + "Applied", 0.0);
            o.addProperty(kind + "Approved", 0.0);
        }
        return o;
    }

    static void add(JsonObject row, String key, double value) {
        row.addProperty(key, row.get(key).getAsDouble() + value);
    }

    void addClaim(JsonObject row, JsonObject claim) {
        boolean approved = "Approved".equals(str(claim, "Status"));
        String[][] kinds = {{"LocalConveyance", "LocalClaimAmount"}, {"Travelling", "OSClaimAmount"},
                {"Food", "FoodClaimAmount"}, {"HotelStay", "HotelClaimAmount"}};
        for (String[] kind : kinds) {
            add(row, kind[0] + "Applied", num(claim, kind[1]));
            add(row, kind[0] + "Approved", approved ? num(claim, kind[1]) : 0);
        }
        add(row, "TotalClaimApplied", applied(claim));
        add(row, "TotalClaimApproved", approved ? applied(claim) : 0);
    }

    public synchronized JsonObject generateReimbursement(Map<String, String> form) {
        String userId = form.get("UserID"), from = form.get("FromDate"), to = form.get("ToDate");
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject claim : claims) {
            if (userId.equals(str(claim, "UserId")) && !claim.has("ReimbursementID")
                    && inRange(str(claim, "ClaimDate"), from, to)) open.add(claim);
        }
        if (open.isEmpty()) return reply(0, "No claims to reimburse between " + from + " and " + to);
        JsonArray list = new JsonArray();
        Map<String, JsonObject> pendingDays = new TreeMap<>();
        for (JsonObject claim : open) {
            if (!"Approved".equals(str(claim, "Status"))) {
                JsonObject day = pendingDays.get(str(claim, "ClaimDate"));
                if (day == null) {
                    day = row("PendingList");
                    day.addProperty("ClaimDate", str(claim, "ClaimDate"));
                    day.addProperty("FromDate", from);
                    day.addProperty("ToDate", to);
                    pendingDays.put(str(claim, "ClaimDate"), day);
                }
                addClaim(day, claim);
            }
        }
        JsonObject o = reply(1, pendingDays.isEmpty() ? "Reimbursement generated" : "Some claims are still pending");
        if (!pendingDays.isEmpty()) {
            for (JsonObject day : pendingDays.values()) {
                list.add(day);
            }
        } else {
            JsonObject reimbursement = row("Generated");
            String id = "" + nextId++;
            reimbursement.addProperty("ReimbursementID", id);
            reimbursement.addProperty("UserId", userId);
            reimbursement.addProperty("FromDate", from);
            reimbursement.addProperty("ToDate", to);
            reimbursement.addProperty("OnDate", day().format(new Date()));
            for (JsonObject claim : open) {
                addClaim(reimbursement, claim);
                claim.addProperty("ReimbursementID", id);
            }
            reimbursements.add(reimbursement);
            list.add(reimbursement.deepCopy());
        }
        o.add("ReimbursmentList", list);
        return o;
    }

    public synchronized JsonObject reimbursementDetails(Map<String, String> form) {
        String id = form.get("ReimbursementID");
        JsonArray list = new JsonArray();
        for (JsonObject r : reimbursements) {
            if (str(r, "UserId").equals(form.get("UserID")) && (id == null || id.isEmpty() || id.equals(str(r, "ReimbursementID")))) {
                list.add(r.deepCopy());
            }
        }
        return reply("Reimbursements", "Reimbursement", list);
    }

    // ---- distance ----

    static JsonObject distance(String origins, String destinations) {
        // Unlike the public distance-matrix service, which measures a road route, this stub gives
        // the straight great-circle distance between a single origin and destination given as
        // latitude,longitude.
        JsonObject o = new JsonObject();
        try {
            String[] a = origins.split(","), b = destinations.split(",");
            long m = Math.round(metres(Double.parseDouble(a[0]), Double.parseDouble(a[1]),
                    Double.parseDouble(b[0]), Double.parseDouble(b[1])));
            JsonObject distance = new JsonObject();
            distance.addProperty("value", m);
            distance.addProperty("text", String.format(Locale.US, "%.1f km", m / 1000.0));
            JsonObject element = new JsonObject();
            element.addProperty("status", "OK");
            element.add("distance", distance);
            JsonArray elements = new JsonArray();
            elements.add(element);
            JsonObject row = new JsonObject();
            row.add("elements", elements);
            JsonArray rows = new JsonArray();
            rows.add(row);
            o.addProperty("status", "OK");
            o.add("rows", rows);
        } catch (RuntimeException e) {
            o.addProperty("status", "INVALID_REQUEST");
            o.add("rows", new JsonArray());
        }
        return o;
    }
}
