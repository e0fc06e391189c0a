package stubserver;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * The SMS and image-captcha codes sent to each phone: generated at random, printed to the log
 * (the only way they leave the server, besides the captcha image and /__stub/). A captcha is good
 * for one try; an SMS code until it is used.
 */
public final class Codes {

    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> sms = new HashMap<>();
    private final Map<String, String> captcha = new HashMap<>();

    /** A new 6-digit SMS code for the phone, replacing the last. */
    public String newSms(String phone) {
        String code = digits(6);
        sms.put(phone, code);
        StubServer.log("SMS to " + phone + ": verification code " + code);
        return code;
    }

    /** A new 4-digit captcha code for the phone, replacing the last. */
    public String newCaptcha(String phone) {
        String code = digits(4);
        captcha.put(phone, code);
        StubServer.log("captcha for " + phone + ": " + code);
        return code;
    }

    /** Whether the code is the phone's last SMS code; a matching code is used up. */
    public boolean takeSms(String phone, String code) {
        if (phone == null || code == null || !code.trim().equals(sms.get(phone))) {
            return false;
        }
        sms.remove(phone);
        return true;
    }

    /** Whether the code is the phone's last captcha code; a captcha is good for one try. */
    public boolean takeCaptcha(String phone, String code) {
        String last = phone == null ? null : captcha.remove(phone);
        return last != null && code != null && last.equalsIgnoreCase(code.trim());
    }

    String lastSms(String phone) {
        return sms.get(phone);
    }

    String lastCaptcha(String phone) {
        return captcha.get(phone);
    }

    void clear() {
        sms.clear();
        captcha.clear();
    }

    private String digits(int n) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++) {
            s.append(random.nextInt(10));
        }
        return s.toString();
    }
}
