/*
 * Maps angular.json onto named projects carrying only a sourceRoot and derives their distinct
 * non-empty source roots, ignoring unknown JSON fields.
 */
package io.ixvolio.npm

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * encapsulates /angular.json
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class Angular {
    /**
     * Null when the JSON lacks projects; the root set is then empty.
     */
    var projects: Map<String, Project>? = null

    /**
     * collects the non-empty sourceRoot of every project, e.g. Set('apps/frontend/app-ng/src')
     */
    @get:JsonIgnore
    val sourceRootsOfAllProjects: Set<String>
        get() = projects?.values?.flatMap { it.sourceRoot?.let(::listOf) ?: emptyList() }
                ?.filter { it.isNotEmpty() }?.toSet() ?: emptySet()

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Project {
        var sourceRoot: String? = null
    }
}
