/*
 * Pure JSON predicates that check a stored registration state, and incoming events against it,
 * without mutating anything. isSameRegistration and isValidRegistrationEvent both start from
 * hasValidSessions, which defers to isValidSessionList for the explicit scope. Missing fields read
 * through opt* defaults such as 0 and false, so an absent fence or enabled flag fails the checks
 * rather than throwing.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Pure helpers for fenced registration/event checks. */
public abstract class RegistrationValidator {
    public static boolean isSameRegistration(JSONObject registration, JSONObject state) throws JSONException {
        // Revision compares through optLong, so a revision missing on both sides reads as 0 and
        // matches.
        return hasValidSessions(registration)
            && registration.optInt("registration_fence") == 1
            && registration.optBoolean("enabled")
            && StringUtils2.equal(registration.optString("installation"), state.optString("installation"))
            && StringUtils2.equal(registration.optString("nonce"), state.optString("nonce"))
            && registration.optLong("revision") == state.optLong("revision");
    }

    public static boolean isValidRegistrationEvent(JSONObject state, JSONObject event, String trustedKey, boolean verified, long now) throws JSONException {
        // Calling equals on trustedKey means a null key throws instead of returning false; the
        // event must carry schema 1, a string nonce, id and kind, and an integral generation and
        // expiry.
        if (!(hasValidSessions(state) && state.optInt("registration_fence") == 1 && verified && state.optBoolean("enabled") && trustedKey.equals(state.optString("installation")) && StringUtils2.equal(event.opt("schema"), 1) && event.opt("registration_nonce") instanceof String && StringUtils2.equal(event.optString("registration_nonce"), state.optString("nonce")) && (event.opt("generation") instanceof Integer || event.opt("generation") instanceof Long) && (event.opt("expires_at") instanceof Integer || event.opt("expires_at") instanceof Long) && event.opt("event_id") instanceof String && event.opt("kind") instanceof String)) return false;
        String eventId = event.optString("event_id");
        // An event expiring exactly at now is rejected, as is generation 0; ids may be 1 to 256
        // chars long.
        if (!(eventId.length() != 0 && event.optString("event_id").length() <= 256 && event.optLong("expires_at") > now && event.optLong("generation") > 0)) return false;
        String kind = event.optString("kind");
        if (!(StringUtils2.equal(kind, "challenge") || TURN_EVENT_KINDS.contains(kind))) return false;
        // A challenge is accepted only while the state is inactive, and its generation must equal
        // the state's unless the state generation is still 0, e.g. state 0 with event 3 passes,
        // state 2 with event 3 fails.
        if (StringUtils2.equal(kind, "challenge")) return !state.optBoolean("active") && event.opt("challenge") instanceof String && event.optString("challenge").length() > 0 && (state.optLong("generation") == 0 || event.optLong("generation") == state.optLong("generation"));
        return state.optBoolean("active") && event.optLong("generation") == state.optLong("generation");
    }

    public static boolean hasValidSessions(JSONObject registration) throws JSONException {
        JSONArray sessions = registration.optJSONArray("sessions");
        if (sessions == null) return false;
        Object scope = registration.opt("session_scope");
        if (scope == null) scope = "explicit";
        if (scope.equals("explicit")) return isValidSessionList(sessions);
        // Any other scope value, including a non-string one, yields false.
        return scope.equals("authorized") && sessions.length() == 0;
    }

    public static boolean isValidSessionList(JSONArray sessions) throws JSONException {
        // Lists of 1 to 128 entries pass this bound; 0 or 129 entries fail.
        if (!(1 <= sessions.length() && sessions.length() < 129)) return false;
        Iterable<Integer> range = RangeUtil.toRange(0, sessions.length());
        if ((range instanceof Collection) && ((Collection<?>) range).isEmpty()) return true;
        for (int index : range) {
            if (!(sessions.opt(index) instanceof String)) return false;
            String pattern = "[A-Za-z0-9_.:@-]{1,200}";
            // Each entry must be a string of 1 to 200 letters, digits or the symbols _ . : @ -.
            if (!Pattern.compile(pattern).matcher(sessions.getString(index)).matches()) return false;
        }
        return true;
    }

    public static final Set TURN_EVENT_KINDS = StringUtils2.setOf("turn_done", "turn_error", "input", "input_resolved");
}
