/*
 * Sends errors to Sentry: initSentry reads a DSN from the secret store and starts the Android SDK
 * through DsnOptionsConfigurator, and the report methods then send through the static Sentry API.
 */
package app.monitoring

import android.content.Context
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import ma.DsnConfig
import w7.ErrorReporter
import z9.SecretStore

class SentryErrorReporter(
    private val context: Context,
    private val secrets: SecretStore,
) : ErrorReporter {

    override fun initSentry(apiConfigSecret: String) {
        val dsnConfig: DsnConfig? = secrets.load(apiConfigSecret).config
        val dsn = dsnConfig?.dsn

        // A missing config or a null or empty DSN skips setup entirely, including the tags.
        if (!dsn.isNullOrEmpty()) {
            try {
                SentryAndroid.init(context, DsnOptionsConfigurator(dsn))
                Sentry.setTag("ndc_vrs", "82.5.3")
                Sentry.setTag("sdk_type", "new_sdk")
            } catch (ex: Exception) {
                // Initialization failure is ignored; the app continues without crash reporting
            }
        }
    }

    override fun reportException(e: Throwable) {
        Sentry.captureException(e)
    }

    override fun reportMessage(message: String?) {
        // A null message is dropped rather than captured.
        message?.let { Sentry.captureMessage(it) }
    }

    override fun reportExceptionWithMessage(message: String, e: Exception) {
        // The message goes on the exception event as an extra named "message", not as the event's
        // own message.
        Sentry.captureEvent(SentryEvent(e).apply { setExtra("message", message) })
    }
}

class DsnOptionsConfigurator(private val dsn: String) : Sentry.OptionsConfiguration<SentryAndroidOptions> {
    override fun configure(options: SentryAndroidOptions) {
        options.dsn = dsn
    }
}
