/*
 * Opens a fresh in-memory AppDatabase for each test and calls the Kotlin suspend repository
 * methods from Java through run(), which wraps each call in runBlocking. The tests cover
 * notifications (stored order and unread count), game lookups with a pinned row among the data
 * (fetchGames, fetchLatestGames and findGame), and a separate CacheDatabase that keeps a released
 * policy response.
 */
package com.samsung.android.game.gamehome.data.db.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.samsung.android.game.gamehome.data.db.app.entity.GameItem;
import com.samsung.android.game.gamehome.data.db.app.entity.NotiItem;
import com.samsung.android.game.gamehome.data.db.cache.CacheDatabase;
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl;
import com.samsung.android.game.gamehome.data.repository.game.local.GameLocalDataSourceImpl;
import com.samsung.android.game.gamehome.data.repository.noti.NotiRepositoryImpl;
import com.samsung.android.game.gamehome.data.repository.noti.local.NotiLocalDataSourceImpl;
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ReleasedPpsResponse;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app and cache databases open through their Room glue and serve the repositories built on them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppDatabaseTest {

    private AppDatabase db;

    @Before
    public void open() {
        Context context = ApplicationProvider.getApplicationContext();
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase.class).allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Java cannot call a suspend function directly, so each call is written as a lambda that takes
     * the Continuation. runBlocking supplies that Continuation from its coroutine and returns the
     * result or rethrows the call's exception. T is unchecked and takes whatever type the caller
     * assigns, so a wrong type fails only as a ClassCastException where the value is used.
     */
    private static <T> T run(Function1<Continuation<? super T>, Object> call) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> call.invoke(cont));
    }

    @Test
    public void notificationsAreStoredAndCountedUnread() throws Exception {
        NotiRepositoryImpl repository = new NotiRepositoryImpl(new NotiLocalDataSourceImpl(db));
        NotiItem older = new NotiItem("a.game", "A", 100L, "t1", "x", null);
        NotiItem newer = new NotiItem("a.game", "A", 200L, "t2", "y", null);
        // newer is marked read before it is inserted, which leaves older as the only unread item,
        // and the count of 1 below checks exactly that.
        newer.markAsRead();
        run(cont -> repository.insertNoti(older, cont));
        run(cont -> repository.insertNoti(newer, cont));

        List<NotiItem> items = run(cont -> repository.getNotiByTarget("a.game", cont));
        // t2 (time 200) comes before t1 (time 100), so getNotiByTarget returns the newest first.
        assertEquals(Arrays.asList("t2", "t1"), Arrays.asList(items.get(0).getTitle(), items.get(1).getTitle()));
        // The first emission of observeNotis is taken as the current unread count.
        assertEquals(Integer.valueOf(1), run(cont -> FlowKt.first(repository.observeNotis(), cont)));
    }

    @Test
    public void gamePivotsSkipPinnedGames() throws Exception {
        GameItemRepositoryImpl repository = new GameItemRepositoryImpl(new GameLocalDataSourceImpl(db),
                ApplicationProvider.getApplicationContext().getContentResolver());
        // The constructor arguments are positional. The three items differ only in package,
        // orderId (10, 30, 20), name and the twelfth argument, which is 1 only for pinned.game.
        GameItem first = new GameItem("first.game", 0, 10L, "First", null, null, null, -1L, -1L, 0L, -1L, 0, 0, null, null);
        GameItem pinned = new GameItem("pinned.game", 0, 30L, "Pinned", null, null, null, -1L, -1L, 0L, -1L, 1, 0, null, null);
        GameItem last = new GameItem("last.game", 0, 20L, "Last", null, null, null, -1L, -1L, 0L, -1L, 0, 0, null, null);
        run(cont -> repository.insertAll(Arrays.asList(first, pinned, last), cont));

        // With pinned.game (orderId 30) left out, fetchGames gives 20, the highest remaining
        // orderId, and fetchLatestGames gives 10, the lowest.
        assertEquals(Long.valueOf(20L), run(cont -> repository.fetchGames(cont)));
        assertEquals(Long.valueOf(10L), run(cont -> repository.fetchLatestGames(cont)));
        assertEquals("Pinned", ((GameItem) run(cont -> repository.findGame("pinned.game", cont))).getGameName());
        // An unknown package gives null rather than an exception.
        assertNull(run(cont -> repository.findGame("missing.game", cont)));
    }

    @Test
    public void cacheDatabaseKeepsReleasedPolicies() throws Exception {
        // CacheDatabase is a separate in-memory Room database, closed in finally because @After
        // closes only db.
        CacheDatabase cache = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), CacheDatabase.class)
                .allowMainThreadQueries().build();
        try {
            // The locale is the field read back; the other arguments only fill the constructor.
            ReleasedPpsResponse response = new ReleasedPpsResponse("000", Collections.emptyList(), 1, 5L, "en_US");
            cache.getDetailCacheDao().insertPps(response);
            // getAll is a flow, and its first emission is cast to a single ReleasedPpsResponse.
            ReleasedPpsResponse stored = (ReleasedPpsResponse) run(cont -> FlowKt.first(cache.getDetailCacheDao().getAll(), cont));
            assertEquals("en_US", stored.getLocale());
        } finally {
            cache.close();
        }
    }
}
