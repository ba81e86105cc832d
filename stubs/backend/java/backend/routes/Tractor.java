/*
 * The tractor catalogue's services:
 * - midentity/api/get_otp?tokenId=<user>: a new five-digit OTP for a known user, valid two minutes, kept in
 *   midentity/otp (as the sign-in service's send_otp); midentity/api/validate_otp (form tokenId, otp): success for the
 *   user's last OTP while it is valid, which it then uses up.
 * - The catalogue API at the mobile API's address, each request carrying the catalogue key of the login settings
 *   (TractorMRV_Key) as its AuthKey header, else 401: CheckPermission?EmailID= answers "true" when tractor/permissions
 *   holds the address, else "false"; GetParameters and GetTractorsDetails?Location= answer tractor/parameters and
 *   tractor/tractors of that location (a record without one is in every location); GetParameterValuesByTractorID?
 *   TractorID=<ids, comma separated> answers tractor/values of those tractors, tractor by tractor in the given order.
 */
package backend.routes;

import backend.Backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

public final class Tractor {


    static {
        Backend.route("midentity/api/get_otp", Tractor::getOtp);
        Backend.route("midentity/api/validate_otp", Tractor::validateOtp);
        Backend.route("CheckPermission", request -> keyed(request, Tractor::permission));
        Backend.route("GetParameters", request -> keyed(request, r -> located(r, "tractor/parameters")));
        Backend.route("GetTractorsDetails", request -> keyed(request, r -> located(r, "tractor/tractors")));
        Backend.route("GetParameterValuesByTractorID", request -> keyed(request, Tractor::values));
    }

    private Tractor() {
    }

    static Backend.Reply getOtp(Backend.Request request) throws Exception {
        JsonObject user = SignIn.user(request.query.getOrDefault("tokenId", "")), answer = SignIn.otpAnswer(user);
        if (user != null)
            answer.addProperty("message", "OTP sent to your registered mobile number");
        return Backend.Reply.json(200, answer);
    }

    static Backend.Reply validateOtp(Backend.Request request) throws Exception {
        JsonObject fields = request.fields(), answer = new JsonObject();
        JsonObject user = SignIn.user(Backend.text(fields, "tokenId"));
        List<JsonObject> sent = user == null ? Collections.emptyList()
                : Backend.select(Backend.records("midentity/otp"), Collections.singletonMap("tokenId", Backend.text(user, "userId")));
        JsonObject last = sent.isEmpty() ? null : sent.get(sent.size() - 1);
        if (last == null || !Backend.text(last, "otp").equals(Backend.text(fields, "otp"))
                || last.get("expires").getAsLong() < System.currentTimeMillis()) {
            answer.addProperty("status", "failure");
            answer.addProperty("message", "Invalid OTP");
            return Backend.Reply.json(200, answer);
        }
        sent.forEach(Backend.records("midentity/otp")::remove);
        answer.addProperty("status", "success");
        answer.addProperty("message", "OTP verified");
        return Backend.Reply.json(200, answer);
    }

    /** The handler's answer when the request's AuthKey is the catalogue key of the login settings, else 401. */
    static Backend.Reply keyed(Backend.Request request, Backend.Handler handler) throws Exception {
        String key = null;
        for (JsonElement settings : Backend.records("loginapp/settings"))
            if (settings.getAsJsonObject().has("TractorMRV_Key"))
                key = Backend.text(settings.getAsJsonObject(), "TractorMRV_Key");
        if (key == null || !key.equals(request.headers.get("authkey")))
            return new Backend.Reply(401, "text/plain", "Unauthorized".getBytes(StandardCharsets.UTF_8));
        return handler.handle(request);
    }

    static Backend.Reply permission(Backend.Request request) throws Exception {
        boolean allowed = false;
        for (JsonElement record : Backend.records("tractor/permissions"))
            allowed |= Backend.text(record.getAsJsonObject(), "EmailID").equalsIgnoreCase(request.query.getOrDefault("EmailID", ""));
        return new Backend.Reply(200, "text/plain", String.valueOf(allowed).getBytes(StandardCharsets.UTF_8));
    }

    static Backend.Reply located(Backend.Request request, String collection) throws Exception {
        JsonArray answer = new JsonArray();
        Backend.select(Backend.records(collection), Collections.singletonMap("Location", request.query.getOrDefault("Location", "")))
                .forEach(answer::add);
        return Backend.Reply.json(200, answer);
    }

    static Backend.Reply values(Backend.Request request) throws Exception {
        JsonArray answer = new JsonArray();
        for (String id : request.query.getOrDefault("TractorID", "").split(","))
            Backend.select(Backend.records("tractor/values"), Collections.singletonMap("TractorId", id.trim())).forEach(answer::add);
        return Backend.Reply.json(200, answer);
    }
}
