package com.samsung.android.stella.sdk

import android.app.Application
import android.content.ComponentName
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.samsung.android.stella.sdk.ui.StellaMaintenanceNoticeActivity
import com.samsung.android.stella.sdk.ui.StellaMaintenanceNoticePresenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * How the SDK client turns the agent's HTTP reply into the caller's result (fetchMyGameProfile,
 * the profile screens' call): a 2xx gateway envelope with code 0 gives its data, a body that is no
 * envelope passes unchanged, code 14 fails and opens the maintenance notice, other statuses fail
 * with the HTTP status.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StellaGatewayReplyTest {

    /** A bound agent that answers every general HTTP call with the given status and body. */
    private class Agent(var status: Int, var body: String) : IStellaService.Default() {
        val requests = mutableListOf<GeneralHttpRequest>()
        private val binder = Binder().also { it.attachInterface(this, IStellaService.DESCRIPTOR) }

        override fun asBinder(): IBinder = binder

        override fun executeGeneralHttp(request: GeneralHttpRequest, callback: IGeneralHttpCallback) {
            requests += request
            callback.onSuccess(GeneralHttpResponse(status, null, body.toByteArray(), null))
        }
    }

    private val app: Application = ApplicationProvider.getApplicationContext()

    /** The notice's debounce time is kept for the whole process; the next test's clock starts over. */
    @After
    fun forgetTheShownNotice() {
        StellaMaintenanceNoticePresenter::class.java.getDeclaredField("lastShownAt")
            .apply { isAccessible = true }
            .setLong(null, -StellaMaintenanceNoticePresenter.DEBOUNCE_MS)
    }

    private fun connectedClient(agent: Agent): StellaSdkClient {
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName("com.samsung.android.stella.agent", "com.samsung.android.stella.agent.services.StellaService"),
            agent.asBinder(),
        )
        val client = StellaSdkClient(app)
        client.connect()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(client.isConnected())
        return client
    }

    private fun fetch(client: StellaSdkClient): Result<String> {
        val results = mutableListOf<Result<String>>()
        client.fetchMyGameProfile(7L, 3L) { results += it }
        assertEquals(1, results.size)
        return results[0]
    }

    @Test
    fun successfulRepliesGiveTheEnvelopeDataOrTheBodyAsIs() {
        val agent = Agent(200, """{"code":0,"message":"","data":{"nickname":"Mira"}}""")
        val client = connectedClient(agent)

        assertEquals("""{"nickname":"Mira"}""", fetch(client).getOrThrow())
        assertEquals("/account/api/v1/game-profiles/me", agent.requests[0].pathOrUrl)
        assertEquals("7", agent.requests[0].headers!!.getString("X-Game-Id"))

        agent.body = """[{"gameId":1}]"""
        assertEquals("""[{"gameId":1}]""", fetch(client).getOrThrow())
    }

    @Test
    fun gatewayCode14FailsAndOpensTheMaintenanceNoticeAndHttpErrorsFailWithTheStatus() {
        // The notice is debounced for 3 s after any earlier one in this process.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        val agent = Agent(200, """{"code":14,"message":"Back at 10:00","data":null}""")
        val client = connectedClient(agent)

        val maintenance = fetch(client).exceptionOrNull() as StellaApiException
        assertEquals(14, maintenance.code)
        val notice = shadowOf(app).nextStartedActivity
        assertEquals(StellaMaintenanceNoticeActivity::class.java.name, notice.component!!.className)
        assertEquals("Back at 10:00", notice.getStringExtra(StellaMaintenanceNoticeActivity.EXTRA_MESSAGE))

        agent.status = 503
        agent.body = "busy"
        val httpError = fetch(client).exceptionOrNull() as StellaApiException
        assertEquals(503, httpError.code)
    }
}
