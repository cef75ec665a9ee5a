/*
 * Holds the per-pass bookkeeping for dispatching remember, forget, abandon and side-effect
 * callbacks, and the same fields double as the properties of a crash-report session assembled by
 * build. start resets the collections and installs the abandon set and error context. During a
 * pass, recordWrite and recordDerivedRead fill the vectors and the set. dispatchForgetAndRemember,
 * dispatchSideEffects and dispatchAbandons then run the recorded callbacks. Every field is read
 * through an unchecked cast, so each must hold the type its current role expects.
 */
package compose.runtime;

import android.os.Trace;

import app.support.CallbackDispatcher;
import app.task.TaggedHandler;

import compose.core.NodeLifecycleCallback;
import compose.core.RememberObserver;
import compose.core.RememberObserverHolder;

import crash.LogSender;
import crash.Session;
import crash.SessionDevice;
import crash.SessionEvents;
import crash.SessionOs;
import crash.SessionUser;

import errors.ErrorContext;

import kotlin.jvm.functions.Function0;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import navigation.BookmarkNavigation;

import sets.MutableScatterSet;
import sets.ScatterSets;

import text.StringFormatter;

import vector.MutableVector;

public final class ComposerState {
    public Object abandoned;
    public Object errorHandler;
    public Object invalidations;
    public Object pendingInvalidations;
    public Object sideEffects;
    public Object recomposeScopes;
    public Object snapshot;
    public Object derivedStates;
    public Object scopeFlags;
    public Object observers;
    public Object tracker;

    public ComposerState() {
        // Both vectors start with capacity 16; invalidations and pendingInvalidations share this
        // one instance, so an add through either is seen by both.
        RememberObserverHolder[] holders = new RememberObserverHolder[16];
        MutableVector vector = new MutableVector(holders);
        this.invalidations = vector;
        MutableScatterSet emptySet = ScatterSets.EMPTY;
        MutableScatterSet scatterSet = new MutableScatterSet();

        this.derivedStates = scatterSet;
        this.pendingInvalidations = vector;
        this.sideEffects = new MutableVector(new Object[16]);
        this.recomposeScopes = new MutableVector(new Function0[16]);

    }

    // The same fields also serve as the properties of a crash-report session.
    public Session build() {
        // Collects the label of every required property left null, in a fixed order. abandoned,
        // errorHandler, invalidations, sideEffects, recomposeScopes and scopeFlags are required,
        // and the rest may be null. For example, with only errorHandler and scopeFlags null, the
        // message ends with " identifier generatorType".
        String missing = "";

        if (abandoned == null) {
            missing = missing + " generator";
        }

        if (errorHandler == null) {
            missing = missing + " identifier";
        }

        if (invalidations == null) {
            missing = StringFormatter.append(missing, " startedAt");
        }

        if (sideEffects == null) {
            missing = StringFormatter.append(missing, " crashed");
        }

        if (recomposeScopes == null) {
            missing = StringFormatter.append(missing, " app");
        }

        if (scopeFlags == null) {
            missing = StringFormatter.append(missing, " generatorType");
        }

        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        } else {
            // Each field is cast to the session property type at its position, so a field holding
            // any other type fails with ClassCastException.
            return new Session((String) this.abandoned, (String) this.errorHandler, (Long) this.invalidations,
                    (Long) this.pendingInvalidations, (Boolean) this.sideEffects, (LogSender) this.recomposeScopes,
                    (SessionUser) this.derivedStates, (SessionOs) this.snapshot, (SessionDevice) this.observers, (SessionEvents) this.tracker,
                    (Integer) this.scopeFlags);
        }
    }

    /**
     * Empties the collections in place instead of replacing them, so they must be non-null; it
     * also points pendingInvalidations back at invalidations and leaves scopeFlags untouched.
     */
    public void reset() {
        this.abandoned = null;
        this.errorHandler = null;

        ((MutableVector) this.invalidations).clear();
        ((MutableScatterSet) this.derivedStates).clear();
        this.pendingInvalidations = this.invalidations;
        ((MutableVector) this.sideEffects).clear();
        ((MutableVector) this.recomposeScopes).clear();
        this.snapshot = null;
        this.observers = null;
        this.tracker = null;
    }

    public void dispatchAbandons() {
        Set abandoned = (Set) this.abandoned;

        if (!(abandoned == null || ((Collection) abandoned).isEmpty())) {
            Trace.beginSection("Compose:abandons");

            try {
                Iterator iterator = abandoned.iterator();
                while (iterator.hasNext()) {
                    RememberObserver observer = (RememberObserver) iterator.next();
                    // Each observer is removed through the iterator before onEnter, so one that
                    // throws has already left the set, while the rest stay for a later call.
                    iterator.remove();
                    observer.onEnter();
                }
            } finally {
                Trace.endSection();
            }

        }
    }

    public void dispatchForgetAndRemember() {
        MutableVector forgetBeingDispatched = (MutableVector) this.invalidations;
        MutableVector rememberBeingDispatched = (MutableVector) this.sideEffects;
        Set abandonsAlreadySent = (Set) this.abandoned;
        // Without an abandon set nothing is dispatched, and scopeFlags keeps its value because the
        // return comes before it is cleared.
        if (abandonsAlreadySent == null) {
            return;
        }

        // Clearing scopeFlags ends the exclusion that recordWrite applies while it is set.
        this.scopeFlags = null;
        if (rememberBeingDispatched.size != 0) {
            Trace.beginSection("Compose:onForgotten");

            try {
                androidx.collection.e_2 observed = (MutableScatterSet) this.snapshot;
                // Walks sideEffects from last to first, so later entries are handled first; with
                // three entries the indices visited are 2, 1, 0.
                int i = rememberBeingDispatched.size - 1;

                for (int size = 0; i >= size; --i) {
                    Object instance = rememberBeingDispatched.content[i];

                    try {
                        if (instance instanceof RememberObserverHolder) {
                            RememberObserver observer = ((RememberObserverHolder) instance).getWrapped();
                            // Taking the observer out of the abandon set keeps dispatchAbandons
                            // from calling onEnter on it later.
                            abandonsAlreadySent.remove(observer);
                            observer.onLeave();
                        }

                        if (instance instanceof NodeLifecycleCallback) {
                            // Instances in the snapshot set get onRelease; all others get
                            // onDeactivate, as does every instance when the set is null.
                            if (observed == null || !observed.a(instance)) {
                                ((NodeLifecycleCallback) instance).onDeactivate();
                            } else {
                                ((NodeLifecycleCallback) instance).onRelease();
                            }
                        }
                    } catch (Throwable e) {
                        // On failure the error is annotated with the error context and the failing
                        // instance, then rethrown, which ends the loop; the finally block still
                        // closes the trace section.
                        ErrorContext errorHandler = (ErrorContext) this.errorHandler;
                        if (errorHandler != null) {
                            BookmarkNavigation.attachContext(e, new CallbackDispatcher(8, errorHandler, instance));
                        }

                        throw e;
                    }
                }
            } finally {
                Trace.endSection();
            }
        }

        if (forgetBeingDispatched.size != 0) {
            Trace.beginSection("Compose:onRemembered");

            try {
                Set allAbandons = (Set) this.abandoned;
                if (allAbandons != null) {
                    // Forward order over invalidations, and each element must be a
                    // RememberObserverHolder; neither vector is cleared by this method.
                    Object[] elements = forgetBeingDispatched.content;
                    int count = forgetBeingDispatched.size;

                    for (int index = 0; index < count; ++index) {
                        RememberObserverHolder forgetObserver = (RememberObserverHolder) elements[index];
                        RememberObserver observer = forgetObserver.getWrapped();

                        allAbandons.remove(observer);

                        try {
                            observer.onExit();
                        } catch (Throwable e) {
                            ErrorContext errorHandler = (ErrorContext) this.errorHandler;
                            if (errorHandler != null) {
                                BookmarkNavigation.attachContext(e, new CallbackDispatcher(8, errorHandler, forgetObserver));
                            }

                            throw e;
                        }
                    }
                }
            } finally {
                Trace.endSection();
            }
        }
    }

    public void dispatchSideEffects() {
        MutableVector sideEffects = (MutableVector) this.recomposeScopes;
        if (sideEffects.size != 0) {
            Trace.beginSection("Compose:sideeffects");

            try {
                Object[] elements = sideEffects.content;
                int count = sideEffects.size;

                for (int index = 0; index < count; ++index) {
                    ((Function0) elements[index]).invoke();
                }

                // Clearing only after every call succeeds means a throwing callback leaves the
                // whole vector in place, including callbacks already run.
                sideEffects.clear();
            } finally {
                Trace.endSection();
            }

        }
    }

    /**
     * A scope recorded by recordDerivedRead is withdrawn from the pending lists and its observer
     * moved to the abandon set. Any other scope is queued in sideEffects, unless scopeFlags is set
     * and contains it.
     */
    public void recordWrite(RememberObserverHolder scope) {
        MutableVector invalidations = (MutableVector) this.invalidations;

        if (((MutableScatterSet) this.derivedStates).a(scope)) {
            ((MutableScatterSet) this.derivedStates).remove(scope);
            // Tries pendingInvalidations first and invalidations second, stopping at the first
            // that held the scope.
            if (!((MutableVector) this.pendingInvalidations).remove(scope) && !invalidations.remove(scope)) {
                // Called for its side effect of removing the scope from nested forget observers.
                hasInvalidatedScope(scope, invalidations);
            }
            Set abandoned = (Set) this.abandoned;
            if (abandoned != null) {
                abandoned.add(scope.getWrapped());
            }
        } else {
            androidx.collection.e_2 conditionalScopes;
            if (!((conditionalScopes = (androidx.collection.e_2) this.scopeFlags) != null) || !conditionalScopes.a(scope)) {
                ((MutableVector) this.sideEffects).add(scope);
            }
        }
    }

    /**
     * Depth-first search through the toForget lists of ForgetObserver elements that removes the
     * first occurrence of scope and returns true; other elements are skipped. For example, with
     * set [A, F] where F wraps a ForgetObserver whose toForget is [scope], A is passed over and
     * the removal from F's list returns true. An empty set returns false at once.
     */
    public static boolean hasInvalidatedScope(RememberObserverHolder scope, MutableVector set) {
        Object[] elements = set.content;
        int count = set.size;
        int index = 0;

        while (true) {
            label0:
            {
                if (index >= count) {
                    return false;
                }

                Object element = elements[index];
                RememberObserver observer = ((RememberObserverHolder) element).getWrapped();
                if (observer instanceof ForgetObserver) {
                    MutableVector forgetSet = ((ForgetObserver) observer).toForget;
                    boolean remove = forgetSet.remove(scope);
                    if (!remove && !hasInvalidatedScope(scope, forgetSet)) {
                        break label0;
                    }

                    return true;
                }
            }

            index++;
        }
    }

    public TaggedHandler getTracker() {
        return (TaggedHandler) this.tracker;
    }

    /**
     * Call before a pass: reset runs first so leftovers from an earlier pass are gone before the
     * new abandon set and error context are installed.
     */
    public void start(Set abandons, ErrorContext errorHandler) {
        this.reset();
        this.abandoned = abandons;
        this.errorHandler = errorHandler;
    }

    /**
     * Marks a scope as derived, so a later recordWrite for it takes the abandon branch instead of
     * queuing it in sideEffects.
     */
    public void recordDerivedRead(RememberObserverHolder scope) {
        ((MutableVector) this.pendingInvalidations).add(scope);
        ((MutableScatterSet) this.derivedStates).add(scope);
    }

    /**
     * Leaves every field null, which suits only the build role; reset and the dispatch and record
     * methods need the collections the other constructor creates.
     */
    public ComposerState(int ignored) {
    }
}
