package stubserver;

import java.util.HashMap;
import java.util.Map;

/** Uploaded files, kept in memory and served back under /files/{name}. Dropped on reset. */
public final class Files {

    private final Map<String, Upload> kept = new HashMap<>();
    private int count;

    /** Keeps the file; returns the absolute URL it is served at. */
    public String keep(Upload upload, Call call) {
        String name = String.valueOf(++count);
        int dot = upload.fileName == null ? -1 : upload.fileName.lastIndexOf('.');
        if (dot >= 0) {
            name += upload.fileName.substring(dot);
        }
        kept.put(name, upload);
        return call.baseUrl() + "/files/" + name;
    }

    Upload get(String name) {
        return kept.get(name);
    }

    void clear() {
        kept.clear();
        count = 0;
    }
}
