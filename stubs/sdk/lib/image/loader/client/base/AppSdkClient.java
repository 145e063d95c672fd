// Stand-in for the image loader SDK: loads images from http(s) urls or local files into ImageViews, through an on-disk cache in the context's cache dir.
package sdk.lib.image.loader.client.base;

import a.a.a.a.c.b;
import a.a.a.a.d.a.d;
import a.a.a.a.d.a.j;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Files are fetched on worker threads; the load listener (or, with none, the client itself) gets
 * the outcome on the main thread. When a view is given a new url before an older load into it
 * ends, the older result is dropped and reported with j.b.
 */
public class AppSdkClient {
	private static final String CACHE_DIR = "image-cache";

	private final Handler handler = new Handler(Looper.getMainLooper());
	/** The load each view waits for; used on the main thread only. */
	private final Map<ImageView, Object> pending = new WeakHashMap<ImageView, Object>();
	private ExecutorService executor;
	private Context context;
	private boolean open;
	private long timeout = 10000L;
	private int loadingImage;
	private int failureImage;
	private d sampleSizeCalculator;
	private j loadListener;

	public void open(Context context, String packageName) {
		if (this.context == null) {
			this.context = context.getApplicationContext();
		}
		open = true;
	}

	public void close(Context context, String packageName) {
		open = false;
	}

	public boolean isOpen() {
		return open;
	}

	/** Stops the worker threads; loads still running are abandoned. */
	public synchronized void destroy() {
		if (executor != null) {
			executor.shutdownNow();
			executor = null;
		}
	}

	public void setContext(Context context) {
		this.context = context;
	}

	/** Connect and read timeout in milliseconds for http(s) urls. */
	public void setTimeout(long timeout) {
		this.timeout = timeout;
	}

	/** Drawable shown while loading; 0 for none. */
	public void setLoadingImage(int resId) {
		loadingImage = resId;
	}

	/** Drawable shown when a load fails; 0 for none. */
	public void setFailureImage(int resId) {
		failureImage = resId;
	}

	public void setSampleSizeCalculator(d calculator) {
		sampleSizeCalculator = calculator;
	}

	public void setLoadListener(j listener) {
		loadListener = listener;
	}

	/** Deletes every cached file. */
	public void clearCache() {
		File dir = cacheDir();
		File[] files = dir == null ? null : dir.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}

	/** The cache folder, or null without a context. */
	public File cacheDir() {
		return context == null ? null : new File(context.getCacheDir(), CACHE_DIR);
	}

	/** Loads the image, decoded with the sample size calculator's answer when one is set. */
	public void displayImage(String url, ImageView view) {
		load(url, view, true);
	}

	/** Loads a QR code image at full size, so that it stays readable. */
	public void loadQrImage(String url, ImageView view) {
		load(url, view, false);
	}

	private void load(final String url, final ImageView view, final boolean sampled) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					load(url, view, sampled);
				}
			});
			return;
		}
		final Object token = new Object();
		pending.put(view, token);
		if (loadingImage != 0) {
			view.setImageResource(loadingImage);
		}
		if (loadListener != null) {
			loadListener.a(url, view);
		}
		executor().execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				b reason = null;
				try {
					bitmap = decode(fetch(url), sampled);
				} catch (IOException e) {
					reason = new b("cannot load " + url, e);
				} catch (RuntimeException e) {
					reason = new b("cannot load " + url, e);
				}
				deliver(token, url, view, bitmap, reason);
			}
		});
	}

	private synchronized ExecutorService executor() {
		if (executor == null) {
			executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
				@Override
				public Thread newThread(Runnable r) {
					Thread thread = new Thread(r, "image-loader");
					thread.setDaemon(true);
					return thread;
				}
			});
		}
		return executor;
	}

	/** The local file holding the url's bytes, downloaded into the cache when remote. */
	private File fetch(String url) throws IOException {
		if (url == null || url.length() == 0) {
			throw new IOException("empty url");
		}
		if (url.startsWith("/")) {
			return new File(url);
		}
		if (url.startsWith("file:")) {
			return new File(Uri.parse(url).getPath());
		}
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			throw new IOException("unsupported url");
		}
		File dir = cacheDir();
		if (dir == null) {
			throw new IOException("no context for the cache");
		}
		File file = new File(dir, key(url));
		if (file.isFile()) {
			return file;
		}
		dir.mkdirs();
		File tmp = File.createTempFile("download", ".tmp", dir);
		try {
			download(url, tmp);
			if (!tmp.renameTo(file) && !file.isFile()) {
				throw new IOException("cannot write " + file);
			}
		} finally {
			tmp.delete();
		}
		return file;
	}

	private void download(String url, File to) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout((int) timeout);
			connection.setReadTimeout((int) timeout);
			int status = connection.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + status);
			}
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(to);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
				in.close();
			}
		} finally {
			connection.disconnect();
		}
	}

	private Bitmap decode(File file, boolean sampled) throws IOException {
		if (!file.isFile()) {
			throw new IOException("no file " + file);
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		if (sampled && sampleSizeCalculator != null) {
			options.inSampleSize = Math.max(1, sampleSizeCalculator.a(file.getAbsolutePath()));
		}
		Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		if (bitmap == null) {
			throw new IOException("not an image: " + file);
		}
		return bitmap;
	}

	private void deliver(final Object token, final String url, final ImageView view,
			final Bitmap bitmap, final b reason) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (pending.get(view) != token) {
					if (loadListener != null) {
						loadListener.b(url, view);
					}
					return;
				}
				pending.remove(view);
				if (bitmap != null) {
					if (loadListener != null) {
						loadListener.a(url, bitmap, view, false);
					} else {
						view.setImageBitmap(bitmap);
					}
				} else {
					if (failureImage != 0) {
						view.setImageResource(failureImage);
					}
					if (loadListener != null) {
						loadListener.a(url, null, view, reason);
					}
				}
			}
		});
	}

	private static String key(String url) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
			StringBuilder name = new StringBuilder();
			for (byte x : digest) {
				name.append(String.format("%02x", x & 0xff));
			}
			return name.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}

