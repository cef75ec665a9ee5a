/*
 * Creates view model instances of the requested class in one of three ways, picked by kind, with
 * payload holding what that way needs. Kind 1 searches an array of initializers for one registered
 * against the class. Kind 0 builds a ViewModelImpl from the application component, reached through
 * a Context. Any other kind builds a provider map keyed by class name from a view model component,
 * then checks it against assisted factories and a creation callback taken from the extras.
 */
package viewmodel.factory

import android.content.Context
import app.analytics.DelegatingHandler
import app.di.AppComponent
import app.di.ServiceComponent
import app.di.ViewModelComponent
import com.google.common.collect.ImmutableMap
import com.google.common.collect.q_2
import gy.a_2
import holder.ComponentPair
import java.io.Closeable
import y4.s0_2
import y4.v0_2

/**
 * payload must be an Array<b5.e_2> for kind 1, a Context for kind 0 and a ComponentPair for any
 * other kind; a mismatch only surfaces as a ClassCastException inside create.
 */
class ViewModelFactoryImpl(@JvmField val payload: Any, @JvmField val kind: Int) : v0_2 {

    /**
     * Fixes kind to 1, the initializer-array path.
     */
    constructor(initializers: Array<b5.e_2>) : this(initializers, 1)

    override fun <T : s0_2> create(modelClassRaw: Class<T>, extras: b5.c_2): T = when (kind) {
        1 -> {
            val modelKClass = modelClassRaw.kotlin
            // Compares each initializer's a with the requested Kotlin class; if several match, the
            // first in array order wins.
            val initializerWithType = (payload as Array<b5.e_2>).firstOrNull { it.a == modelKClass }
            // Throws when no initializer matches or when the match's b returns null for these
            // extras.
            val viewModel = initializerWithType?.run { b.invoke(extras) as s0_2? }
                ?: throw IllegalArgumentException("No initializer set for given class ${modelKClass.qualifiedName}")

            viewModel as T
        }
        // builds the view model from the application component
        0 -> {
            val handler = DelegatingHandler().apply {
                delegate = extras
            }
            // Reaches the application component through an entry point on the Context and wraps
            // its self reference in a new ServiceComponent on every call.
            val serviceComponent = ServiceComponent(
                (cg.b_2.r(payload as Context, AppEntryPoint::class.java) as AppComponent).self,
            )
            // The requested class is not consulted here: every request on this path yields a
            // ViewModelImpl.
            ViewModelImpl(serviceComponent, handler) as T
        }
        //uses EntryPoint
        else -> {
            // Created per call; its a is registered as a closeable at the end, tying it to the
            // instance built here.
            val retainedLifecycle = zx.f_2()
            val components = payload as ComponentPair
            y4.n0_2.c(extras)
            val viewModelComponent = ViewModelComponent(
                components.first as AppComponent,
                components.second as ServiceComponent,
            )
            val entryPoint = rd.b_2.h(viewModelComponent, zx.d_2::class.java) as ViewModelComponent
            // The size hint of 38 matches the 38 bindings added below.
            yf.d_2.b(38, "expectedSize")
            val builder: q_2<String, a_2<*>> = q_2(38)
            // Keys are fully qualified class names, matched against modelClassRaw.name below, and
            // a class missing from this list gets no provider. For example, requesting
            // com.samsung.android.game.gamehome.app.setting.f resolves to
            // entryPoint.settingProvider.
            builder.b("com.samsung.android.game.gamehome.app.bookmark.addApp.b", entryPoint.bookmarkAddAppProvider)
            builder.b("com.samsung.android.game.gamehome.app.bookmark.addImage.a", entryPoint.bookmarkAddImageProvider)
            builder.b("ek.k", entryPoint.ekKProvider)
            builder.b("com.samsung.android.game.gamehome.app.bookmark.list.e", entryPoint.bookmarkListProvider)
            builder.b("com.samsung.android.game.gamehome.app.bookmark.selectApp.a", entryPoint.bookmarkSelectAppProvider)
            builder.b("com.samsung.android.game.gamehome.app.continuousplay.e", entryPoint.continuousPlayProvider)
            builder.b("com.samsung.android.game.gamehome.gmp.ui.promotions.c", entryPoint.promotionsCProvider)
            builder.b("com.samsung.android.game.gamehome.app.detail.d", entryPoint.detailProvider)
            builder.b("com.samsung.android.game.gamehome.app.profile.eachplaylogdetail.b", entryPoint.eachLordeBexProvider)
            builder.b("com.samsung.android.game.gamehome.app.profile.edit.a", entryPoint.profileEditProvider)
            builder.b("fo.c", entryPoint.foCProvider)
            builder.b("com.samsung.android.game.gamehome.app.event.list.b", entryPoint.eventListProvider)
            builder.b("tn.g", entryPoint.tnGProvider)
            builder.b("qn.f", entryPoint.qnFProvider)
            builder.b("com.samsung.android.game.gamehome.app.profile.GamerProfileViewModel", entryPoint.gamerProfileProvider)
            builder.b("com.samsung.android.game.gamehome.gmp.ui.web.b", entryPoint.webProvider)
            builder.b("fm.o", entryPoint.fmOProvider)
            builder.b("al.b", entryPoint.alBProvider)
            builder.b("com.samsung.android.game.gamehome.app.main.g", entryPoint.mainGProvider)
            builder.b("com.samsung.android.game.gamehome.app.main.toolbar.d", entryPoint.mainToolbarProvider)
            builder.b("com.samsung.android.game.gamehome.app.main.j", entryPoint.mainJProvider)
            builder.b("wm.b", entryPoint.wmBProvider)
            builder.b("com.samsung.android.game.gamehome.app.mygames.k", entryPoint.myGamesProvider)
            builder.b("com.samsung.android.game.gamehome.app.profile.myplaylogdetail.b", entryPoint.myLordeBexProvider)
            builder.b("com.samsung.android.game.gamehome.app.setting.news.b", entryPoint.newsSettingProvider)
            builder.b("com.samsung.android.game.gamehome.app.notice.e", entryPoint.noticeProvider)
            builder.b("com.samsung.android.game.gamehome.app.notification.k", entryPoint.notificationKProvider)
            builder.b("com.samsung.android.game.gamehome.app.notification.l", entryPoint.notificationLProvider)
            builder.b("com.samsung.android.game.gamehome.secret.c", entryPoint.secretProvider)
            builder.b("com.samsung.android.game.gamehome.gmp.ui.promotions.h", entryPoint.promotionsHProvider)
            builder.b("zn.g", entryPoint.znGProvider)
            builder.b("yn.k", entryPoint.ynKProvider)
            builder.b("com.samsung.android.game.gamehome.app.setting.f", entryPoint.settingProvider)
            builder.b("ko.i", entryPoint.koIProvider)
            builder.b("com.samsung.android.game.gamehome.app.c", entryPoint.appProvider)
            builder.b("com.samsung.android.game.gamehome.app.setting.terms.b", entryPoint.termsProvider)
            builder.b("com.samsung.android.game.gamehome.app.oobe.usagedata.b", entryPoint.usageDataProvider)
            builder.b("com.samsung.android.game.gamehome.app.welcome.c", entryPoint.welcomeProvider)
            // Builds the map and looks up the provider by the binary name of the requested class,
            // giving null when the class is absent.
            val provider = builder.a().get(modelClassRaw.name)

            // Null when the extras hold no value under zx.e_2.d.
            val creationCallback = extras.a(zx.e_2.d) as vy.c_2<Any, s0_2>?
            // the entry point is looked up again for its assisted factories, which are always empty
            rd.b_2.h(viewModelComponent, zx.d_2::class.java) as ViewModelComponent
            // As the map is empty, assistedFactory is null for every class and only the first
            // branch below runs.
            val assistedFactory = ImmutableMap.d<Class<*>, Any>().get(modelClassRaw)
            val viewModel: s0_2
            // Without an assisted factory, both a creation callback and a missing provider are
            // errors; otherwise the provider's get builds the instance.
            if (assistedFactory == null) {
                if (creationCallback != null) {
                    throw IllegalStateException(
                        "Found creation callback but class " + modelClassRaw.name +
                                " does not have an assisted factory specified in @HiltViewModel."
                    )
                }
                if (provider == null) {
                    throw IllegalStateException(
                        "Expected the @HiltViewModel-annotated class " + modelClassRaw.name +
                                " to be available in the multi-binding of @HiltViewModelMap but none was found."
                    )
                }
                viewModel = provider.get() as s0_2
            } else {
                // A class may not have both a provider and an assisted factory, and an assisted
                // factory requires a creation callback, which then receives that factory to build
                // the instance.
                if (provider != null) {
                    throw AssertionError(
                        "Found the @HiltViewModel-annotated class " + modelClassRaw.name +
                                " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap."
                    )
                }
                if (creationCallback == null) {
                    throw IllegalStateException(
                        "Found @HiltViewModel-annotated class " + modelClassRaw.name +
                                " using @AssistedInject but no creation callback was provided in CreationExtras."
                    )
                }
                viewModel = creationCallback.invoke(assistedFactory)
            }
            // Registers retainedLifecycle.a as a closeable, so it is invoked when the created
            // instance runs its closeables.
            viewModel.addCloseable(Closeable(retainedLifecycle::a))
            viewModel as T
        }
    }
}
