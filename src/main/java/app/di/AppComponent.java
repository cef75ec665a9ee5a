/*
 * Builds the set of view-model class names and hands it, with a log sender, to a new qg.g_2. The
 * component keeps the AppComponent2 and ServiceComponent it was built from. Both feed the
 * LogSender created in a(), and the app component also seeds the ProviderFactory behind
 * lazyProvider. a() builds a fresh map and a fresh LogSender on every call, so a caller that needs
 * one shared result has to keep it.
 */
package app.di;

import com.google.common.collect.ImmutableMap;

import factory.ProviderFactory;

import app.support2.LogSender;

import androidx.webkit.NavigationListener;
import init.InitListener;

import bookmarks.BookmarkProvider;

import category.CategoryListener;

import dispatch.DispatchListener;

import detail.DetailListener;

import gameaction.ActionTarget;

import playerui.PlayerTarget;

import instant.InstantAdapterListener;

import player.PlayerListener;

import player.PlayerCallback;

import action.ActionListener;

import app.library.addapps.AddAppsListener;

import screen.UiTarget;

import state.StateListener;

import notification.NotificationListener;

import uiaction.UiActionTarget;

import flow.FlowListener;

import avatar.AvatarListener;

import app.profile3.ProfileListener;

import app.setting.listener.SettingListener;

import test.TestListener;

import promotion.PromotionTarget;

import web.WebListener;

import gamer.ProfileTarget;

import secret.SecretListener;

/**
 * Implements all of its listener and target interfaces on one object, so the same instance can be
 * passed wherever any of them is required. Its state is the four final fields: app, self, parent
 * and lazyProvider.
 */
public final class AppComponent implements NavigationListener, InitListener, BookmarkProvider, CategoryListener, DispatchListener, DetailListener, ActionTarget, PlayerTarget, InstantAdapterListener, PlayerListener, PlayerCallback, ActionListener, AddAppsListener, UiTarget, StateListener, NotificationListener, UiActionTarget, FlowListener, AvatarListener, ProfileListener, SettingListener, TestListener, PromotionTarget, WebListener, ProfileTarget, SecretListener, zx.a_2, ay.h_2, dy.a_2 {
    public final AppComponent2 app;
    /**
     * Points back at this instance. It is assigned during field initialisation, which runs before
     * the constructor body.
     */
    public final AppComponent self = this;
    public final ServiceComponent parent;
    public final ey.c_2 lazyProvider;

    /**
     * The parent ServiceComponent is stored here so that a() can pass it, together with app, into
     * the LogSender it builds.
     */
    public AppComponent(AppComponent2 app, ServiceComponent parent) {
        this.app = app;
        this.parent = parent;
        // Kind 4 matches none of ProviderFactory's numbered cases. Its get() therefore takes the
        // default branch and returns a new ProviderHolder wrapping that factory, so the n casts
        // used by kinds 0 to 3 are never applied to this AppComponent2.
        this.lazyProvider = ey.d_2.a(new ProviderFactory(app, 4));
    }

    // Class names of the view models the factory is allowed to create
    public final qg.g_2 a() {
        // The 38 given here and to the builder equals the number of entries added below. Change
        // both figures together when an entry is added or removed.
        yf.d_2.b(38, "expectedSize");
        com.google.common.collect.q_2 builder = new com.google.common.collect.q_2(38);
        // Every key maps to this one TRUE value, so only the set of keys carries meaning. A class
        // name left out of the list is simply absent from the map.
        Boolean value = Boolean.TRUE;
        builder.b("com.samsung.android.game.gamehome.app.bookmark.addApp.b", value);
        builder.b("com.samsung.android.game.gamehome.app.bookmark.addImage.a", value);
        builder.b("ek.k", value);
        builder.b("com.samsung.android.game.gamehome.app.bookmark.list.e", value);
        builder.b("com.samsung.android.game.gamehome.app.bookmark.selectApp.a", value);
        builder.b("com.samsung.android.game.gamehome.app.continuousplay.e", value);
        builder.b("com.samsung.android.game.gamehome.gmp.ui.promotions.c", value);
        builder.b("com.samsung.android.game.gamehome.app.detail.d", value);
        builder.b("com.samsung.android.game.gamehome.app.profile.eachplaylogdetail.b", value);
        builder.b("com.samsung.android.game.gamehome.app.profile.edit.a", value);
        builder.b("fo.c", value);
        builder.b("com.samsung.android.game.gamehome.app.event.list.b", value);
        builder.b("tn.g", value);
        builder.b("qn.f", value);
        builder.b("com.samsung.android.game.gamehome.app.profile.GamerProfileViewModel", value);
        builder.b("com.samsung.android.game.gamehome.gmp.ui.web.b", value);
        builder.b("fm.o", value);
        builder.b("al.b", value);
        builder.b("com.samsung.android.game.gamehome.app.main.g", value);
        builder.b("com.samsung.android.game.gamehome.app.main.toolbar.d", value);
        builder.b("com.samsung.android.game.gamehome.app.main.j", value);
        builder.b("wm.b", value);
        builder.b("com.samsung.android.game.gamehome.app.mygames.k", value);
        builder.b("com.samsung.android.game.gamehome.app.profile.myplaylogdetail.b", value);
        builder.b("com.samsung.android.game.gamehome.app.setting.news.b", value);
        builder.b("com.samsung.android.game.gamehome.app.notice.e", value);
        builder.b("com.samsung.android.game.gamehome.app.notification.k", value);
        builder.b("com.samsung.android.game.gamehome.app.notification.l", value);
        builder.b("com.samsung.android.game.gamehome.secret.c", value);
        builder.b("com.samsung.android.game.gamehome.gmp.ui.promotions.h", value);
        builder.b("zn.g", value);
        builder.b("yn.k", value);
        builder.b("com.samsung.android.game.gamehome.app.setting.f", value);
        builder.b("ko.i", value);
        builder.b("com.samsung.android.game.gamehome.app.c", value);
        builder.b("com.samsung.android.game.gamehome.app.setting.terms.b", value);
        builder.b("com.samsung.android.game.gamehome.app.oobe.usagedata.b", value);
        builder.b("com.samsung.android.game.gamehome.app.welcome.c", value);
        // The builder is local to this call, so each call to a() ends with its own separate map.
        ImmutableMap build = builder.a();
        // The map reaches qg.g_2 wrapped in an ey.b_2 built with 0. The LogSender combines the app
        // and parent fields set in the constructor.
        return new qg.g_2(9, new ey.b_2(0, build), new LogSender(this.app, this.parent), false);
    }
}
