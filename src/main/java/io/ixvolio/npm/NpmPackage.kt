/*
 * Holds package.json fields, ignoring unknown ones; absent collections default to empty.
 */
package io.ixvolio.npm

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class NpmPackage {
    /**
     * Lateinit, as is version: reading either throws if the JSON omitted it.
     */
    lateinit var name: String
    lateinit var version: String
    var license: String? = null
    var homepage: String? = null
    var description: String? = null
    var author: Person? = null
    var contributors: List<Person> = emptyList()
    var scripts: Map<String, String> = mapOf()
    var dependencies: Map<String, String> = mapOf()
    var devDependencies: Map<String, String> = mapOf()
}
