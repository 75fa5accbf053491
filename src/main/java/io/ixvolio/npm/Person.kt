package io.ixvolio.npm

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * author/contributor object, or npm's string form "name <email> (url)"
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class Person() {
    /**
     * lateinit: reading it throws if the object had no "name".
     */
    lateinit var name: String
    var url: String? = null
    var email: String? = null

    /**
     * string form: email and url are optional.
     */
    constructor(text: String) : this() {
        name = text.substringBefore('<').substringBefore('(').trim()
        email = text.substringAfter('<', "").substringBefore('>').ifEmpty { null }
        url = text.substringAfter('(', "").substringBefore(')').ifEmpty { null }
    }
}
