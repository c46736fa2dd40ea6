package com.valtatix.smartpin

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpTimeout

object HttpClientSetup : (HttpClientConfig<*>) -> Unit {
    override fun invoke(config: HttpClientConfig<*>) {
        // Non-2xx responses throw instead of returning normally.
        config.expectSuccess = true
        config.install(HttpRequestRetry) {
            RetryPolicyConfigurator.invoke(this)
        }

        config.install(HttpTimeout) {
            connectTimeoutMillis = 10 * 1000L       // 10초 안에 connection이 되지 않으면
            requestTimeoutMillis = 120 * 1000L      // 120초 안에 적어도 응답을 받지 못하면 에러
            socketTimeoutMillis = 10 * 1000L        // 각 packet이 도달하는 시간이 10초 보다 넘으면 에러
        }

        config.engine {
            // Lets several requests share one connection when the engine supports it.
            pipelining = true
        }
    }
}
