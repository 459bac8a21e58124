/*
 * Looks up a Secret by name; the Secret may carry a DsnConfig.
 */
package z9

import ma.DsnConfig

fun interface SecretStore {
    fun load(name: String): Secret
}

class Secret(val config: DsnConfig?)
