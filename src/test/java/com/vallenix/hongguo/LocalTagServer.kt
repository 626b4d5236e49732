/*
 * A JUnit rule that starts a TagServer before a test and sets the ace.server system property to
 * its base(). After the test it stops the server and clears the property.
 */
package com.vallenix.hongguo

import ace.server.TagServer
import org.junit.rules.ExternalResource

/** The tag server's stand-in on this machine for one test; the setting ace.server points the code at it. */
class LocalTagServer : ExternalResource() {
    lateinit var server: TagServer

    override fun before() {
        server = TagServer(0)
        System.setProperty("ace.server", server.base())
    }

    override fun after() {
        server.stop()
        System.clearProperty("ace.server")
    }
}
