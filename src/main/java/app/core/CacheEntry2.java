/*
 * Holds the metadata of one cached response: its key, entity tag, server and last-modified times,
 * the two expiry values and the response headers. An entry is built in one of two ways. The first
 * is from a CachedResponse, which takes headers from its list or, failing that, from its map. The
 * second is readFrom, which decodes one entry from a CacheInputStream in a fixed field order after
 * checking a leading magic number.
 */
package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CacheEntry2 {
	public final String key;
	public final String etag;
	public final long serverDate;
	public final long lastModified;
	public final long ttl;
	public final long softTtl;
	public final List responseHeaders;
	public long size;

	public CacheEntry2(String key, String etag, long serverDate, long lastModified, long ttl, long softTtl, List responseHeaders) {
		this.key = key;
		// An empty etag is stored as null, so readers see one form for "no etag"; a null etag also
		// stays null.
		this.etag = "".equals(etag) ? null : etag;
		this.serverDate = serverDate;
		this.lastModified = lastModified;
		this.ttl = ttl;
		this.softTtl = softTtl;
		this.responseHeaders = responseHeaders;
	}

	public CacheEntry2(String key, CachedResponse entry) {
		this(key, entry.etag, entry.serverDate, entry.lastModified, entry.ttl, entry.softTtl, headersOf(entry));
	}

	// Falls back to the header map when no header list is present.
	private static List headersOf(CachedResponse response) {
		List headers = response.headerList;
		if(headers != null) {
			return headers;
		} else {
			Map headerMap = response.headerMap;
			// Converts each map entry into an HttpHeader in the map's iteration order.
			List result = new ArrayList(headerMap.size());

			for(Map.Entry entry : (Set<Map.Entry>) headerMap.entrySet()) {
				result.add(new HttpHeader((String)entry.getKey(), (String)entry.getValue()));
			}

			return result;
		}
	}

	/**
	 * Reads magic, key, etag, server date, last-modified, ttl, soft ttl, header count, then
	 * name/value pairs, in that order; it throws IOException on a bad magic number or a negative
	 * header count.
	 */
	public static CacheEntry2 readFrom(CacheInputStream source) throws IOException {
		// every entry starts with this magic number, stored little-endian
		if((CacheStreams.readByte(source) | CacheStreams.readByte(source) << 8 | CacheStreams.readByte(source) << 16 | CacheStreams.readByte(source) << 24) != 538247942) {
			throw new IOException();
		} else {
			String key = CacheStreams.readString(source);
			String etag = CacheStreams.readString(source);
			long serverDate = CacheStreams.readLong(source);
			long lastModified = CacheStreams.readLong(source);
			long ttl = CacheStreams.readLong(source);
			long softTtl = CacheStreams.readLong(source);
			// The count is a little-endian 32-bit int built byte by byte; bytes 2,0,0,0 give 2.
			int headerCount = CacheStreams.readByte(source) | CacheStreams.readByte(source) << 8 | CacheStreams.readByte(source) << 16 | CacheStreams.readByte(source) << 24;
			if(headerCount < 0) {
				throw new IOException(StringUtil.concat("readHeaderList size=", headerCount));
			} else {
				// With zero headers the shared empty list is used, and the loop below never adds
				// to it.
				List responseHeaders = headerCount == 0 ? Collections.emptyList() : new ArrayList();

				for(int i = 0; i < headerCount; ++i) {
					// Interning lets repeated header names and values across entries share one
					// String instance.
					String name = CacheStreams.readString(source).intern();
					String value = CacheStreams.readString(source).intern();
					responseHeaders.add(new HttpHeader(name, value));
				}

				return new CacheEntry2(key, etag, serverDate, lastModified, ttl, softTtl, responseHeaders);
			}
		}
	}
}
