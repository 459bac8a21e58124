/*
 * Contract for setting up error reporting, then reporting exceptions and messages.
 */
package w7

interface ErrorReporter {
    fun initSentry(apiConfigSecret: String)
    fun reportException(e: Throwable)
    fun reportMessage(message: String?)
    fun reportExceptionWithMessage(message: String, e: Exception)
}
