/*
 * Checks RegistrationValidator with small JSON fixtures. state() builds a stored registration and
 * event() builds an incoming event that shares its nonce "n1". Each assertion changes one input
 * from an accepted case, so its result pins down one rule.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class RegistrationRulesTest {
    private static JSONObject state(boolean active, long generation) throws Exception {
        return new JSONObject().put("sessions", new JSONArray().put("s-1")).put("registration_fence", 1)
            .put("enabled", true).put("installation", "key").put("nonce", "n1").put("active", active)
            .put("generation", generation);
    }

    private static JSONObject event(String kind, long generation, long expiresAt) throws Exception {
        return new JSONObject().put("schema", 1).put("registration_nonce", "n1").put("generation", generation)
            .put("expires_at", expiresAt).put("event_id", "e1").put("kind", kind).put("challenge", "c");
    }

    @Test
    public void challengeAndTurnEventsFollowTheFence() throws Exception {
        assertTrue(RegistrationValidator.isValidRegistrationEvent(state(false, 0), event("challenge", 3, 100), "key", true, 50));
        // This is the same challenge, but the stored generation is 2 instead of 0. It is refused
        // even though the event's generation 3 is higher.
        assertFalse(RegistrationValidator.isValidRegistrationEvent(state(false, 2), event("challenge", 3, 100), "key", true, 50));
        assertTrue(RegistrationValidator.isValidRegistrationEvent(state(true, 3), event("turn_done", 3, 100), "key", true, 50));
        // expires_at 50 equals the last argument, 50, and is refused, while 100 passes above, so
        // the expiry has to be strictly later.
        assertFalse(RegistrationValidator.isValidRegistrationEvent(state(true, 3), event("turn_done", 3, 50), "key", true, 50));
        // The installation argument has to match the state's "key".
        assertFalse(RegistrationValidator.isValidRegistrationEvent(state(true, 3), event("turn_done", 3, 100), "other", true, 50));
        assertFalse(RegistrationValidator.isValidRegistrationEvent(state(true, 3), event("unknown", 3, 100), "key", true, 50));
    }

    @Test
    public void sessionListsAreBoundedAndPatterned() throws Exception {
        assertFalse(RegistrationValidator.isValidSessionList(new JSONArray()));
        assertFalse(RegistrationValidator.isValidSessionList(new JSONArray().put("bad space")));
        JSONArray many = new JSONArray();
        // 129 well-formed ids go past the bound.
        for (int i = 0; i < 129; i++) many.put("s" + i);
        assertFalse(RegistrationValidator.isValidSessionList(many));
        // Two states that differ only in active and generation still count as the same
        // registration.
        assertTrue(RegistrationValidator.isSameRegistration(state(false, 0), state(true, 9)));
    }
}
