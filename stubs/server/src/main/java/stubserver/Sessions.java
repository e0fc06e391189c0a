package stubserver;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Login tokens and the user (code) each one stands for. Dropped on reset. */
public final class Sessions {

    private final Map<String, String> userByToken = new HashMap<>();

    /** A new token for the user. */
    public String open(String userCode) {
        String token = UUID.randomUUID().toString().replace("-", "");
        userByToken.put(token, userCode);
        return token;
    }

    /** The user the token stands for, or null. */
    public String user(String token) {
        return token == null ? null : userByToken.get(token);
    }

    /** Ends every session of the user (a deregistered account). */
    public void close(String userCode) {
        userByToken.values().removeIf(userCode::equals);
    }

    void clear() {
        userByToken.clear();
    }
}
