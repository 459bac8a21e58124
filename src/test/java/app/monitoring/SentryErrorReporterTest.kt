/*
 * Runs SentryErrorReporter with three DSNs and checks which report calls produce events, which an
 * event processor captures locally.
 */
package app.monitoring

import io.sentry.Sentry
import ma.DsnConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import z9.Secret

@RunWith(RobolectricTestRunner::class)
class SentryErrorReporterTest {
    @Test
    fun reportsOnlyWithValidDsn() {
        for (dsn in listOf("", "not a dsn", "https://key@localhost/1")) {
            val sent = mutableListOf<String>()
            SentryErrorReporter(RuntimeEnvironment.getApplication()) { Secret(DsnConfig(dsn)) }.run {
                initSentry("api")
                Sentry.configureScope {
                    // Records the throwable or formatted message, the "message" extra and the
                    // ndc_vrs tag; returning null discards the event.
                    it.addEventProcessor { e, _ -> null.also { sent += "${e.throwable?.message ?: e.message?.formatted} ${e.getExtra("message")} ${e.getTag("ndc_vrs")}" } }
                }
                reportException(Exception("a"))
                reportMessage("m")
                reportMessage(null)
                reportExceptionWithMessage("w", Exception("b"))
            }
            // Only the URL DSN is longer than nine characters; reportMessage(null) is expected to
            // add no entry.
            assertEquals(if (dsn.length > 9) "[a null 82.5.3, m null 82.5.3, b w 82.5.3]" else "[]", "$sent")
        }
    }
}
