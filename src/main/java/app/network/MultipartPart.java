package app.network;

/** One file part of a multipart request: its file name, MIME type and bytes. */
public final class MultipartPart {
    private final String fileName;
    private final String mimeType;
    private final byte[] data;

    public MultipartPart(String fileName, String mimeType, byte[] data) {
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.data = data;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final String getMimeType() {
        return this.mimeType;
    }

    public final byte[] getData() {
        return this.data;
    }
}
