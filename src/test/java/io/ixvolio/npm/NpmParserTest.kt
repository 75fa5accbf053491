/*
 * Tests the parser on small JSON files written into a JUnit temporary folder, which is fresh for
 * each test. Each test writes its input through the write helper, parses it, then checks fields,
 * dev flags, coordinates built from lock keys, Angular source roots, and the IOException messages
 * for missing or malformed files.
 */
package io.ixvolio.npm

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File
import java.io.IOException

class NpmParserTest {
    /**
     * the rule annotation goes on the getter because JUnit reads rules from public fields or
     * methods, while a Kotlin property's backing field is private
     */
    @get:Rule
    val tmp = TemporaryFolder()

    private val parser = NpmParser()

    /**
     * newFile throws if the name already exists in the folder, so inputs within one test need
     * distinct file names, as with short.json
     */
    private fun write(name: String, json: String): File = tmp.newFile(name).apply { writeText(json) }

    @Test
    fun readsPackageJson() {
        val pkg = parser.parsePackageJson(write("package.json", """{"name": "app", "version": "1.2.0",
            "license": "MIT", "private": true, "author": {"name": "Ann", "url": "https://a.example"},
            "contributors": [{"name": "Bob", "email": "bob@b.example"}], "scripts": {"build": "ng build"},
            "dependencies": {"rxjs": "~6.5.2"}, "devDependencies": {"typescript": "3.5.3"}}"""))
        assertEquals("app", pkg.name)
        assertEquals("1.2.0", pkg.version)
        assertEquals("MIT", pkg.license)
        assertNull(pkg.homepage)
        assertEquals("https://a.example", pkg.author?.url)
        assertNull(pkg.author?.email)
        assertEquals("bob@b.example", pkg.contributors.single().email)
        assertEquals(mapOf("build" to "ng build"), pkg.scripts)
        assertEquals(mapOf("rxjs" to "~6.5.2"), pkg.dependencies)
        assertEquals(mapOf("typescript" to "3.5.3"), pkg.devDependencies)
        // in the string form, author "Name <email> (url)" splits into its three parts, and a plain
        // string contributor gives only a name
        val short = parser.parsePackageJson(write("short.json", """{"name": "app", "version": "1.2.0",
            "author": "Ann Lee <ann@a.example> (https://a.example)", "contributors": ["Bob"]}"""))
        assertEquals(listOf("Ann Lee", "ann@a.example", "https://a.example"),
            short.author?.run { listOf(name, email, url) })
        assertEquals("Bob", short.contributors.single().name)
        assertNull(short.contributors.single().email)
    }

    @Test
    fun readsPackageLockJson() {
        val lock = parser.parsePackageLockJson(write("package-lock.json", """{"name": "app", "version": "1.2.0",
            "lockfileVersion": 1, "dependencies": {"rxjs": {"version": "6.5.2", "integrity": "sha512-x"},
            "typescript": {"version": "3.5.3", "dev": true}}}"""))
        assertEquals("app", lock.name)
        assertEquals("6.5.2", lock.dependencies.getValue("rxjs").version)
        assertFalse(lock.dependencies.getValue("rxjs").dev)
        assertTrue(lock.dependencies.getValue("typescript").dev)
    }

    @Test
    fun turnsLockEntryIntoCoordinate() {
        // a one-entry map supplies the Map.Entry the parser expects; a scoped key such as
        // "@angular-devkit/build-angular" with version 0.801.2 gives
        // "@angular-devkit:build-angular:0.801.2", an unscoped key gets the group "@npm", and a
        // key with two slashes is rejected
        fun gav(key: String) = parser.getGavForNpmEntry(
            mapOf(key to NpmDependency().apply { version = "0.801.2" }).entries.single())
        assertEquals("@angular-devkit:build-angular:0.801.2", gav("@angular-devkit/build-angular"))
        assertEquals("@npm:rxjs:0.801.2", gav("rxjs"))
        assertThrows(IllegalArgumentException::class.java) { gav("a/b/c") }
    }

    @Test
    fun collectsAngularSourceRoots() {
        // both the empty sourceRoot of "lib" and the missing one of "e2e" are left out of the set
        val angular = parser.parseAngular(write("angular.json", """{"version": 1, "projects": {
            "app": {"sourceRoot": "apps/app/src"}, "lib": {"sourceRoot": ""}, "e2e": {"root": "e2e"}}}"""))
        assertEquals(setOf("apps/app/src"), angular.sourceRootsOfAllProjects)
        // a file without projects yields an empty set rather than failing
        assertEquals(emptySet<String>(), parser.parseAngular(write("empty.json", "{}")).sourceRootsOfAllProjects)
    }

    @Test
    fun reportsMissingAndUnreadableFilesAsIOException() {
        val missing = File(tmp.root, "package.json")
        // the message is the file's path followed by " does not exist"
        assertEquals("$missing does not exist",
            assertThrows(IOException::class.java) { parser.parsePackageJson(missing) }.message)
        // a number where an object of projects is expected fails parsing, and the parser wraps
        // that failure in an IOException that keeps it as the cause
        val broken = write("angular.json", """{"projects": 5}""")
        val ex = assertThrows(IOException::class.java) { parser.parseAngular(broken) }
        assertEquals("Error at parsing $broken", ex.message)
        assertNotNull(ex.cause)
    }
}
