package io.ixvolio.npm

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * info about a single dependency (from package-lock.json)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class NpmDependency {
    /**
     * lateinit: reading it throws if the lock entry had no "version".
     */
    lateinit var version: String
    /**
     * Stays false when the entry has no "dev" field.
     */
    var dev: Boolean = false
}
