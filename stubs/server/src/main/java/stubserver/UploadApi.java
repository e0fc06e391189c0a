package stubserver;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * File uploads (multipart part "file"; the answer's data is the URL the file is served at): by a
 * logged-in user (fileUpload), or before login through a salted path (fileUpload/{token}), whose
 * token is md5(yyyyMMddHH + salt) of a branch's salt (partyGroup/getDefault), this hour or the
 * last. Keeps no seeded state: the files live in {@link Files}.
 */
final class UploadApi implements Area {

    private static final long HOUR = 3_600_000L;

    @Override
    public String seed() {
        return null;
    }

    @Override
    public void load(JsonObject seed) {
    }

    @Override
    public void routes(Routes r) {
        r.post("/ntocc-tps-api/fileUpload", this::upload);
        r.post("/ntocc-tps-api/fileUpload/{token}", this::saltedUpload).open();
    }

    private Reply upload(Call call) {
        Upload file = call.file("file");
        return file == null ? Reply.fail("请选择文件") : Reply.ok("上传成功", call.files().keep(file, call));
    }

    private Reply saltedUpload(Call call) {
        long now = System.currentTimeMillis();
        for (JsonObject branch : call.area(AccountApi.class).branches()) {
            for (long time : new long[]{now, now - HOUR}) {
                String hour = new SimpleDateFormat("yyyyMMddHH").format(new Date(time));
                if (md5(hour + branch.get("salt").getAsString()).equals(call.var("token"))) {
                    return upload(call);
                }
            }
        }
        return Reply.fail("上传凭证无效");
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
