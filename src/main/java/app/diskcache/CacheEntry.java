/*
 * Holds the metadata of one cached HTTP response and moves it between the in-memory CacheRecord
 * and a binary header in the disk cache. writeHeader emits a fixed marker int, the key, the etag,
 * four longs (serverDate, lastModified, ttl, softTtl), a header count and then name/value string
 * pairs. readHeader reads the same fields in the same order and rejects a stream whose marker
 * differs. toCacheEntry rebuilds a CacheRecord around body bytes the caller supplies. A null etag
 * is written as an empty string, and both constructors turn an empty etag back into null.
 */
package app.diskcache;

import app.core.LimitedInputStream;

import cache.CacheLog;
import cache.CacheRecord;
import cache.Header;

import app.parcel.DimensionUtils;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class CacheEntry {
    public long size;
    public final String key;
    public final String etag;
    public final long serverDate;
    public final long lastModified;
    public final long ttl;
    public final long softTtl;
    public final List responseHeaders;

    /**
     * Prefers the record's ordered header list. Only when that list is null are headers rebuilt
     * from the map, one Header per key, in the map's iteration order.
     */
    public CacheEntry(String key, CacheRecord entry) {
        String etag = entry.etag;
        long serverDate = entry.serverDate;
        long lastModified = entry.lastModified;
        long ttl = entry.ttl;
        long softTtl = entry.softTtl;
        List responseHeaders = entry.headerList;
        if (responseHeaders == null) {
            Map responseHeadersMap = entry.headers;
            responseHeaders = new ArrayList(responseHeadersMap.size());
            Iterator iterator = responseHeadersMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entryfields = (Map.Entry) iterator.next();
                Header responseHeader = new Header((java.lang.String) entryfields.getKey(), (java.lang.String) entryfields.getValue());
                responseHeaders.add(responseHeader);
            }
        }
        this.key = key;
        this.etag = "".equals(etag) ? null : etag;
        this.serverDate = serverDate;
        this.lastModified = lastModified;
        this.ttl = ttl;
        this.softTtl = softTtl;
        this.responseHeaders = responseHeaders;
    }

    public static CacheEntry readHeader(LimitedInputStream limitedInputStream) throws IOException {
        String key;
        String etag;
        long serverDate;
        long lastModified;
        long ttl;
        long softTtl;
        List responseHeaders;
        // A stream that does not begin with the marker is treated as corrupt, so no further field
        // is read from it.
        if (DiskCacheIO.readInt(limitedInputStream) != 538247942) {
            throw new IOException();
        }
        key = DiskCacheIO.readString(limitedInputStream);
        etag = DiskCacheIO.readString(limitedInputStream);
        serverDate = DiskCacheIO.readLong(limitedInputStream);
        lastModified = DiskCacheIO.readLong(limitedInputStream);
        ttl = DiskCacheIO.readLong(limitedInputStream);
        softTtl = DiskCacheIO.readLong(limitedInputStream);
        int size = DiskCacheIO.readInt(limitedInputStream);
        // The loop would simply not run for a negative count, so this check makes damaged data
        // fail loudly instead of silently giving an entry with no headers.
        if (size < 0) {
            throw new IOException(DimensionUtils.format(size, "readHeaderList size="));
        }
        // A count of zero reuses the shared immutable empty list. No add is ever attempted on it,
        // because the loop then runs zero times.
        responseHeaders = (size == 0) ? Collections.EMPTY_LIST : new ArrayList();
        for (int i = 0; i < size; i++) {
            // Interning lets the many entries that repeat the same header names and values share
            // single string instances.
            String name = DiskCacheIO.readString(limitedInputStream).intern();
            String value = DiskCacheIO.readString(limitedInputStream).intern();
            Header responseHeader = new Header(name, value);
            responseHeaders.add(responseHeader);
        }
        return new CacheEntry(key, etag, serverDate, lastModified, ttl, softTtl, responseHeaders);
    }

    public final CacheRecord toCacheEntry(byte[] data) {
        CacheRecord cacheEntry = new CacheRecord();
        cacheEntry.data = data;
        cacheEntry.etag = etag;
        cacheEntry.serverDate = serverDate;
        cacheEntry.lastModified = lastModified;
        cacheEntry.ttl = ttl;
        cacheEntry.softTtl = softTtl;
        // The map ignores case, so "ETag" and "etag" collapse into one key. When a name repeats,
        // the later header's value wins, while the full ordered list is kept separately in
        // headerList.
        Map headers = new TreeMap(String.CASE_INSENSITIVE_ORDER);
        List responseHeaders = this.responseHeaders;

        for (Header header : (List<Header>) responseHeaders) {
            headers.put(header.name, header.value);
        }
        cacheEntry.headers = headers;
        // The record gets a read-only view over this entry's own list, not a copy.
        cacheEntry.headerList = Collections.unmodifiableList(responseHeaders);
        return cacheEntry;
    }

    public CacheEntry(String key, String etag, long serverDate, long lastModified, long ttl, long softTtl, List responseHeaders) {
        this.key = key;
        this.etag = "".equals(etag) ? null : etag;
        this.serverDate = serverDate;
        this.lastModified = lastModified;
        this.ttl = ttl;
        this.softTtl = softTtl;
        this.responseHeaders = responseHeaders;
    }

    public final boolean writeHeader(BufferedOutputStream bufferedOutputStream) {
        try {
            DiskCacheIO.writeInt(bufferedOutputStream, 538247942);
            DiskCacheIO.writeString(bufferedOutputStream, key);
            DiskCacheIO.writeString(bufferedOutputStream, etag == null ? "" : etag);
            DiskCacheIO.writeLong(bufferedOutputStream, serverDate);
            DiskCacheIO.writeLong(bufferedOutputStream, lastModified);
            DiskCacheIO.writeLong(bufferedOutputStream, ttl);
            DiskCacheIO.writeLong(bufferedOutputStream, softTtl);
            List headers = responseHeaders;

            // A null header list is written as a zero count, so it reads back as an empty list
            // rather than null.
            if (headers != null) {
                DiskCacheIO.writeInt(bufferedOutputStream, headers.size());
                Iterator iterator = headers.iterator();

                while (iterator.hasNext()) {
                    Header header = (Header) iterator.next();
                    DiskCacheIO.writeString(bufferedOutputStream, header.name);
                    DiskCacheIO.writeString(bufferedOutputStream, header.value);
                }
            } else {
                DiskCacheIO.writeInt(bufferedOutputStream, 0);
            }

            // Flushes so every header byte has left the buffer before success is reported.
            bufferedOutputStream.flush();
            return true;
        } catch (IOException io) {
            CacheLog.error("%s", io.toString());
            return false;
        }
    }

}
