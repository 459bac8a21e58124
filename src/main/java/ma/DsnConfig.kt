/*
 * Holds a possibly null DSN string for configuring error reporting.
 */
package ma

class DsnConfig(val dsn: String?)
