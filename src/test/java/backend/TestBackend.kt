package backend

import androidkeystore.AndroidKeyStoreStandIn
import com.calvoto.fyardage.support.ServerSetting

/**
 * One backend stand-in for all tests of a run, with the routes of the smart pin and course data
 * services and of the server library: their clients are objects that keep the server URL they were
 * first built with. TestApp starts it before each App, so the App's libraries start on it.
 */
object TestBackend {
    private val server by lazy {
        AndroidKeyStoreStandIn.install()
        BackendServer().apply { smartpinRoutes(); webPageRoutes(); facebookRoutes() }.start()
    }

    val lib: ServerLib by lazy { server.serverLibRoutes() }

    fun start(): BackendServer = server.also {
        lib
        System.setProperty(ServerSetting.PROPERTY, it.baseUrl)
        // The stand-in's partner (stubs/backend/data/smartpin/clubs.json).
        System.setProperty("fyardage.partner.id", "fyardage")
        System.setProperty("fyardage.partner.key", "fyardage-partner-key")
    }
}
