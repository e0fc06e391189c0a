package stubserver;

/**
 * Verification codes: the image captcha a phone must pass before an SMS code is sent to it, and
 * the SMS code itself (both printed to the log). Keeps no seeded state: the codes live in
 * {@link Codes}.
 */
final class SmsApi implements Area {

    @Override
    public String seed() {
        return null;
    }

    @Override
    public void load(com.google.gson.JsonObject seed) {
    }

    @Override
    public void routes(Routes r) {
        r.get("/ntocc-tps-api/sms/getVerificationCodeImage", this::captchaImage).open();
        r.post("/ntocc-tps-api/sms/sendVerificationCode", this::sendSms).open();
    }

    /** A new captcha for the phone, as a PNG of imageWith x imageHeigth pixels. */
    private Reply captchaImage(Call call) {
        String phone = call.text("phone");
        if (phone.isEmpty()) {
            return Reply.fail("请输入手机号");
        }
        int width = size(call.text("imageWith"), 120);
        int height = size(call.text("imageHeigth"), 48);
        return Reply.bytes("image/png", Captcha.png(call.codes().newCaptcha(phone), width, height));
    }

    /** An SMS code to the phone, once its captcha ("imageCode") is passed. */
    private Reply sendSms(Call call) {
        String phone = call.text("phone");
        if (!phone.matches("1[3-9]\\d{9}")) {
            return Reply.fail("请输入正确的手机号");
        }
        if (!call.codes().takeCaptcha(phone, call.text("imageCode"))) {
            return Reply.fail("图形验证码错误");
        }
        call.codes().newSms(phone);
        return Reply.ok("验证码已发送", null);
    }

    private static int size(String text, int fallback) {
        try {
            return Math.max(16, Math.min(1000, Integer.parseInt(text)));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
