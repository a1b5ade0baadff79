/*
 * Holds a list of path rules, each pairing a prefix that begins and ends with a slash with a
 * handler that turns a request path into a WebResourceResponse. The assets handler opens the path
 * from the app's bundled assets, wraps the stream in a gzip decoder and guesses a MIME type from
 * the name.
 */
package app.core;

import android.content.Context;
import android.webkit.WebResourceResponse;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

public final class AssetLoader {

	public final List<PathRule> paths;

	public static final class PathRule {
		public final String name;
		public final boolean enabled;
		public final String path;
		public final PathHandler handler;

		/**
		 * Rejects a prefix unless it both starts and ends with '/', so "/" and "/assets/" pass
		 * while "assets/" and "/assets" throw.
		 */
		public PathRule(String name, String prefix, PathHandler handler) {
			if (prefix.isEmpty() || prefix.charAt(0) != '/')
				throw new IllegalArgumentException("Path should start with a slash '/'.");

			if (!prefix.endsWith("/"))
				throw new IllegalArgumentException("Path should end with a slash '/'");

			this.name = name;
			this.path = prefix;
			this.enabled = false;
			this.handler = handler;
		}
	}

	public static final class AssetsPathHandler  implements PathHandler {

		public AssetOpener assets;

		public AssetsPathHandler(Context context) {
			assets = new AssetOpener(context);
		}

		@Override
		public final WebResourceResponse openResponse(String path) {
			try {
				AssetOpener opener = assets;
				// Asset names are relative, so a leading slash is dropped
				String assetPath;
				if (path.length() > 1 && path.charAt(0) == '/') {
					assetPath = path.substring(1);
				} else {
					assetPath = path;
				}
				InputStream stream = opener.context.getAssets().open(assetPath, 2);
				InputStream content = assetPath.endsWith("") ? new GZIPInputStream(stream) : stream;
				// The MIME type is guessed from the path as given, and falls back to text/plain
				// when the name has no known type.
				String mimeType = URLConnection.guessContentTypeFromName(path);
				return new WebResourceResponse(mimeType == null ? "text/plain" : mimeType, null, content);
			} catch (IOException e) {
				// Any IOException, for example a missing asset, gives a response with null type,
				// encoding and body instead of throwing.
				return new WebResourceResponse((String) null, (String) null, (InputStream) null);
			}
		}
	}

	public interface PathHandler {

		WebResourceResponse openResponse(String path);
	}

	public AssetLoader(ArrayList paths) {
		this.paths = paths;
	}
}
