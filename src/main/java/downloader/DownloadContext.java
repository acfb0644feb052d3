/*
 * Builds the download objects lazily, on first request, and keeps each one, so the download
 * manager, its tracker and every offline player share one cache and one database. The cache is the
 * meeting point: the download manager writes into it and the factory from getDataSourceFactory
 * reads from it. Callers reach the instance only through getDownloadContext. The cache getter and
 * the others that build objects are synchronized on the instance, so two threads asking at once
 * still get the same objects.
 */
package downloader;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

import activity.MallTVApplication;
import helpers.StorageUtil;

/**
 * The app's one set of download objects, made on first use from the application context: the
 * download cache in the app's private files and its database, the download manager and its
 * tracker, and the factories that play what was downloaded.
 */
public class DownloadContext {
    /**
     * Folder under the app's private files directory that holds the downloaded media.
     */
    private static final String DOWNLOAD_FOLDER = "downloads";
    /**
     * The single instance. The static synchronized getter makes sure no two instances, and so no
     * two caches on the same folder, are ever created.
     */
    private static DownloadContext downloadContext;

    /**
     * Application context only, so the long-lived singleton never keeps an activity alive.
     */
    private final Context context;
    /**
     * Each of these stays null until its getter or ensureDownloadManagerInitialized first builds
     * it, and is never replaced afterwards.
     */
    private DatabaseProvider databaseProvider;
    private Cache downloadCache;
    private HttpDataSource.Factory httpDataSourceFactory;
    private DownloadManager downloadManager;
    private DownloadTracker downloadTracker;

    private DownloadContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadContext getDownloadContext() {
        if (downloadContext == null) {
            // The first caller creates the instance from the application context; every later call
            // returns that same object.
            downloadContext = new DownloadContext(MallTVApplication.getAppContext());
        }
        return downloadContext;
    }

    /**
     * With preferExtensionRenderer an extension renderer is taken before the platform's where both
     * can play a format.
     */
    public RenderersFactory buildRenderersFactory(boolean preferExtensionRenderer) {
        // Without preferExtensionRenderer, extension renderers are still on but are tried only
        // after the platform's renderers.
        return new DefaultRenderersFactory(context).setExtensionRendererMode(preferExtensionRenderer
                ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON);
    }

    /**
     * Reads from the download cache, and from the network only what the download does not hold;
     * nothing read here is written to the cache.
     */
    public DataSource.Factory getDataSourceFactory() {
        // A new factory is made on every call, but all of them share the one cache, so any player
        // built from them sees every finished download.
        return new CacheDataSource.Factory()
                .setCache(getDownloadCache())
                .setUpstreamDataSourceFactory(new DefaultDataSourceFactory(context, getHttpDataSourceFactory()))
                .setCacheWriteDataSinkFactory(null);
    }

    public synchronized DownloadManager getDownloadManager() {
        // The manager and the tracker are created together, so either getter makes both exist.
        ensureDownloadManagerInitialized();
        return downloadManager;
    }

    public synchronized DownloadTracker getDownloadTracker() {
        ensureDownloadManagerInitialized();
        return downloadTracker;
    }

    /**
     * Downloads are fetched with the stored user agent, as the player fetches streams.
     */
    synchronized HttpDataSource.Factory getHttpDataSourceFactory() {
        // Built once, so the user agent is read from storage only on the first call; a later
        // change in storage does not reach this factory.
        if (httpDataSourceFactory == null) {
            httpDataSourceFactory = new DefaultHttpDataSource.Factory()
                    .setUserAgent(new StorageUtil(context).loadUserAgent());
        }
        return httpDataSourceFactory;
    }

    private synchronized Cache getDownloadCache() {
        if (downloadCache == null) {
            // SimpleCache locks its folder, so only one instance may exist per folder; keeping it
            // in this field makes sure it is opened once. NoOpCacheEvictor never evicts, so
            // downloads stay until they are removed.
            downloadCache = new SimpleCache(new File(context.getFilesDir(), DOWNLOAD_FOLDER), new NoOpCacheEvictor(), getDatabaseProvider());
        }
        return downloadCache;
    }

    private synchronized DatabaseProvider getDatabaseProvider() {
        if (databaseProvider == null) {
            // One database serves both the cache index and the download index.
            databaseProvider = new ExoDatabaseProvider(context);
        }
        return databaseProvider;
    }

    private synchronized void ensureDownloadManagerInitialized() {
        if (downloadManager == null) {
            // Uses the same database, cache and HTTP factory as playback, so what the manager
            // downloads is exactly what getDataSourceFactory reads.
            downloadManager = new DownloadManager(context, getDatabaseProvider(), getDownloadCache(), getHttpDataSourceFactory());
            // The tracker comes after the manager because its constructor registers a listener on
            // the manager and reads the manager's stored download index.
            downloadTracker = new DownloadTracker(context, getHttpDataSourceFactory(), downloadManager);
        }
    }
}
