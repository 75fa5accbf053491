package io.ixvolio.npm

import java.io.File
import java.io.IOException

/**
 * example: prints what the parser reads from package.json, package-lock.json and angular.json in a folder
 */
fun main(args: Array<String>) {
    val dir = File(args.firstOrNull() ?: ".")
    val parser = NpmParser()
    report {
        val pkg = parser.parsePackageJson(File(dir, "package.json"))
        println("${pkg.name} ${pkg.version}")
    }
    report {
        parser.parsePackageLockJson(File(dir, "package-lock.json")).dependencies.entries.forEach {
            println(parser.getGavForNpmEntry(it) + if (it.value.dev) " (dev)" else "")
        }
    }
    report { println("source roots: ${parser.parseAngular(File(dir, "angular.json")).sourceRootsOfAllProjects}") }
}

/**
 * prints the parser's message when a file is missing or unreadable, so the rest still prints
 */
private fun report(block: () -> Unit) = try {
    block()
} catch (ex: IOException) {
    println(ex.message)
}
