package loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.factory.ClientFactory;
import app.factory.ResultFactory;
import cache.CachePolicy;
import image.pipeline.KeyStep;
import report.ErrorReporter;

/**
 * Runs image requests through their steps on a small thread pool, and holds what they share: the
 * caches (decoded images in memory, raw bytes in memory and on disk under cacheDir/image_loader),
 * the requests waiting for the same load, the network client and the error reporter.
 */
public class Dispatcher {
    /** A step of the dispatcher's work (a marker for the dispatching callbacks). */
    public interface Action {
    }

    /** Work queued on the dispatcher. */
    public interface Job {
        /** Told about a job (a marker for the dispatching callbacks). */
        interface Callback {
        }
    }

    /** A cache of values by key. */
    public interface Cache<V> {
        V get(String key);

        void put(String key, V value);
    }

    public final Context context;
    public final ClientFactory clientFactory;
    public final ConcurrentHashMap<String, List<Request>> pending = new ConcurrentHashMap<>();
    public Object keyCache;
    public ResultFactory resultFactory;
    public ErrorReporter errorReporter;
    private ExecutorService executor;

    private final Cache<Object> memoryCache = new LruBacked<>(new LruCache<String, Object>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Object value) {
            return value instanceof Bitmap ? ((Bitmap) value).getByteCount() : 1024;
        }
    });
    private final Cache<byte[]> rawCache = new LruBacked<>(new LruCache<String, byte[]>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, byte[] value) {
            return value.length;
        }
    });
    private final Cache<byte[]> diskCache;

    public Dispatcher(Context context, ClientFactory clientFactory) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.clientFactory = clientFactory != null ? clientFactory : new ClientFactory();
        this.diskCache = new DiskCache(new File(this.context.getCacheDir(), "image_loader"));
    }

    public synchronized ExecutorService executor() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(3);
        }
        return executor;
    }

    /** Starts request's chain on the pool. */
    public void submit(final Request request) {
        executor().submit(new Runnable() {
            @Override
            public void run() {
                request.next(new KeyStep());
            }
        });
    }

    public Cache<Object> memoryCache(CachePolicy policy) {
        return memoryCache;
    }

    public Cache<byte[]> rawCache(CachePolicy policy) {
        return rawCache;
    }

    public Cache<byte[]> diskCache(CachePolicy policy) {
        return diskCache;
    }

    static final class LruBacked<V> implements Cache<V> {
        private final LruCache<String, V> cache;

        LruBacked(LruCache<String, V> cache) {
            this.cache = cache;
        }

        @Override
        public V get(String key) {
            return key == null ? null : cache.get(key);
        }

        @Override
        public void put(String key, V value) {
            if (key != null && value != null) {
                cache.put(key, value);
            }
        }
    }

    /** Raw bytes kept as one file per key. */
    static final class DiskCache implements Cache<byte[]> {
        private final File dir;

        DiskCache(File dir) {
            this.dir = dir;
        }

        @Override
        public synchronized byte[] get(String key) {
            File file = key == null ? null : new File(dir, key);
            if (file == null || !file.isFile()) {
                return null;
            }
            try {
                return Files.readAllBytes(file.toPath());
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        public synchronized void put(String key, byte[] value) {
            if (key == null || value == null || (!dir.isDirectory() && !dir.mkdirs())) {
                return;
            }
            try (FileOutputStream out = new FileOutputStream(new File(dir, key))) {
                out.write(value);
            } catch (IOException e) {
                // The bytes stay only in memory.
            }
        }
    }
}
