/*
 * Supplies request-builder callbacks that leave the builder untouched; the two shared instances
 * differ only in kind, which invoke ignores.
 */
package app.http.form

import io.ktor.client.request.HttpRequestBuilder

class RequestConfigurator(val kind: Int) : Function1<HttpRequestBuilder, Unit> {
    override fun invoke(builder: HttpRequestBuilder) {}

    companion object {
        val IMPLEMENTATION: RequestConfigurator = RequestConfigurator(0)
        val EMPTY_CONFIGURATION: RequestConfigurator = RequestConfigurator(1)
    }
}
