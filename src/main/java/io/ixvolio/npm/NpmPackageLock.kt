/*
 * Holds a package-lock.json's name, version and dependency map keyed by package path, ignoring
 * other fields.
 */
package io.ixvolio.npm

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * package-lock.json
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class NpmPackageLock {
    lateinit var name: String
    lateinit var version: String
    var dependencies: Map<String, NpmDependency> = mapOf()
}
