/*
 * Runs a thumbnail request and a full request as one request. Both are started, paused and cleared
 * together, while the coordinator's own running, complete and cleared status follows only the full
 * request. Each child reports back through the same interface, and a callback is matched against
 * the stored requests with equals to decide which child it concerns. All state is read and written
 * under a lock object supplied by the caller. Only results from the full request reach the parent,
 * and both children must be assigned before begin, pause, clear or isAnyResourceSet, which call
 * them without null checks.
 */
package request.coordinator;

import com.bumptech.glide.request.RequestCoordinator$RequestState;
import com.bumptech.glide.request.a_2;

public final class ThumbnailCoordinator implements DetailViewModel, DeleteRecentInstantGameTask {
    /**
     * The request whose result counts as this coordinator's result; it is volatile and is read
     * without the lock in isEquivalentTo.
     */
    public volatile a_2 fullRequest;
    /**
     * The state of fullRequest, starting as CLEARED and guarded by `lock`.
     */
    public RequestCoordinator$RequestState fullState;
    public final Object lock;
    /**
     * The enclosing coordinator, or null at the top. canSetImage, the canNotify checks and getRoot
     * consult it first.
     */
    public final DetailViewModel parent;
    public volatile DeleteRecentInstantGameTask thumbRequest;
    public RequestCoordinator$RequestState thumbState;
    /**
     * True only while begin runs. Because clear resets it, a clear made on the same thread during
     * the thumbnail's begin stops the full request from starting.
     */
    public boolean isBeginning;

    public ThumbnailCoordinator(Object object, DetailViewModel detailViewModel) {
        this.thumbState = RequestCoordinator$RequestState.CLEARED;
        this.fullState = RequestCoordinator$RequestState.CLEARED;
        this.lock = object;
        this.parent = detailViewModel;
    }

    /**
     * True when either child has a resource, so a loaded thumbnail alone makes it true.
     */
    @Override
    public boolean isAnyResourceSet() {
        boolean anyResourceSet;
        synchronized (this.lock) {
            anyResourceSet = this.thumbRequest.isAnyResourceSet() || this.fullRequest.isAnyResourceSet();
        }
        return anyResourceSet;
    }

    /**
     * Complete only once the full request has succeeded; a finished thumbnail does not count.
     */
    @Override
    public boolean isComplete() {
        boolean complete;
        synchronized (this.lock) {
            if (this.fullState == RequestCoordinator$RequestState.SUCCESS) {
                complete = true;
            } else {
                complete = false;
            }
        }
        return complete;
    }

    /**
     * Equivalent only to another ThumbnailCoordinator whose full and thumbnail requests are each
     * equivalent in pairs, with two nulls counting as equal; any other type gives false. Reads the
     * volatile fields without the lock.
     */
    @Override
    public boolean isEquivalentTo(DeleteRecentInstantGameTask deleteRecentInstantGameTask) {
        boolean fullEquivalent;
        boolean isEquivalentTo;
        if (deleteRecentInstantGameTask instanceof ThumbnailCoordinator) {
            DeleteRecentInstantGameTask ownFullRequest = this.fullRequest;
            DeleteRecentInstantGameTask fullRequest = ((ThumbnailCoordinator) deleteRecentInstantGameTask).fullRequest;
            if (ownFullRequest == null) {
                if (fullRequest == null) {
                    fullEquivalent = true;
                } else {
                    fullEquivalent = false;
                }
            } else {
                fullEquivalent = ownFullRequest.isEquivalentTo(fullRequest);
            }
            if (!fullEquivalent) {
                return false;
            }
            DeleteRecentInstantGameTask ownThumbRequest = this.thumbRequest;
            DeleteRecentInstantGameTask thumbRequest = ((ThumbnailCoordinator) deleteRecentInstantGameTask).thumbRequest;
            if (ownThumbRequest == null) {
                if (thumbRequest == null) {
                    isEquivalentTo = true;
                } else {
                    isEquivalentTo = false;
                }
            } else {
                isEquivalentTo = ownThumbRequest.isEquivalentTo(thumbRequest);
            }
            return isEquivalentTo;
        }
        return false;
    }

    /**
     * Resets both states to CLEARED and isBeginning to false, then clears the thumbnail before the
     * full request.
     */
    @Override
    public void clear() {
        synchronized (this.lock) {
            this.isBeginning = false;
            RequestCoordinator$RequestState cleared = RequestCoordinator$RequestState.CLEARED;
            this.fullState = cleared;
            this.thumbState = cleared;
            this.thumbRequest.clear();
            this.fullRequest.clear();
        }
    }

    /**
     * Any request other than the full one is treated as the thumbnail, and only a failure of the
     * full request is passed to the parent.
     */
    @Override
    public void onRequestFailed(DeleteRecentInstantGameTask deleteRecentInstantGameTask) {
        synchronized (this.lock) {
            if (deleteRecentInstantGameTask.equals(this.fullRequest)) {
                this.fullState = RequestCoordinator$RequestState.FAILED;
                if (this.parent != null) {
                    this.parent.onRequestFailed((DeleteRecentInstantGameTask)this);
                }
                return;
            }
            this.thumbState = RequestCoordinator$RequestState.FAILED;
        }
    }

    /**
     * Any request other than the thumbnail counts as the full request. After the full request
     * succeeds, the parent is told and the thumbnail is cleared unless its state's `a` flag is
     * set.
     */
    @Override
    public void onRequestSucceeded(DeleteRecentInstantGameTask deleteRecentInstantGameTask) {
        synchronized (this.lock) {
            if (!deleteRecentInstantGameTask.equals(this.thumbRequest)) {
                this.fullState = RequestCoordinator$RequestState.SUCCESS;
                if (this.parent != null) {
                    this.parent.onRequestSucceeded((DeleteRecentInstantGameTask)this);
                }
                if (!this.thumbState.a) {
                    this.thumbRequest.clear();
                    return;
                }
                return;
            }
            this.thumbState = RequestCoordinator$RequestState.SUCCESS;
        }
    }

    /**
     * Each child whose state's `a` flag is unset is marked PAUSED and then paused.
     */
    @Override
    public void pause() {
        synchronized (this.lock) {
            if (!this.thumbState.a) {
                this.thumbState = RequestCoordinator$RequestState.PAUSED;
                this.thumbRequest.pause();
            }
            if (!this.fullState.a) {
                this.fullState = RequestCoordinator$RequestState.PAUSED;
                this.fullRequest.pause();
            }
        }
    }

    /**
     * A parent veto wins. Otherwise the full request may always set its image, and the thumbnail
     * may only while the full request has not succeeded; for example, after the full request
     * succeeds the thumbnail gets false and the full request gets true.
     */
    @Override
    public boolean canSetImage(DeleteRecentInstantGameTask deleteRecentInstantGameTask) {
        synchronized (this.lock) {
            if ((this.parent == null || this.parent.canSetImage((DeleteRecentInstantGameTask)this))) {
                if (deleteRecentInstantGameTask.equals(this.fullRequest)) {
                    return true;
                }
                return this.fullState != RequestCoordinator$RequestState.SUCCESS;
            }
            return false;
        }
    }

    /**
     * Follows parents up to the topmost coordinator and returns this one when there is no parent.
     */
    @Override
    public DetailViewModel getRoot() {
        synchronized (this.lock) {
            return this.parent != null ? this.parent.getRoot() : this;
        }
    }

    /**
     * Only the full request may notify, and only while neither child has a resource. The nested
     * isAnyResourceSet call takes the same lock again, which Java monitors allow on one thread.
     */
    @Override
    public boolean canNotifyCleared(DeleteRecentInstantGameTask deleteRecentInstantGameTask) {
        boolean equals;
        synchronized (this.lock) {
            if ((this.parent == null || this.parent.canNotifyCleared((DeleteRecentInstantGameTask)this))) {
                equals = deleteRecentInstantGameTask.equals(this.fullRequest);
                if (equals) {
                    equals = !this.isAnyResourceSet();
                }
            } else {
                equals = false;
            }
            return equals;
        }
    }

    /**
     * Only the full request may notify, and not while its state is PAUSED.
     */
    @Override
    public boolean canNotifyStatusChanged(DeleteRecentInstantGameTask deleteRecentInstantGameTask) {
        boolean equals;
        synchronized (this.lock) {
            if ((this.parent == null || this.parent.canNotifyStatusChanged((DeleteRecentInstantGameTask)this))) {
                equals = deleteRecentInstantGameTask.equals(this.fullRequest) && this.fullState != RequestCoordinator$RequestState.PAUSED;
            } else {
                equals = false;
            }
            return equals;
        }
    }

    @Override
    public boolean isRunning() {
        boolean running;
        synchronized (this.lock) {
            if (this.fullState == RequestCoordinator$RequestState.RUNNING) {
                running = true;
            } else {
                running = false;
            }
        }
        return running;
    }

    @Override
    public boolean isCleared() {
        boolean cleared;
        synchronized (this.lock) {
            if (this.fullState == RequestCoordinator$RequestState.CLEARED) {
                cleared = true;
            } else {
                cleared = false;
            }
        }
        return cleared;
    }

    /**
     * Starts the thumbnail unless the full request has already succeeded or the thumbnail is
     * running, then starts the full request unless it is running. isBeginning is reset in finally
     * even if a child throws. For example, when the full request is SUCCESS and the thumbnail is
     * CLEARED, the thumbnail is skipped but fullState becomes RUNNING and fullRequest.begin() is
     * called again.
     */
    @Override
    public void begin() {
        synchronized (this.lock) {
            this.isBeginning = true;
            try {
                if (this.fullState != RequestCoordinator$RequestState.SUCCESS) {
                    if (this.thumbState != RequestCoordinator$RequestState.RUNNING) {
                        this.thumbState = RequestCoordinator$RequestState.RUNNING;
                        this.thumbRequest.begin();
                    }
                }
                if (this.isBeginning) {
                    if (this.fullState != RequestCoordinator$RequestState.RUNNING) {
                        this.fullState = RequestCoordinator$RequestState.RUNNING;
                        this.fullRequest.begin();
                    }
                }
            } finally {
                this.isBeginning = false;
            }
        }
    }
}
