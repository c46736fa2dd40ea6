package backend

import com.calvoto.fyardage.support.ServerSetting

/**
 * One backend stand-in for all tests of a run: the smart pin clients are objects that keep the
 * server URL they were first built with.
 */
object TestBackend {
    private val server by lazy { BackendServer().apply { smartpinRoutes() }.start() }

    fun start(): BackendServer = server.also { System.setProperty(ServerSetting.PROPERTY, it.baseUrl) }
}
