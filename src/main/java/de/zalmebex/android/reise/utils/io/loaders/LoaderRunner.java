/*
 * Wraps a loader and its handler as a Runnable that load starts on a new thread. Sequence holds
 * the lock through both loading and publishing, so runners sharing a lock run one at a time;
 * Parallel loads without the lock and takes it only to publish. Both skip work once the thread is
 * interrupted, and stop forwards to the wrapped loader.
 */
package de.zalmebex.android.reise.utils.io.loaders;

import java.util.concurrent.locks.Lock;

public abstract class LoaderRunner<LoadedObject> implements Loader<LoadedObject>, Runnable {

    final Loader<LoadedObject> loader;
    final LoaderHandler<LoadedObject> handler;
    final Lock lock;
    /**
     * Null when built through a three-argument constructor.
     */
    final Lock queueLock;

    LoaderRunner(Loader<LoadedObject> loader, LoaderHandler<LoadedObject> handler, Lock lock, Lock queueLock) {
        this.lock = lock;
        this.loader = loader;
        this.handler = handler;
        this.queueLock = queueLock;
    }

    @Override
    public final void load() {
        // Returns at once, before the wrapped loader has loaded.
        new Thread(this).start();
    }

    @Override
    public void publish(LoaderHandler<LoadedObject> loaderHandler) {

    }

    @Override
    public void stop() {
        this.loader.stop();
    }

    public static class Sequence<LoadedObject> extends LoaderRunner<LoadedObject> {

        public Sequence(Loader<LoadedObject> loader, LoaderHandler<LoadedObject> handler, Lock lock) {
            super(loader, handler, lock, null);
        }

        public Sequence(Loader<LoadedObject> loader, LoaderHandler<LoadedObject> handler, Lock lock, Lock queueLock) {
            super(loader, handler, lock, queueLock);
        }

        public <From>Sequence(LoaderStarter<From, LoadedObject> loaderStarter, LoaderHandler<LoadedObject> handler, Lock lock, Lock queueLock){
            // startLoader is read here, so the starter must already have had onLoadSuccess called
            // or the runner wraps null.
            super(loaderStarter.startLoader(), handler, lock, queueLock);
        }

        @Override
        public void run() {
            lock.lock();
            if (Thread.currentThread().isInterrupted()) {
                lock.unlock();
                return;
            }
            try {

                loader.load();
                if (Thread.currentThread().isInterrupted()) {
                    // the finally block releases the lock
                    return;
                }
                loader.publish(handler);
            } finally {
                lock.unlock();
                // When tryLock succeeds, queueLock is released again at once, so run leaves its
                // hold count unchanged.
                if(queueLock != null && queueLock.tryLock()) {
                    queueLock.unlock();
                }
            }
        }

    }

    public static class Parallel<LoadedObject> extends LoaderRunner<LoadedObject> {

        public Parallel(Loader<LoadedObject> loader, LoaderHandler<LoadedObject> handler, Lock lock) {
            super(loader, handler, lock,null);
        }

        public Parallel(Loader<LoadedObject> loader, LoaderHandler<LoadedObject> handler, Lock lock, Lock queueLock) {
            super(loader, handler, lock, queueLock);
        }

        public <From>Parallel(LoaderStarter<From, LoadedObject> loaderStarter, LoaderHandler<LoadedObject> handler, Lock lock, Lock queueLock) {
            super(loaderStarter.startLoader(), handler, lock, queueLock);
        }

        @Override
        public void run() {
            // An interrupt before starting skips loading altogether.
            if (Thread.currentThread().isInterrupted()) {
                if(lock.tryLock()) {
                    lock.unlock();
                }
                return;
            }
            // Loading runs outside the lock, so Parallel runners sharing one lock load
            // concurrently and only their publish calls are serialized.
            loader.load();
            try {
                lock.lock();
                if (Thread.currentThread().isInterrupted()) {
                    if(lock.tryLock()) {
                        lock.unlock();
                    }
                    return;
                }
                loader.publish(handler);
            } finally {
                lock.unlock();
            }
        }

    }

}
