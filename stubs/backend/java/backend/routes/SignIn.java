/*
 * The replacement's sign-in services, answering from the users of loginapp/users:
 * - loginapp/rest/gettoken (POST {"tokenid": ...}): the token service. tokenid is "usr=..===pwd=..===dvk=.." under the
 *   app's AES key, as base64. A known user with that password gets {"auth_status":"true", "access_token": a new token,
 *   the values of the loginapp/settings records (a POST there adds one) and the user's fields}, the token kept in
 *   loginapp/tokens for Backend.user; anyone else
 *   {"auth_status":"false"}, and "expired":"true" when the password is right but the
 *   user's record says that it has expired.
 * - loginapp/rest/loginaccess?tokenid=<user>: "success" for a user whose record allows analytics, else "denied".
 * - sap/bc/zzhr_chk_sf_emp?empid=<user> (any host): the HR system's employee record, or its error text.
 * - midentity/api/send_otp (form tokenId): a new five-digit OTP for a known user, valid two minutes, kept in
 *   midentity/otp; midentity/api/forgot_password (tokenId, otp, newPassword): with that OTP, sets the new password.
 */
package backend.routes;

import backend.Backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class SignIn {

    static final String USERS = "loginapp/users";
    private static final Random RANDOM = new Random();

    static {
        Backend.route("loginapp/rest/gettoken", SignIn::token);
        Backend.route("loginapp/rest/loginaccess", SignIn::access);
        Backend.route("sap/bc/zzhr_chk_sf_emp", SignIn::employee);
        Backend.route("midentity/api/send_otp", SignIn::sendOtp);
        Backend.route("midentity/api/forgot_password", SignIn::forgotPassword);
    }

    private SignIn() {
    }

    static JsonObject user(String userId) throws Exception {
        for (JsonElement element : Backend.records(USERS))
            if (Backend.text(element.getAsJsonObject(), "userId").equalsIgnoreCase(userId.trim()))
                return element.getAsJsonObject();
        return null;
    }

    static Backend.Reply token(Backend.Request request) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("ABCDEFGHIJKLMNOP".getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec("0001000100010001".getBytes(StandardCharsets.UTF_8)));
        String token = new String(cipher.doFinal(Base64.getMimeDecoder().decode(Backend.text(request.fields(), "tokenid"))), StandardCharsets.UTF_8);
        String usr = "", pwd = "";
        for (String part : token.split("==="))
            if (part.startsWith("usr="))
                usr = part.substring(4);
            else if (part.startsWith("pwd="))
                pwd = part.substring(4);
        JsonObject user = user(usr), answer = new JsonObject();
        if (user == null || !Backend.text(user, "password").equals(pwd) || Backend.text(user, "expired").equals("true")) {
            answer.addProperty("auth_status", "false");
            if (user != null && Backend.text(user, "password").equals(pwd))
                answer.addProperty("expired", "true");
            return Backend.Reply.json(200, answer);
        }
        answer.addProperty("auth_status", "true");
        answer.addProperty("access_token", UUID.randomUUID().toString());
        JsonObject issued = new JsonObject();
        issued.add("token", answer.get("access_token"));
        issued.addProperty("userId", Backend.text(user, "userId"));
        Backend.records("loginapp/tokens").add(issued);
        for (JsonElement settings : Backend.records("loginapp/settings"))
            settings.getAsJsonObject().entrySet().forEach(e -> answer.add(e.getKey(), e.getValue()));
        user.entrySet().forEach(e -> {
            if (!e.getKey().equals("password") && !e.getKey().equals("analytics"))
                answer.add(e.getKey(), e.getValue());
        });
        return Backend.Reply.json(200, answer);
    }

    static Backend.Reply access(Backend.Request request) throws Exception {
        JsonObject user = user(request.query.getOrDefault("tokenid", ""));
        boolean allowed = user != null && user.has("analytics") && user.get("analytics").getAsBoolean();
        return new Backend.Reply(200, "text/plain", (allowed ? "success" : "denied").getBytes(StandardCharsets.UTF_8));
    }

    static Backend.Reply employee(Backend.Request request) throws Exception {
        JsonObject user = user(request.query.getOrDefault("empid", ""));
        if (user == null)
            return new Backend.Reply(200, "text/plain", "Error. Emp User id Mapping missing.".getBytes(StandardCharsets.UTF_8));
        JsonObject answer = new JsonObject();
        for (String field : new String[]{"empSfFlag", "personnelarea", "perssubarea", "companycode", "nameofperssubarea",
                "employeegroup", "empMobile", "empSex", "empDateOfBirth"})
            if (user.has(field))
                answer.add(field, user.get(field));
        return Backend.Reply.json(200, answer);
    }

    static Backend.Reply sendOtp(Backend.Request request) throws Exception {
        JsonObject user = user(Backend.text(request.fields(), "tokenId")), answer = otpAnswer(user);
        if (user != null)
            answer.addProperty("mobile", Backend.text(user, "empMobile"));
        return Backend.Reply.json(200, answer);
    }

    /**
     * A fresh OTP for the user, kept in midentity/otp for two minutes, and the success answer that tells its validity
     * (the OTP itself reaches the user's phone alone, by SMS); for an unknown user, the failure answer.
     */
    static JsonObject otpAnswer(JsonObject user) throws Exception {
        JsonObject answer = new JsonObject();
        if (user == null) {
            answer.addProperty("status", "failure");
            answer.addProperty("message", "User not found");
            return answer;
        }
        JsonObject otp = new JsonObject();
        otp.addProperty("tokenId", Backend.text(user, "userId"));
        otp.addProperty("otp", String.format("%05d", RANDOM.nextInt(100000)));
        otp.addProperty("expires", System.currentTimeMillis() + 120_000L);
        Backend.records("midentity/otp").add(otp);
        answer.addProperty("status", "success");
        answer.addProperty("otpValidity", "120 seconds");
        return answer;
    }

    static Backend.Reply forgotPassword(Backend.Request request) throws Exception {
        JsonObject fields = request.fields(), answer = new JsonObject();
        JsonObject user = user(Backend.text(fields, "tokenId"));
        List<JsonObject> sent = user == null ? Collections.emptyList()
                : Backend.select(Backend.records("midentity/otp"), Collections.singletonMap("tokenId", Backend.text(user, "userId")));
        JsonObject last = sent.isEmpty() ? null : sent.get(sent.size() - 1);
        if (last == null || !Backend.text(last, "otp").equals(Backend.text(fields, "otp"))
                || last.get("expires").getAsLong() < System.currentTimeMillis()) {
            answer.addProperty("status", "failure");
            answer.addProperty("message", "The OTP is not valid");
            return Backend.Reply.json(200, answer);
        }
        sent.forEach(Backend.records("midentity/otp")::remove);
        user.addProperty("password", Backend.text(fields, "newPassword"));
        answer.addProperty("status", "success");
        answer.addProperty("message", "Your password has been changed");
        return Backend.Reply.json(200, answer);
    }
}
