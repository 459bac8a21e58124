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
            val reporter = SentryErrorReporter(RuntimeEnvironment.getApplication()) { Secret(DsnConfig(dsn)) }
            reporter.initSentry("api")
            Sentry.configureScope {
                it.addEventProcessor { e, hint -> null.also { sent += "${e.throwable?.message ?: e.message?.formatted} $hint ${e.getTag("ndc_vrs")}" } }
            }
            reporter.reportException(Exception("a"))
            reporter.reportMessage("m")
            reporter.reportMessage(null)
            reporter.reportExceptionWithMessage("w", Exception("b"))
            assertEquals(if (dsn.length > 9) "[a null 82.5.3, m null 82.5.3, b Message: w 82.5.3]" else "[]", "$sent")
        }
    }
}
