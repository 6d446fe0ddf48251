// Stand-in for the axhive atlas cache's image loader (an outside library that can't be had here):
// reads a URL's bytes off the main thread and hands them back through the caller's Handler.
package com.axhive.cache.atlas;

import android.os.Handler;
import android.text.TextUtils;

import com.google.inject.Singleton;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Singleton
public class ImageLoader {

	public interface LoadedCallback {
		void loaded(ImageLoaderResult result);
	}

	public static class ImageLoaderResult {
		private final byte[] rawImage;
		private final String md5;

		ImageLoaderResult(byte[] rawImage, String md5) {
			this.rawImage = rawImage;
			this.md5 = md5;
		}

		public byte[] getRawImage() {
			return rawImage;
		}
	}

	private final Map<String, ImageLoaderResult> kept = new ConcurrentHashMap<String, ImageLoaderResult>();

	public void asyncLoadImage(final String url, final String logicalName, final String md5, final boolean keep,
			final LoadedCallback callback, final Handler handler) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ImageLoaderResult result = kept.get(logicalName);
				if (result == null || !TextUtils.equals(result.md5, md5)) {
					try (InputStream in = new URL(url).openStream()) {
						result = new ImageLoaderResult(in.readAllBytes(), md5);
						if (keep) {
							kept.put(logicalName, result);
						}
					} catch (IOException e) {
						result = null;
					}
				}
				final ImageLoaderResult loaded = result;
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.loaded(loaded);
					}
				});
			}
		}).start();
	}
}
