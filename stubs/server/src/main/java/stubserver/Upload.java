package stubserver;

/** A file part of a multipart request. */
public final class Upload {
    public final String fileName;
    public final String contentType;
    public final byte[] bytes;

    Upload(String fileName, String contentType, byte[] bytes) {
        this.fileName = fileName;
        this.contentType = contentType;
        this.bytes = bytes;
    }
}
