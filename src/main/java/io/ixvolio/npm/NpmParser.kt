/*
 * Reads angular.json, package.json and package-lock.json into their model classes through one
 * shared Jackson ObjectMapper, and turns lock-file dependency entries into group:artifact:version
 * strings.
 */
package io.ixvolio.npm

import com.fasterxml.jackson.databind.ObjectMapper
import java.io.File
import java.io.IOException

/**
 * parse package.json and package-lock.json
 */
class NpmParser {
    private val objectMapper = ObjectMapper()

    fun parseAngular(file: File) = parseFile(file, Angular::class.java)

    fun parsePackageJson(file: File) = parseFile(file, NpmPackage::class.java)

    fun parsePackageLockJson(file: File) = parseFile(file, NpmPackageLock::class.java)

    private fun <T> parseFile(file: File, clazz: Class<T>): T {
        // Checked first so a missing file gets its own message instead of a wrapped parse error.
        if (!file.exists()) throw IOException("$file does not exist")

        return try {
            objectMapper.readValue(file, clazz)
        } catch (ex: Exception) {
            // Every parse or mapping failure surfaces as IOException, keeping the cause.
            throw IOException("Error at parsing $file", ex)
        }

    }

    /**
     *
     * converts npm path and version into gradle modules with group+artifact:
     *
     * "@angular-devkit/build-angular: { ... }" -> "@angular-devkit:build-angular:0.801.2"
     *
     * @return gradle artifact gradle module (group:artifact:version)
     */
    fun getGavForNpmEntry(entry: Map.Entry<String, NpmDependency>): String {
        val group: String
        val artifact: String

        val split = entry.key.split("/")

        // A scoped key like "@types/node" splits into group "@types" and artifact "node"; an
        // unscoped "rxjs" at 6.5.2 gets group "@npm", giving "@npm:rxjs:6.5.2".
        when (split.size) {
            1 -> {
                group = "@npm"
                artifact = split[0]
            }
            2 -> {
                group = split[0]
                artifact = split[1]
            }
            else -> throw IllegalArgumentException("${entry.key} has more than one / in its path")
        }

        return "$group:$artifact:${entry.value.version}"
    }
}
