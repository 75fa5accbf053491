package io.ixvolio.npm

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * author/contributor object
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class Person {
    /**
     * lateinit: reading it throws if the object had no "name".
     */
    lateinit var name: String
    var url: String? = null
    var email: String? = null
}
